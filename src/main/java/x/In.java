package x;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The field a new link is typed in.
 */
public class In extends EditText {

    public In(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

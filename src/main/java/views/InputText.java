package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The field a new link is typed in.
 */
public class InputText extends EditText {

    public InputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

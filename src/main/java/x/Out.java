package x;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The settings dialog's text outputs: the about text and the memory figures.
 */
public class Out extends TextView {

    public Out(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

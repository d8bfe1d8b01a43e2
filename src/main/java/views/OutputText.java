package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The settings dialog's text outputs: the about text and the memory figures.
 */
public class OutputText extends TextView {

    public OutputText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

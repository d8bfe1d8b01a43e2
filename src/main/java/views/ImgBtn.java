package views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The launcher's buttons: the link page buttons, the new-link and settings buttons and those of the
 * app dialog.
 */
public class ImgBtn extends Button {

    public ImgBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

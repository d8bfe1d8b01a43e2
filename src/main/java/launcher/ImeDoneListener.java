/*
 * Lets the keyboard's done action press a given button. It returns true only for IME_ACTION_DONE,
 * so other actions keep their default handling.
 */
package launcher;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

public final class ImeDoneListener implements TextView.OnEditorActionListener {

    public final Button button;

    public ImeDoneListener(Button button) {
        this.button = button;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // callOnClick runs the button's click listener even though the button itself was not
            // touched.
            this.button.callOnClick();
            handled = true;
        }
        return handled;
    }
}

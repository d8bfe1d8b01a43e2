/*
 * Sets Settings.ready, the flag that WaitForLoadTask polls before it updates the UI.
 */
package launcher;

import util.Settings;

public final class MarkReadyRunnable implements Runnable {

    @Override
    public final void run() {
        Settings.ready = true;
    }
}

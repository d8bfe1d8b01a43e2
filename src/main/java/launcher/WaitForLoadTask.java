/*
 * Polls Settings.ready every millisecond on a worker thread. Once a setter such as
 * MarkReadyRunnable has set it, posts UiUpdateRunnable with mode 4 to the UI thread.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.LauncherActivity;
import util.Settings;

public final class WaitForLoadTask implements Function0<Unit> {

    public final LauncherActivity activity;

    @Override
    public final Unit invoke() {
        try {
            while (!Settings.ready) {
                Thread.sleep(1L);
            }
            activity.runOnUiThread(new UiUpdateRunnable(4, activity));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Thread.sleep throws the checked InterruptedException, which Function0.invoke cannot
            // declare, so the exception is rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    public WaitForLoadTask(LauncherActivity activity) {
        super();
        this.activity = activity;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

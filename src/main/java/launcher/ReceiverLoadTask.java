/*
 * Rebuilds the app lists with AppList.loadApps on the calling worker thread. It then posts
 * NotifyAdapterRunnable to the UI thread, so the grid redraws only after the new lists are in
 * place.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.LauncherActivity;

public final class ReceiverLoadTask implements Function0<Unit> {

    public final LauncherActivity activity;

    @Override
    public final Unit invoke() {
        AppList.loadApps(AppList.packageManager, this.activity);
        this.activity.runOnUiThread(new NotifyAdapterRunnable());
        return Unit.INSTANCE;
    }

    public ReceiverLoadTask(LauncherActivity activity) {
        super();
        this.activity = activity;
    }
}

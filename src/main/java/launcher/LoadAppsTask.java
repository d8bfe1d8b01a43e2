/*
 * Wraps AppList.loadApps as a Kotlin function object so it can run on a worker thread. Unlike
 * ReceiverLoadTask, it does not redraw the grid afterwards.
 */
package launcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.LauncherActivity;

public final class LoadAppsTask implements Function0<Unit> {

    public final LauncherActivity activity;

    @Override
    public final Unit invoke() {
        AppList.loadApps(AppList.packageManager, this.activity);
        return Unit.INSTANCE;
    }

    public LoadAppsTask(LauncherActivity activity) {
        super();
        this.activity = activity;
    }
}

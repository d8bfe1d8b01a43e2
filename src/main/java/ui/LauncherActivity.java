package ui;

import android.app.Activity;
import android.os.Bundle;

import com.atomantic.atomanticlauncher.R;

import launcher.AppList;
import launcher.LauncherSetupTask;
import launcher.WaitForLoadTask;

/**
 * The home screen: the app grid with the links list below it. Its views are wired by
 * LauncherSetupTask on a worker thread, while WaitForLoadTask waits for the first drawing.
 */
public final class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new Thread(new LauncherSetupTask(findViewById(android.R.id.content), this)::invoke).start();
        new Thread(new WaitForLoadTask(this)::invoke).start();
    }

    /**
     * Back switches the grid between the visible and the hidden apps.
     */
    @Override
    public void onBackPressed() {
        AppList.showHidden = !AppList.showHidden;
        if (AppList.getGridAdapter() != null) {
            AppList.getGridAdapter().notifyDataSetChanged();
        }
    }
}

/*
 * On a long press in the app grid, records which app was pressed and shows a dialog that was built
 * beforehand. The package name and position go into one-element arrays that are shared with the
 * dialog's buttons, such as ToggleAppClickListener, which read index 0 later. The dialog sits in a
 * Ref so it can be assigned after this listener is created.
 */
package launcher;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class HiddenItemLongClickListener implements AdapterView.OnItemLongClickListener {

    public final Button label;

    public final String[] selected;

    public final int[] selectedIndex;

    public final Ref.ObjectRef<Dialog> dialog;

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        List<AppList.LaunchEntry> apps;
        if (AppList.showHidden) {
            apps = AppList.hiddenApps;
        } else {
            apps = AppList.visibleApps;
        }
        String packageName = apps.get(position).packageName;
        CharSequence text = null;
        AppList.AppEntry entry = AppList.appLabels.get(packageName);
        // An app with no entry in appLabels gets null as its label text.
        if (entry != null) {
            text = entry.label;
        }
        label.setText(text);
        selected[0] = packageName;
        selectedIndex[0] = position;
        Dialog shown = dialog.element;
        if (shown != null) {
            shown.show();
        }
        return true;
    }

    public HiddenItemLongClickListener(Button label, String[] selected, int[] selectedIndex, Ref.ObjectRef<Dialog> dialog) {
        this.label = label;
        this.selected = selected;
        this.selectedIndex = selectedIndex;
        this.dialog = dialog;
    }
}

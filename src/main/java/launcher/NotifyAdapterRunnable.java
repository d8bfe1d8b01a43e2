/*
 * Tells the app grid adapter to redraw; ReceiverLoadTask posts it to the UI thread after a reload.
 */
package launcher;

public final class NotifyAdapterRunnable implements Runnable {

    @Override
    public final void run() {
        AppList.getGridAdapter().notifyDataSetChanged();
    }
}

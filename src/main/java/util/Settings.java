package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import launcher.SaveObjectThread;

/**
 * Settings shared by the launcher's parts, and the files they are kept in: each value is an object
 * serialized to a file of its name in the app's files directory.
 */
public final class Settings {

    /**
     * Set on the UI thread once the main view is attached; the setup and wait tasks poll it.
     */
    public static volatile boolean ready;

    /**
     * Columns of the app grid, kept under "settings".
     */
    public static int columnCount = 4;

    /**
     * Whether the links list shows, kept under "linksVisibility".
     */
    public static boolean linksVisible = true;

    /**
     * Reads the object saved under the name, or gives the default when there is none.
     */
    public static Object load(Context context, Object defaultValue, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.exists()) {
            return defaultValue;
        }
        try (ObjectInputStream stream = new ObjectInputStream(new FileInputStream(file))) {
            return stream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static int loadInt(String name, Context context) {
        return (Integer) load(context, 0, name);
    }

    public static void saveInt(int value, String name, Activity activity) {
        saveObject(activity, value, name);
    }

    public static void saveObject(Activity activity, Object object, String name) {
        new SaveObjectThread(activity, object, name).start();
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The drawable's bitmap, or the drawable drawn at its own size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}

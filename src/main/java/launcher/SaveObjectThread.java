/*
 * Uses Java serialization to write one object to a named file in the app's files directory, on its
 * own thread, so callers return at once.
 */
package launcher;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

public final class SaveObjectThread extends Thread {

    public final Activity activity;

    public final String fileName;

    public final Object object;

    @Override
    public final void run() {
        File file = new File(this.activity.getFilesDir().toString() + "/" + this.fileName);
        // The file is overwritten on each run. Any failure, including an object that is not
        // serializable, is only printed.
        try (FileOutputStream fileStream = new FileOutputStream(file);
             ObjectOutputStream objectStream = new ObjectOutputStream(fileStream)) {
            objectStream.writeObject(this.object);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    public SaveObjectThread(Activity activity, Object object, String fileName) {
        super();
        this.activity = activity;
        this.fileName = fileName;
        this.object = object;
    }
}

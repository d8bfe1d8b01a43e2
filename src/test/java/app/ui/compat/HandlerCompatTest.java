/*
 * Checks under Robolectric that HandlerCompat.createHandler gives a handler bound to the given
 * looper, whose messages are asynchronous and run only when that looper is idled.
 */
package app.ui.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class HandlerCompatTest {

    @Test
    public void createHandlerGivesAnAsyncHandlerOnThatLooperThatRunsItsWork() {
        Handler handler = HandlerCompat.createHandler(Looper.getMainLooper());
        assertEquals(Looper.getMainLooper(), handler.getLooper());
        AtomicBoolean ran = new AtomicBoolean();
        Message message = Message.obtain(handler, () -> ran.set(true));
        handler.sendMessage(message);
        assertTrue(message.isAsynchronous());
        // The message waits in the main looper's queue until the test idles the looper, so the
        // flag is still false here and true only after idle.
        assertFalse(ran.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran.get());
    }
}

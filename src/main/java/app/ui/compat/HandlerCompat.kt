/*
 * Builds Handlers that post asynchronous messages. On Android P and later it calls
 * Handler.createAsync, and on earlier versions it calls the three-argument constructor with async
 * set to true. Both are reached through reflection.
 */
package app.ui.compat

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object HandlerCompat {
    init {
        // runCatching swallows any failure here, so loading the object never throws, and the
        // wrapper built is discarded.
        runCatching { HandlerWrapper(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        Handler::class.java.getDeclaredMethod(
            "createAsync", Looper::class.java)
            .invoke(null, looper)!! as Handler
    else {
        // Falls back to a plain Handler when the async constructor is missing
        try {
            Handler::class.java.getDeclaredConstructor(Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.java)
                .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            Handler(looper)
        }
    }

    @Volatile
    private var choreographer: Choreographer? = null

}

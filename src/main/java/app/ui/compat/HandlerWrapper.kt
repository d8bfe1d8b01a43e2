package app.ui.compat

import android.os.Handler

/**
 * Holds the main-looper handler that HandlerCompat builds when first used.
 */
class HandlerWrapper(val handler: Handler)

/*
 * Creates Handlers for a given Looper that prefer asynchronous messages, which are not held back
 * by synchronization barriers. The object's init builds one for the main looper and wraps it in
 * HandlerDispatcher. Any Throwable during that step leaves the local null instead of failing class
 * initialization.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainHandlerProvider {

    @Volatile
    private var choreographer: Choreographer ?= null

    init {
        val createMainHandler: HandlerDispatcherBase? = try {
            HandlerDispatcher(createAsyncHandler(Looper.getMainLooper()))
        } catch (e: Throwable) {
            null
        }
    }

    // Prefers an asynchronous Handler; falls back to a plain one when the hidden constructor is missing
    @JvmStatic
    fun createAsyncHandler(looper: Looper): Handler =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later the static createAsync is invoked by reflection, and nothing on
            // this branch catches a reflection failure, so it reaches the caller.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
}

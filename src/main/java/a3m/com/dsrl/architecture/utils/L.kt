package a3m.com.dsrl.architecture.utils

import android.util.Log

/**
 * App logger. The tag is the simple name of the calling class, so callers pass only the message.
 * i() with no message logs the calling method's name.
 */
object L {

    fun v(message: String) {
        Log.v(tag(), message)
    }

    fun d(message: String) {
        Log.d(tag(), message)
    }

    fun i() {
        Log.i(tag(), caller()?.methodName ?: "")
    }

    fun i(message: String) {
        Log.i(tag(), message)
    }

    fun i(t: Throwable?, message: String) {
        Log.i(tag(), message, t)
    }

    fun w(message: String) {
        Log.w(tag(), message)
    }

    fun e(message: String) {
        Log.e(tag(), message)
    }

    fun e(message: String, t: Throwable?) {
        Log.e(tag(), message, t)
    }

    fun e(t: Throwable?, message: String) {
        Log.e(tag(), message, t)
    }

    /** The first stack frame outside this logger and the thread machinery. */
    private fun caller(): StackTraceElement? =
        Thread.currentThread().stackTrace.firstOrNull {
            it.className != L::class.java.name && it.className != Thread::class.java.name &&
                !it.className.startsWith("dalvik.") && !it.className.startsWith("java.lang.")
        }

    private fun tag(): String {
        val className = caller()?.className ?: return "L"
        return className.substringAfterLast('.').substringBefore('$')
    }
}

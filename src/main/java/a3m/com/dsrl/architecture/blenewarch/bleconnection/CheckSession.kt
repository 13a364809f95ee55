package a3m.com.dsrl.architecture.blenewarch.bleconnection

import a3m.com.dsrl.architecture.extension.release
import a3m.com.dsrl.architecture.utils.L

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

/**
 * One-shot wait: start() arms a timer that calls the callback after timeoutMs; reset() disarms it.
 * started stays true from start() until reset().
 */
class CheckSession(private val timeoutMs: Long, val callback: (() -> Unit)?) {

    @Volatile
    var started: Boolean = false
        private set

    private var timerDisposable: Disposable? = null

    @Synchronized
    fun start() {
        timerDisposable.release()
        started = true
        timerDisposable = Observable.timer(timeoutMs, TimeUnit.MILLISECONDS)
            .subscribe({ callback?.invoke() }, { L.e("check session timer error:${it.message}", it) })
    }

    @Synchronized
    fun reset() {
        timerDisposable.release()
        timerDisposable = null
        started = false
    }
}

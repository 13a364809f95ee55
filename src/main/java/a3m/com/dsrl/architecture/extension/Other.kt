/*
 * Rx helpers: disposal that tolerates null, and a check that a PublishSubject has neither
 * completed nor errored.
 */
package a3m.com.dsrl.architecture.extension

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

fun Disposable?.release() {
    if (this != null && !this.isDisposed) this.dispose()
}

fun PublishSubject<*>.nextIsAvailable() = !this.hasComplete() && !this.hasThrowable()

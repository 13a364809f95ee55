/*
 * Holds a session's BehaviorSubject and remembers the last value sent to it. When prepareSubject
 * creates a fresh subject, that value is replayed, so new subscribers see the latest state after
 * the earlier subject has ended.
 */
package a3m.com.dsrl.architecture.blenewarch.repo.util

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class SessionHost<T : Any>{
    lateinit var subject : BehaviorSubject<T>
    var subscription : Disposable? = null
    private var lastSavedValue: T? = null

    /**
     * Falls back to the saved value when the subject is not yet created or holds no value.
     */
    val cachedValue: T?
        get() = if (!::subject.isInitialized) lastSavedValue else (subject.value ?: lastSavedValue)

    /**
     * Must run before onNext or complete, since both use subject directly.
     */
    fun prepareSubject() {
        val cachedValue = this.cachedValue
        subject = BehaviorSubject.create()
        if (cachedValue != null) subject.onNext(cachedValue)
    }

    fun onNext(item: T) {
        lastSavedValue = item
        subject.onNext(item)
    }

    fun complete(error: Throwable?) {
        // Saves the current value first, so the next prepareSubject can replay it.
        lastSavedValue = cachedValue
        subscription?.dispose()
        subscription = null
        if (error == null) subject.onComplete() else subject.onError(error)
    }
}

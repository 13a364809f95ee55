/*
 * Loads every stored sync anchor for a debug screen and lets that screen email a log file.
 * takeView stores the view, registers the presenter as a lifecycle observer and starts a query on
 * an IO thread whose results reach the view on the main thread. ON_DESTROY cancels the query and
 * drops the view, so later results or email requests reach nothing.
 */
package a3m.com.dsrl.ui.debug.presenter

import a3m.com.dsrl.db.accessors.SyncRepository
import a3m.com.dsrl.ui.debug.ISyncDebugContract
import a3m.com.dsrl.utils.FileHelper

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.quaranix.csce.core.architecture.model.SyncAnchor

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SyncDebugPresenter @Inject constructor() : ISyncDebugContract.Presenter, LifecycleObserver {

    @set:Inject
    var fileHelper: FileHelper? = null

    @set:Inject
    var syncRepository: SyncRepository? = null

    private var view: ISyncDebugContract.View? = null

    private val disposables = CompositeDisposable()

    override fun takeView(view: ISyncDebugContract.View, lifecycle: Lifecycle) {
        this.view = view
        // Clearing first means a repeated takeView call cancels any query still running for the
        // earlier view before a new one starts.
        disposables.clear()

        lifecycle?.addObserver(this)
        // If the repository was never injected, no query runs and the view gets no anchors; query
        // errors are only printed, never shown.
        syncRepository?.run {
            disposables.add(queryAllSyncAnchors()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ anchors ->
                        updateViews(anchors)
                    }, { t ->
                        t.printStackTrace()
                    }))
        }

    }

    override fun onEmailSendRequested(deviceId: String?) {
        fileHelper?.run {
            // When the helper returns no file, no email intent is sent and the view is not told.
            getOrCreateLogFile(deviceId)?.let { file ->
                view?.sendEmailIntent(file.absolutePath)

            }
        }
    }

    private fun updateViews(syncAnchors: List<SyncAnchor>) {
        view?.bindAnchors(syncAnchors)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroyView() {
        disposables.clear()
        this.view = null
    }
}

/*
 * Presenter that keeps the attached view in a nullable field and collects subscriptions in a
 * CompositeDisposable.
 */
package a3m.com.dsrl.ui.welcome.presenter

import a3m.com.dsrl.architecture.blenewarch.usecase.general.BleScanAndValidateUC
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class WelcomeChoicePresenter @Inject constructor(private val bleScanAndValidateUC: BleScanAndValidateUC) : WelcomeChoiceContract.Presenter {

    companion object {
        private val TAG = WelcomeChoicePresenter::class.java.simpleName
    }

    private var view: WelcomeChoiceContract.View? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: WelcomeChoiceContract.View) {
        this.view = view
    }

    /**
     * Drops the view whatever argument is passed and clears the subscriptions. Unlike dispose,
     * clear leaves the container usable for a later attach.
     */
    override fun detachView(view: WelcomeChoiceContract.View) {
        this.view = null
        disposables.clear()
    }

}

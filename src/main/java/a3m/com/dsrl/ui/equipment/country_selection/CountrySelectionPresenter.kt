/*
 * Loads the country list for the selection screen from the login repository and passes it to the
 * attached view. setContent subscribes through RxUtil.subscribeIoMain with a five-second timeout
 * and keeps the subscription in a CompositeDisposable. detachView clears both the view and those
 * subscriptions.
 */
package a3m.com.dsrl.ui.equipment.country_selection

import com.quaranix.csce.core.architecture.model.CountryView
import com.quaranix.csce.core.architecture.repository.LoginRepository
import com.quaranix.csce.core.architecture.utils.RxUtil
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CountrySelectionPresenter @Inject constructor() : CountrySelectionContract.Presenter {

    @Inject
    lateinit var loginRepository: LoginRepository

    private var view: CountrySelectionContract.View? = null
    private val disposable = CompositeDisposable()


    override fun setContent() {
        RxUtil.subscribeIoMain(disposable,
                loginRepository.getDataSovereigntyClassifications("")
                        .timeout(5000L, TimeUnit.MILLISECONDS),
                Consumer<List<CountryView>> { country_list ->
                    val countries = ArrayList<CountryView>()
                    // The list is copied into an ArrayList because the view contract takes
                    // ArrayList, not List.
                    countries.addAll(country_list)
                    // The ?. call skips delivery when no view is attached.
                    view?.setCountryList(countries)
        })

    }

    override fun attachView(view: CountrySelectionContract.View) {
        this.view = view
    }

    override fun detachView(view: CountrySelectionContract.View) {
        this.view = null
        // clear() disposes the current subscriptions but keeps the container usable, so setContent
        // still works after a later attach.
        disposable.clear()
    }
}

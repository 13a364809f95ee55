/*
 * Runs the sign-in flow and turns its outcomes into view calls. attachView stores the view and
 * closes it at once if the user profile use case reports active user mode; signIn checks
 * connectivity, logs in on an io thread, and on success registers the device and then closes the
 * view. Failures become the contract's error codes, with HTTP error bodies parsed as a JSON list
 * of ApiError. All subscriptions share one CompositeDisposable, and detachView clears it, drops
 * the view and, if a login response arrived, reports a false authorization result.
 */
package a3m.com.dsrl.ui.login

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaranix.csce.core.architecture.api.ApiError
import com.quaranix.csce.core.architecture.dagger.qualifier.DeviceId
import com.quaranix.csce.core.architecture.dagger.qualifier.DeviceName
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource
import com.quaranix.csce.core.architecture.model.EnvironmentsUrl
import com.quaranix.csce.core.architecture.repository.ILoginRepository
import com.quaranix.csce.core.architecture.state.IAppStateController
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC
import com.quaranix.csce.core.architecture.utils.RxUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import retrofit2.HttpException
import retrofit2.Response

class AuthPresenter @Inject constructor(
    private val repository: ILoginRepository, @DeviceId private val deviceId: String, @DeviceName private val deviceName: String, private val gson: Gson
) : AuthContract.Presenter {

    companion object {
        private const val TAG = "AuthPresenter"
    }

    @Inject
    lateinit var preferenceDataSource: PreferenceDataSource
    @Inject
    lateinit var userProfileUC: IUserProfileUC
    @Inject
    lateinit var appStateController: IAppStateController
    @Inject
    lateinit var statesObservable: StatesObservable

    private var view: AuthContract.View? = null
    /**
     * Holds every subscription; clear() in detachView stops pending callbacks but keeps the
     * container usable after a later attachView.
     */
    private val disposables = CompositeDisposable()

    /**
     * Set when the login call emits, whether true or false; it is never set on an error and never
     * reset here.
     */
    private var authStarted = false

    override fun attachView(view: AuthContract.View) {
        this.view = view

        // Compared with == true, so a false or null result leaves the screen open.
        RxUtil.subscribeIoMain(disposables, userProfileUC.isActiveUserMode(), Consumer { activeUserMode ->
            if(activeUserMode == true) {
                view.closeScreen()
            }
        })
    }

    override fun detachView(view: AuthContract.View) {
        if(authStarted) {
            val event = IAppStateController.UserAuthorizationEvent()
            event.`val` = false
            appStateController.onAuthorizationResult(event)
        }
        this.view = null
        disposables.clear()
    }

    override fun signIn(username: String, password: String) {
        // When offline, sign-in reports code 4 without calling the repository.
        if (!statesObservable.isConnectionEnabled){
            view?.errorOccurred(AuthContract.ERROR_CODE_NO_CONNECTION)
            return
        }

        // Use the repository to attempt Login. If successful, register the device.
        // On failure, report the error to the view.
        RxUtil.subscribeIoMain(disposables, repository.attemptLogin(username, password), Consumer { success ->
            authStarted = true
            // authStarted is already set at this point, so a rejected login still makes detachView
            // report a false result.
            if(success)
                registerDevice()
            else
                view?.errorOccurred(AuthContract.ERROR_CODE_UNEXPECTED_ERROR)
        }, Consumer { throwable ->
            when (throwable) {
                is IOException -> {
                    view?.errorOccurred(AuthContract.ERROR_CODE_NO_CONNECTION)
                }

                is HttpException -> {
                    // response() may be null; handleError copes with that through its safe calls
                    // and its catch.
                    handleError(throwable.response())
                }

                else -> {
                    view?.errorOccurred(AuthContract.ERROR_CODE_UNEXPECTED_ERROR)
                }
            }
        })
    }

    override fun getEnvironmentUrl(): EnvironmentsUrl {
        return preferenceDataSource.environmentUrl
    }

    override fun setEnvironmentUrl(envUrl: EnvironmentsUrl){
        preferenceDataSource.setEnvironmentUrl(envUrl)
    }

    /**
     * Only the first ApiError decides the view code: a list whose first errorCode is 2005 gives
     * ERROR_CODE_INCORRECT_ROLE, while an empty list sends nothing to the view and is only logged.
     * Any exception while reading or parsing reports an unexpected error.
     */
    private fun handleError(response: Response<*>?) {
        try {
            // The body can be read only once, so the string is kept for both parsing and the log.
            val s = response?.errorBody()?.string()
            // The TypeToken gives Gson the element type, so the entries become ApiError objects.
            val apiErrors = gson. fromJson<List<ApiError>>(s, object : TypeToken<ArrayList<ApiError>>() {}.type)
            if (apiErrors.isNotEmpty()) {
                when (apiErrors[0].errorCode) {
                    2001, 2003, 2004, 2006, 2007 -> view?.errorOccurred(AuthContract.ERROR_CODE_INCORRECT_CREDENTIALS)
                    2005, 2009, 2011 -> view?.errorOccurred(AuthContract.ERROR_CODE_INCORRECT_ROLE)
                    else -> view?.errorOccurred(AuthContract.ERROR_CODE_UNEXPECTED_ERROR)
                }
            }
            Log.e(TAG, s ?: "")
        } catch (exception: Exception) {
            view?.errorOccurred(AuthContract.ERROR_CODE_UNEXPECTED_ERROR)
        }
    }

    private fun registerDevice() {
        disposables.add(
            repository.registerDevice(deviceId, deviceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    view?.closeScreen()
                }, Consumer {
                    // A registration failure passes 0, which matches none of the contract
                    // constants.
                    view?.errorOccurred(0)
                })
        )
    }
}

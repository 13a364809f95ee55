/*
 * Defines the login screen's view-presenter pair: the presenter signs in and reads or stores the
 * environment URL, and the view either closes or receives an integer error code.
 */
package a3m.com.dsrl.ui.login

import com.quaranix.csce.core.architecture.model.EnvironmentsUrl

interface AuthContract {

    companion object {
        const val ERROR_CODE_INCORRECT_CREDENTIALS = 1
        const val ERROR_CODE_INCORRECT_ROLE = 2
        const val ERROR_CODE_UNEXPECTED_ERROR = 3
        const val ERROR_CODE_NO_CONNECTION = 4
    }

    interface View {
        fun closeScreen()
        fun errorOccurred(errorCode : Int)
    }

    interface Presenter {

        fun setEnvironmentUrl(envUrl: EnvironmentsUrl)

        fun attachView(view: View)

        fun detachView(view: View)

        fun signIn(username: String, password: String)

        fun getEnvironmentUrl(): EnvironmentsUrl
    }
}

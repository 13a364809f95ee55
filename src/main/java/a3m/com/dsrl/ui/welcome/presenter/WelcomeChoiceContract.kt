/*
 * Declares an empty View marker and a Presenter bound to it, layered on the banner-connect
 * contract.
 */
package a3m.com.dsrl.ui.welcome.presenter

import a3m.com.dsrl.ui.equipment.basebannerconnect.presenter.BaseBannerConnectContract
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface WelcomeChoiceContract : BaseBannerConnectContract {

    interface View

    interface Presenter : IBasePresenter<View>
}

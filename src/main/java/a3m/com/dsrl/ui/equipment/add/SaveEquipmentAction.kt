/*
 * When a dialog yields an EnvironmentsUrl, hands it to the presenter, then submits the guest
 * email, company name, region API value and connectivity flag, and dismisses the fragment's
 * progress dialog.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.architecture.model.GuestUserRegion

import android.util.Log

import com.quaranix.csce.core.architecture.model.EnvironmentsUrl
import com.quaranix.csce.core.ui.utils.DialogUtil

internal class SaveEquipmentAction<T>(private val fragment: AddEquipmentFragment,
                                      private val presenter: AddEquipmentPresenter,
                                      private val selectedItem: GuestUserRegion,
                                      private val isOnline: Boolean) : DialogUtil.Action<EnvironmentsUrl> {

    override fun onValue(url: EnvironmentsUrl) {
        // The URL is set before setGuestDataAndSave is called. The fragment's guest fields must
        // still exist, since their text is read directly.
        presenter.setEnvironmentUrl(url)

        presenter.setGuestDataAndSave(
                fragment.emailEditableView!!.getText(),
                fragment.companyNameEditableView!!.getText(),
                selectedItem.apiValue,
                isOnline)

        fragment.hideProgressDialog()

        Log.d(AddEquipmentFragment.TAG, "saveEquipment: text${url.authUrl}")
    }
}

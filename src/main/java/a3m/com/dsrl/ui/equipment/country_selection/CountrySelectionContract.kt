/*
 * Pairs a presenter that loads content with a view that receives the resulting country list.
 */
package a3m.com.dsrl.ui.equipment.country_selection

import com.quaranix.csce.core.architecture.model.CountryView
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface CountrySelectionContract {
    interface Presenter : IBasePresenter<View> {
        fun setContent()
    }

    interface View {
        fun setCountryList(list: ArrayList<CountryView>)
    }
}

/*
 * Defines the link between the type picker screen and its presenter. The view asks for one group's
 * contents with loadData and receives either sub-groups, along with a guest mode flag, or
 * equipment types.
 */
package a3m.com.dsrl.ui.equipment.select_type

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.GroupType
import com.quaranix.csce.core.architecture.presenter.IBasePresenter

interface SelectTypeContract {
    interface View {
        fun setGroups(groups: List<GroupType>, isInGuestMode: Boolean)
        fun setEquipments(eqItems: List<EquipmentType>)
    }

    interface Presenter : IBasePresenter<View> {
        fun loadData(groupType: GroupType)
    }
}

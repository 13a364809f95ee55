/*
 * Decides what the type-selection view shows. A non-empty BuildConfig.ALLOWED_EQUIPMENTS list
 * restricts the view to those equipment types. Otherwise, the ROOT group lists the other groups
 * together with a guest-mode flag, and any other group lists that group's equipment types.
 * attachView must be called before loadData. detachView drops the view and clears the composite
 * that pending subscriptions are added to.
 */
package a3m.com.dsrl.ui.equipment.select_type

import a3m.com.dsrl.BuildConfig
import a3m.com.dsrl.utils.EquipmentTypeHelper

import android.util.Log

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.model.GroupType
import com.quaranix.csce.core.architecture.repository.ILoginRepository
import com.quaranix.csce.core.architecture.usecase.IUserProfileUC
import com.quaranix.csce.core.architecture.utils.RxUtil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class SelectTypePresenter @Inject constructor(val loginRepository: ILoginRepository,
                                              val userProfileUC: IUserProfileUC): SelectTypeContract.Presenter {
    /**
     * Null before attachView and after detachView; loadData returns at once while it is null.
     */
    private var view: SelectTypeContract.View? = null
    private val disposables = CompositeDisposable()

    override fun attachView(view: SelectTypeContract.View) {
        this.view = view
    }

    override fun detachView(view: SelectTypeContract.View) {
        this.view = null
        Log.i(TAG, "onDestroy: releaseResources")
        disposables.clear()
    }

    override fun loadData(groupType: GroupType) {
        if (view == null) {
            return
        }
        // A non-empty allowed list overrides groupType entirely. Types are matched by
        // equipmentName and keep EquipmentType.values() order, not the config's order. Configured
        // names that match no type are ignored.
        if (BuildConfig.ALLOWED_EQUIPMENTS.isNotEmpty()) {
            var allowedEqupments: List<EquipmentType> = listOf()
            val allowedEquipments = listOf(*BuildConfig.ALLOWED_EQUIPMENTS)
            for (et in EquipmentType.values()) {
                if (allowedEquipments.contains(et.equipmentName)) {
                    allowedEqupments = allowedEqupments + et
                }
            }
            view?.setEquipments(allowedEqupments)
        }
        else if (groupType == GroupType.ROOT) {
            // Every group except ROOT itself, sorted ascending by order. It is built before the
            // guest-mode query so the callback only forwards it with the flag.
            val groupTypes: MutableList<GroupType> = GroupType.values().toMutableList()
            groupTypes.remove(GroupType.ROOT)
            groupTypes.sortBy { it.order }
            RxUtil.subscribeIoMain(disposables, userProfileUC.isGuestUserMode(),
                    Consumer {
                        view!!.setGroups(groupTypes, it!!)
                    }, Consumer {
                Log.i(TAG, "get usermode error:"+it.message, it)
            })
        } else {
            view?.setEquipments(EquipmentTypeHelper.getDeviceTypesForGroupType(groupType))
        }
    }

    companion object {
        internal val TAG = SelectTypePresenter::class.java.simpleName
    }
}

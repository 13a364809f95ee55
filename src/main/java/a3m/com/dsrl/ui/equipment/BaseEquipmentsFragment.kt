/*
 * Shows the user's equipment as a swipeable, refreshable list and passes each user action to a
 * presenter supplied by the subclass. The presenter sends list data, status changes and dialogs
 * back through the MainScreenContract.View methods. onCreate injects dependencies and reads an
 * optional auto-redirect id. onViewCreated wires the list, adapter, swipe-to-forget helper, FAB
 * and hygiene banner, and onResume attaches this view to the presenter. The refresh listener, the
 * swipe callback and updateEquipmentList share the swipeBlocked flag, so item swipes stay disabled
 * from a pull-to-refresh until a non-empty list arrives.
 */
package a3m.com.dsrl.ui.equipment

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.login.StartActivity
import a3m.com.dsrl.ui.main.MainScreenContract
import a3m.com.dsrl.ui.view.BaseTouchHelperCallback
import a3m.com.dsrl.ui.view.HygieneStateView

import android.Manifest
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v4.content.PermissionChecker
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.quaranix.csce.core.architecture.model.Equipment
import com.quaranix.csce.core.architecture.state.StatesObservable
import com.quaranix.csce.core.architecture.utils.PrimitiveUtils
import com.quaranix.csce.core.ui.utils.DialogUtil

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

abstract class BaseEquipmentsFragment : Fragment(), MainScreenContract.View {
    companion object {
        private val TAG = BaseEquipmentsFragment::class.java.simpleName
    }

    /**
     * Device id taken from the fragment arguments; the matching item is opened as if clicked.
     * Together with autoRedirectCaseHandled, the redirect is tried only against the first list
     * delivered, whether or not the id is found there.
     */
    private var autoRedirectedDeviceID: String? = null
    private var autoRedirectCaseHandled = false

    @Inject lateinit var statesObservable: StatesObservable

    private lateinit var adapter: EquipmentAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager

    /**
     * Read by isSwipeEnabled so rows can't be swiped away while a refresh may replace the list. It
     * is cleared only when a non-empty list arrives, so an empty refresh result leaves swipes
     * disabled.
     */
    var swipeBlocked = false

    private val motionCallback = object : BaseTouchHelperCallback.MotionCallback {
        override fun onItemMove(fromPosition: Int, toPosition: Int) {}

        // The item is captured before the dialog, so confirm deletes that object. Cancel calls
        // notifyItemChanged on the position so the row the touch helper left swiped off is redrawn
        // in place.
        override fun onItemSwiped(position: Int) {
            val equipment = adapter.getItem(position)

            DialogUtil.showDialog(requireContext(), R.string.forget_device, R.string.forget_device_description, false,
                    R.string.forget_title, R.string.dialog_cancel, Runnable { getPresenter().confirmEquipmentDelete(equipment) },
                    Runnable { adapter.notifyItemChanged(position) })
        }

        override fun isSwipeEnabled(): Boolean = !swipeBlocked
    }

    interface OnEquipmentItemClickListener {
        fun onEquipmentClick(item: Equipment)
        fun onUpdateClick(item: Equipment)
    }

    protected abstract fun getPresenter(): MainScreenContract.Presenter

    protected abstract fun openEquipmentScreen(equipment: Equipment)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so statesObservable is set before any lifecycle
        // work; autoRedirectedDeviceID stays null when the argument is absent.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        autoRedirectedDeviceID = arguments?.getString("auto_redirect_id", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_equipments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view!!.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener { startAddEquipmentFlow() }

        // Swipes stay blocked until updateEquipmentList receives data; hideGeneralProgress is what
        // stops the spinner.
        view!!.findViewById<SwipeRefreshLayout>(R.id.devicelist_refresh).setOnRefreshListener {
            swipeBlocked = true
            getPresenter().onRefresh()
        }

        linearLayoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.device_list).layoutManager = linearLayoutManager
        adapter = EquipmentAdapter(object : OnEquipmentItemClickListener {
            override fun onUpdateClick(item: Equipment) =
                getPresenter().onEquipmentUpdateFirmware(item)

            override fun onEquipmentClick(item: Equipment) =
                getPresenter().onEquipmentClicked(item)
        }, linearLayoutManager)
        view!!.findViewById<RecyclerView>(R.id.device_list).adapter = adapter

        //add ItemTouchHelper for swipe-to-forget
        val callback = EquipmentForgetTouchHelper(requireContext(), getString(R.string.forget_title), motionCallback)
        // The helper sends swipe gestures to motionCallback, which consults isSwipeEnabled and
        // shows the forget dialog.
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(view!!.findViewById(R.id.device_list))

        // Divider between items; hide the FAB while scrolling down and show it again when scrolling up
        view!!.findViewById<RecyclerView>(R.id.device_list).addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        view!!.findViewById<RecyclerView>(R.id.device_list).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Positive dy hides a shown FAB, negative dy shows a hidden one, and zero leaves
                // it as it is.
                val fab = this@BaseEquipmentsFragment.view!!.findViewById<FloatingActionButton>(R.id.fab)
                if (fab != null) {
                    if (dy > 0 && fab.isShown) {
                        fab.hide()
                    } else if (dy < 0 && !fab.isShown) {
                        fab.show()
                    }
                }
            }
        })

        view!!.findViewById<AppCompatButton>(R.id.empty_list_button).setOnClickListener {
            getPresenter().onAddEquipmentClicked()
        }

        view!!.findViewById<HygieneStateView>(R.id.hygieneStateView).let { view ->
            view.setHygieneActionListener(object: HygieneStateView.OnActionListener {
                override fun onActionClick() {
                    // The banner's action button only asks the presenter to reset the hygiene kit
                    // replacement timer.
                    getPresenter().resetHygieneKitReplacementTimer()
                }
            })
        }

        // This runs after the views exist because the observer looks up hygieneStateView through
        // view!!.
        subscribeToHygieneReminderUpdates()
    }

    override fun onResume() {
        super.onResume()
        // The view is attached on every resume, together with the fragment lifecycle, so the
        // presenter gets this view again after each pause.
        getPresenter().takeView(this, lifecycle)
    }

    override fun onStop() {
        super.onStop()
        // Any firmware-update progress or completion dialog is closed on every stop.
        hideUpdateFirmwareProgressDialog()
        hideUpdateCompleteDialog()
    }

    override fun updateEquipmentList(items: Collection<Equipment>) {
        // An empty collection leaves the adapter's current data and swipeBlocked unchanged.
        if (items.isNotEmpty()) {
            adapter.updateData(items)
            swipeBlocked = false
        }
        // The handled flag is set before searching, so a first list without the id cancels the
        // redirect for good. The id match ignores case, so "ab12" matches "AB12", and only the
        // first match is opened.
        if (autoRedirectedDeviceID != null && !autoRedirectCaseHandled) {
            autoRedirectCaseHandled = true
            var equipment: Equipment?
            for (item in items) {
                if (item.id.equals(autoRedirectedDeviceID, ignoreCase = true)) {
                    equipment = item as Equipment
                    getPresenter().onEquipmentClicked(equipment)
                    return
                }
            }
        }
    }

    override fun updateEquipmentStatus(item: Equipment) = adapter.updateItem(item)

    override fun showEmptyListPlaceholder() {
        // Swaps the list area for the placeholder; hideEmptyListPlaceholder reverses each of these
        // three steps.
        view!!.findViewById<ConstraintLayout>(R.id.empty_list_placeholder).visibility = View.VISIBLE
        view!!.findViewById<SwipeRefreshLayout>(R.id.devicelist_refresh).visibility = View.GONE
        view!!.findViewById<FloatingActionButton>(R.id.fab).hide()
    }

    override fun hideEmptyListPlaceholder() {
        view!!.findViewById<ConstraintLayout>(R.id.empty_list_placeholder)?.visibility = View.GONE
        view!!.findViewById<SwipeRefreshLayout>(R.id.devicelist_refresh)?.visibility = View.VISIBLE
        view!!.findViewById<FloatingActionButton>(R.id.fab)?.show()
    }

    override fun refreshList() = adapter.notifyDataSetChanged()

    override fun showError(errorMessage: String) {
        // The activity == null check comes first, so requireActivity is reached only while
        // attached; no toast is shown while the activity is finishing.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
    }

    override fun hideGeneralProgress() {
        view!!.findViewById<SwipeRefreshLayout>(R.id.devicelist_refresh)?.isRefreshing = false
    }

    /**
     * The BLE scan permission is judged by ACCESS_FINE_LOCATION alone and is true only when it is
     * granted.
     */
    override fun checkPermissionsForBleScan()
            = PermissionChecker.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PermissionChecker.PERMISSION_GRANTED

    override fun showEquipmentDetails(item: Equipment) {
        openEquipmentScreen(item)
    }

    override fun showActiveSessionMissing() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.authentication_required)
        builder.setMessage(R.string.auth_required_message)
        // Log in opens StartActivity with the task cleared; cancel only dismisses the dialog and
        // leaves the user on this screen.
        builder.setPositiveButton(R.string.log_in) { _, _ -> StartActivity.startActivityClearTask(requireContext())}
        builder.setNegativeButton(R.string.dialog_cancel) { dialog, _ -> dialog.dismiss() }
        builder.show()
    }

    //subscribe for Hygiene Kit Reminder updates
    private fun subscribeToHygieneReminderUpdates() {
        // Earlier observers owned by this fragment are removed first, so running the subscription
        // again never stacks duplicate observers.
        statesObservable.getIsKitHygieneFineData().removeObservers(this)
        statesObservable.getIsKitHygieneFineData().observe(this, Observer { oneRoomHygieneData ->
            var noOneRoomAlarmed = true
            if (oneRoomHygieneData != null) {
                for ((_, value) in oneRoomHygieneData.entries) {
                    if (PrimitiveUtils.isFalse(value)) {
                        // if one room alarms we show the hygiene reminder so we set the flag to false
                        noOneRoomAlarmed = false
                        view!!.findViewById<HygieneStateView>(R.id.hygieneStateView).show()
                        break
                    }
                }
            }
            if (noOneRoomAlarmed) {
                view!!.findViewById<HygieneStateView>(R.id.hygieneStateView).hide()
            }
        })
    }
}

/*
 * Hosts the list of service events for one helmet, chosen by a device id taken from the fragment
 * arguments. onViewCreated builds the list, adapter and swipe helper before it attaches the
 * presenter and calls setContent. This order lets presenter callbacks such as setData find the
 * adapter ready. A swipe on a row opens a confirmation dialog: OK passes the item to the presenter
 * for deletion, and cancel redraws the row. The equipment type arrives later through
 * setEquipmentInfo and is read by the reconnect and navigation paths.
 */
package a3m.com.dsrl.ui.equipment.speedglas.service

import a3m.com.dsrl.R
import a3m.com.dsrl.db.model.SpeedglasEventModel
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.speedglas.eventtype.SpeedglasEventTypeFragment
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectActivity
import a3m.com.dsrl.ui.view.BaseTouchHelperCallback
import a3m.com.dsrl.utils.AnalyticsUtils
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.CustomDivider
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_speedglas_service.*
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class SpeedglasServiceFragment : Fragment(),
		SpeedglasServiceContract.View, BaseTouchHelperCallback.MotionCallback {

	@Inject
	lateinit var presenter: SpeedglasServiceContract.Presenter

	/**
	 * Falls back to an empty string when there are no arguments or the key is absent. The key must
	 * match the one written in newInstance.
	 */
	private val deviceId by lazy { arguments?.getString("Device_mac") ?: "" }
	private lateinit var adapter: EventAdapter
	/**
	 * Set only by setEquipmentInfo; reading it earlier, in onConnectClicked, navigation or the
	 * dialog's connect action, throws UninitializedPropertyAccessException.
	 */
	private lateinit var type: EquipmentType
	private lateinit var swipeController: SpeedglasServiceTouchHelper
	private lateinit var itemTouchHelper: ItemTouchHelper

	companion object {

		/**
		 * Stores the id under the same key that deviceId reads, so the id survives fragment
		 * recreation through the arguments bundle.
		 */
		@JvmStatic
		fun newInstance(deviceId: String) =
				SpeedglasServiceFragment().apply {
					arguments = Bundle().apply {
						putString("Device_mac", deviceId)
					}
				}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate, so the presenter field is filled before any later
		// lifecycle step uses it.
		AndroidSupportInjection.inject(this)
		super.onCreate(savedInstanceState)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_speedglas_service, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initUI()
		presenter.attachView(this)
		presenter.setContent(deviceId)
	}

	override fun onDestroyView() {
		// Logs how many events the adapter holds before the view is torn down and the presenter is
		// detached. The adapter always exists here because onViewCreated ran initUI.
		AnalyticsUtils.logSpeedglasMaintenance(adapter.itemCount)
		super.onDestroyView()
		presenter.detachView(this)
	}

	override fun close() {
		requireActivity().finish()
	}

	private fun initUI() {
		addEventTextView.setOnClickListener { presenter.onAddEventClicked() }
		adapter = EventAdapter(object : EventAdapter.EventClickListener {
			override fun onClick() {}
		})
		eventsRecyclerView.adapter = adapter
		eventsRecyclerView.layoutManager = LinearLayoutManager(context)
		eventsRecyclerView.addItemDecoration(CustomDivider(requireActivity(), 16))
		// The touch helper receives this fragment as its motion callback, so swipes reach
		// onItemSwiped and the swipe check calls isSwipeEnabled.
		swipeController = SpeedglasServiceTouchHelper(requireContext(), R.drawable.ic_delete, this)
		itemTouchHelper = ItemTouchHelper(swipeController)
		itemTouchHelper.attachToRecyclerView(eventsRecyclerView)
	}

	override fun displayConnectionState(bleConnectionState: BLEConnectionState) {

	}

	override fun findConnectionView(): ConnectionStateView {
		return serviceConnectionStateView
	}

	override fun onConnectClicked() {
		SpeedglasReconnectActivity.start(requireContext(), deviceId, type)
	}

	override fun setEquipmentInfo(type: EquipmentType) {
		this.type = type
	}

	override fun showProgress() {
		speedglasServiceProgressView.visibility = View.VISIBLE
	}

	override fun hideProgress() {
		speedglasServiceProgressView.visibility = View.GONE
	}

	override fun setData(items: ArrayList<SpeedglasEventModel>) {
		adapter.setEvents(items)
	}

	override fun navigateToSelectEventTypeScreen() {
		// Skips navigation when the fragment is detached, because requireActivity would throw
		// there.
		if (activity != null) {
			val fragment = SpeedglasEventTypeFragment.newInstance(deviceId, 0, type)
			FragmentTransactions.pushFragment(requireActivity(), fragment, true, FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
		}
	}

	override fun showHelmetDisconnectedDialog() {
		DialogUtil.showDialog(
				requireActivity(),
				getString(R.string.equipment_disconnected_title),
				getString(R.string.speedglas_disconnected_description),
				true,
				R.string.connect_title,
				R.string.dialog_cancel,
				{ SpeedglasReconnectActivity.start(requireContext(), deviceId, type) },
				{},
				null
		)
	}

	override fun uploadingError() {
		// Hides the spinner first, so a failed upload does not leave progress showing behind the
		// toast.
		hideProgress()
		Toast.makeText(context, R.string.sg_service_uploading_error, Toast.LENGTH_SHORT).show()
	}

	override fun onItemMove(fromPosition: Int, toPosition: Int) {

	}

	override fun onItemSwiped(position: Int) {
		// getItem may return null for the position; in that case no dialog appears.
		adapter.getItem(position)?.let {
			val description = String.format(Locale.getDefault(), getString(R.string.peltor_station_delete_message), it.event?.let { event -> getText(event.nameId) })
			DialogUtil.showDialog(
					requireActivity(),
					getString(R.string.sg_event_delete_title),
					description,
					false,
					R.string.dialog_ok,
					R.string.dialog_cancel,
					Runnable { presenter.onDeleteEventClicked(it) },
					// Restores the swiped row when deletion is cancelled
					Runnable { adapter.notifyItemChanged(position) },
					null)
		}
	}

	/**
	 * Always true, so every row can be swiped toward deletion.
	 */
	override fun isSwipeEnabled(): Boolean {
		return true
	}
}

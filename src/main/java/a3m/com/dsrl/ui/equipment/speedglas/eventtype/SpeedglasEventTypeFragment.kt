/*
 * Shows a two-level picker of Speedglas events. With eventType 0 it lists one event per distinct
 * typeNameId, and tapping one pushes another instance of this fragment with that typeNameId as its
 * eventType. That second instance lists getSortedEvents for the id, and tapping an event pushes
 * the create-event screen with the device id and event. Arguments come from newInstance's bundle
 * and are read lazily on first use.
 */
package a3m.com.dsrl.ui.equipment.speedglas.eventtype

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventFragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.FragmentTransactions

import kotlinx.android.synthetic.main.fragment_speedglas_event_type.*

class SpeedglasEventTypeFragment : Fragment(), EventTypeAdapter.EventTypeClickListener {

    // A missing bundle or key yields 0, which makes this instance the type-name level.
    private val eventType by lazy { arguments?.getInt(EVENT_TYPE_ID) ?: 0 }
    private val deviceId by lazy { arguments?.getString(DEVICE_ID).orEmpty() }
    // The cast throws if the bundle lacks this entry, so the fragment must be built through
    // newInstance.
    private val equipmentType by lazy { arguments?.getSerializable(EQUIPMENT_TYPE) as EquipmentType }
    // Starts at creation time, so taps within 300 ms of the fragment being built are ignored too.
    private var lastClickTime = System.currentTimeMillis()
    private lateinit var adapter: EventTypeAdapter
    private var isServiceType = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_speedglas_event_type, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initUI because the title, the adapter's binding mode and the event list all
        // depend on it.
        isServiceType = eventType == 0
        initUI()
    }

    private fun initUI() {
        val i = if (isServiceType) R.string.service_type else R.string.sg_replacement_type_title
        typeTitleTextView.setText(i)
        adapter = EventTypeAdapter(this, isServiceType)
        typesRecyclerView.adapter = adapter
        typesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter.setEvents(getEvents())
    }

    private fun getEvents(): List<SpeedglasServiceEvent> {
        return if (isServiceType) {
            SpeedglasServiceEvent.getEventsDistinctByTypeNameId(equipmentType)
        } else {
            SpeedglasServiceEvent.getSortedEvents(equipmentType, eventType)
        }
    }

    override fun onClick(event: SpeedglasServiceEvent) {
        val currentTimeMillis = System.currentTimeMillis()
        // A tap at 1000 ms after an accepted one at 800 ms differs by 200, which is under 300, so
        // it is dropped without updating lastClickTime. The window therefore runs from the last
        // accepted tap.
        if (currentTimeMillis - lastClickTime < CLICK_TIME_INTERVAL) {
            return
        }
        lastClickTime = currentTimeMillis
        if (isServiceType) {
            // The chosen typeNameId becomes the next instance's eventType. If it were 0, the
            // pushed screen would again be the type-name level.
            FragmentTransactions.pushFragment(
                requireActivity(), newInstance(deviceId, event.typeNameId, equipmentType), true,
                FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT
            )
        } else {
            FragmentTransactions.pushFragment(
                requireActivity(),
                SpeedglasCreateEventFragment.newInstance(deviceId, event),
                true,
                FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT
            )
        }
    }

    companion object {
        private const val CLICK_TIME_INTERVAL: Long = 300
        private const val EVENT_TYPE_ID = "event_type_id"
        private const val DEVICE_ID = "device_id"
        private const val EQUIPMENT_TYPE = "ARG_EQUIPMENT_TYPE"

        /**
         * Each value goes under a private key that the lazy properties read back. A null deviceId
         * is stored as null.
         */
        @JvmStatic
        fun newInstance(
            deviceId: String?,
            eventType: Int,
            equipmentType: EquipmentType
        ): SpeedglasEventTypeFragment {
            val fragment = SpeedglasEventTypeFragment()
            val args = Bundle().apply {
                putInt(EVENT_TYPE_ID, eventType)
                putString(DEVICE_ID, deviceId)
                putSerializable(EQUIPMENT_TYPE, equipmentType)
            }
            fragment.arguments = args
            return fragment
        }
    }

}

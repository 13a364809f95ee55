/*
 * Screen for logging one Speedglas service event on a device at a date the user picks. The event
 * and the device id come from fragment arguments set by newInstance. Once the view is built, the
 * fragment attaches to an injected presenter and gives it the device id. Done sends the event and
 * the chosen time in epoch seconds to the presenter. The presenter supplies the equipment type
 * through setEquipmentInfo, which the reconnect actions need.
 */
package a3m.com.dsrl.ui.equipment.speedglas.createevent

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.SpeedglasServiceEvent
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectActivity
import android.app.DatePickerDialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_speedglas_create_event.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SpeedglasCreateEventFragment : Fragment(), SpeedglasCreateEventContract.View,
    DatePickerDialog.OnDateSetListener {

    @Inject
    lateinit var presenter: SpeedglasCreateEventContract.Presenter

    private lateinit var type: EquipmentType
    private lateinit var progressDialog: AlertDialog
    /**
     * Epoch seconds cut down to Int; for example 1_700_000_000_000 ms gives 1_700_000_000, below
     * Int.MAX_VALUE 2_147_483_647. Stays at screen-open time unless a date is picked.
     */
    private var time: Int = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toInt()

    /**
     * The cast is non-null, so the arguments must hold EVENT_TYPE; newInstance always puts it
     * there.
     */
    private val event: SpeedglasServiceEvent by lazy {
        arguments?.getSerializable(EVENT_TYPE) as SpeedglasServiceEvent
    }
    /**
     * Falls back to an empty string when the argument is missing or was stored as null.
     */
    private val deviceId: String by lazy {
        arguments?.getString(DEVICE_ID) ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter is set before any later lifecycle
        // callback uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speedglas_create_event, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the date field are set up before the presenter attaches, so its first
        // callbacks find a ready view; setContent comes after attach so the presenter has a view
        // to update.
        initUI()
        presenter.attachView(this)
        presenter.setContent(deviceId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching stops the presenter from calling into views that are being destroyed.
        presenter.detachView(this)
    }

    private fun initUI() {
        // Init time
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        displayTime(calendar)

        eventTitleTextView.setText(event.nameId)
        eventDateImageView.setOnClickListener { showDatePickerDialog() }
        cancelTextView.setOnClickListener {
            activity?.onBackPressed()
        }
        doneTextView.setOnClickListener {
            presenter.onSaveEventClicked(event, time)
        }
    }

    private fun showDatePickerDialog() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The picker always opens on today's date, not on a date picked earlier.
        val picker = DatePickerDialog(requireActivity(), this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        picker.show()
    }

    /**
     * Both the connect button and onConnectClicked read type, so setEquipmentInfo must have run
     * before either is used.
     */
    override fun showHelmetDisconnectedDialog() {
        DialogUtil.showDialog(requireActivity(), getString(R.string.equipment_disconnected_title),
            getString(R.string.speedglas_disconnected_description),
            true, R.string.connect_title, R.string.dialog_cancel,
            Runnable { SpeedglasReconnectActivity.start(requireContext(), deviceId, type) },
            Runnable { }, null
        )
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        // Only the date fields are set; the hour, minute and second stay at the current time of
        // day. The month is 0-based, just as DatePicker passes it.
        calendar.set(year, month, dayOfMonth)
        displayTime(calendar)
        time = TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis).toInt()
    }

    private fun displayTime(calendar: Calendar) {
        // Pattern gives the short month name, day without padding and four-digit year in the
        // device's language.
        val sdf = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
        val date = calendar.time
        val dateStr = sdf.format(date)
        eventTextInputEditText.setText(dateStr)
    }

    override fun showProgress() {
        // progressDialog is lateinit, so hideProgress works only after showProgress has run at
        // least once.
        progressDialog = DialogUtil.showProgressDialog(requireActivity(), R.string.updating_title)
    }

    override fun hideProgress() {
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    override fun close() {
        // Going through onBackPressed runs the host activity's back handling rather than just
        // removing the fragment.
        requireActivity().onBackPressed()
    }

    override fun findConnectionView(): ConnectionStateView {
        return createEventConnectionStateView
    }

    override fun onConnectClicked() {
        SpeedglasReconnectActivity.start(requireContext(), deviceId, type)
    }

    override fun setEquipmentInfo(type: EquipmentType) {
        this.type = type
    }

    /**
     * Does nothing; connection state changes don't alter this screen.
     */
    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {

    }

    companion object {
        private const val DEVICE_ID = "device_id"
        private const val EVENT_TYPE = "event_type"

        @JvmStatic
        fun newInstance(deviceId: String?, event: SpeedglasServiceEvent): SpeedglasCreateEventFragment {
            return SpeedglasCreateEventFragment().apply {
                arguments = Bundle().apply {
                    putString(DEVICE_ID, deviceId)
                    putSerializable(EVENT_TYPE, event)
                }
            }
        }
    }
}

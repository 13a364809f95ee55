/*
 * Connects to one chosen Bluetooth LE device and shows the connection progress and its outcome.
 * The device and its EquipmentType travel through the fragment arguments into onCreate. On resume,
 * startConnection picks the repository for that type from RepositoryManager, subscribes to its
 * connection state stream on the main thread, and calls connect(). The emitted states drive the
 * screen: CONNECTING resets it, READY shows success and leads to AddEquipmentFragment, and
 * DISCONNECTED or a stream error shows failure with a retry. Cancel disconnects, deletes the
 * repository and goes back, and onDestroyView clears the held subscription.
 */
package a3m.com.dsrl.ui.equipment.connect

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.repo.IDSRLRepository
import a3m.com.dsrl.architecture.blenewarch.repo.PeltorRepository
import a3m.com.dsrl.architecture.blenewarch.repo.RepositoryManager
import a3m.com.dsrl.architecture.blenewarch.repo.anvil.IAnvilRepository
import a3m.com.dsrl.architecture.blenewarch.repo.smarthook.ISHRepository
import a3m.com.dsrl.ui.equipment.add.AddEquipmentFragment
import a3m.com.dsrl.ui.equipment.model.FoundDeviceItem
import a3m.com.dsrl.utils.EquipmentTypeHelper
import a3m.com.dsrl.utils.TextUtil
import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatTextView
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.DropView
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class ConnectEquipmentFragment : Fragment() {
    /**
     * Both this and type are set in onCreate from the arguments. They are lateinit, so any read
     * before onCreate throws.
     */
    private lateinit var foundDevice: FoundDeviceItem
    private lateinit var type: EquipmentType
    private val disposables = CompositeDisposable()
    private var isPairingWarningShown = false
    /**
     * startConnection assigns only the repository that matches type, and the other three stay
     * uninitialized. cancelConnection reads the same one, so it relies on startConnection having
     * run first.
     */
    private lateinit var shRepository: ISHRepository
    private lateinit var dsrlRepository: IDSRLRepository
    private lateinit var peltorRepository: PeltorRepository
    private lateinit var anvilRepository: IAnvilRepository

    companion object {
        val TAG: String = ConnectEquipmentFragment::class.java.simpleName
        /**
         * The keys "Device" and "Device_type" must match the reads in onCreate. The type goes in
         * as a Serializable.
         */
        fun newInstance(selectedDevice: FoundDeviceItem, typeDeviceItem: EquipmentType): ConnectEquipmentFragment {
            val fragment = ConnectEquipmentFragment()
            val bundle = Bundle()
            bundle.putParcelable("Device", selectedDevice)
            bundle.putSerializable("Device_type", typeDeviceItem)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Missing arguments throw here. A missing "Device" entry fails at the !! below, and a
        // missing type fails the cast to the non-null EquipmentType.
        val args: Bundle = arguments
                ?: throw IllegalArgumentException("DEVICE and DEVICE_TYPE must be provided in the arguments")

        foundDevice = args.getParcelable("Device")!!
        type = args.getSerializable("Device_type") as EquipmentType
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_equipment_connection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = requireContext()
        TextUtil.setSpannableForSupport(
                context,
                view.findViewById(R.id.equipmentNotFoundInstructionEmail),
                ContextCompat.getColor(context, R.color.white)
        )
        // The fragment's view is already assigned when onViewCreated runs, so the view!! calls
        // inside updateUI succeed here.
        updateUI()
        // The next button doubles as the retry button. It stays hidden until the non-Peltor
        // failure UI shows it, and the click hides it again so it cannot be tapped twice during
        // one retry.
        view.findViewById<AppCompatButton>(R.id.equip_next_btn).setText(R.string.equip_retry)
        view.findViewById<AppCompatButton>(R.id.equip_next_btn).visibility = GONE
        view.findViewById<AppCompatButton>(R.id.equip_next_btn).setOnClickListener {
            view.findViewById<AppCompatButton>(R.id.equip_next_btn).visibility = GONE
            retry()
        }
        view.findViewById<AppCompatButton>(R.id.equip_cancel_btn).setOnClickListener {
            cancelConnection()
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the connection only while no subscription is held. The subscription lives until
        // onDestroyView clears it, so a later resume of the same view does not connect again.
        if (disposables.size() == 0) {
            startConnection()
        }
    }

    override fun onDestroyView() {
        // clear disposes the subscription but leaves the composite usable, so its size drops to 0
        // and onResume on the next view starts a new connection. The device connection itself is
        // not disconnected here.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Resets the screen to the connecting state. It hides the description, the support email and
     * the Peltor instruction panel, sets the icon for the type and restarts both progress
     * animations. It runs on view creation, on each CONNECTING state and on retry.
     */
    private fun updateUI() {
        view!!.findViewById<TextView>(R.id.equip_basic_tv).text = resources.getString(R.string.equip_connecting)
        view!!.findViewById<TextView>(R.id.equip_basic_desc_tv).visibility = GONE
        view!!.findViewById<AppCompatTextView>(R.id.equipmentNotFoundInstructionEmail).visibility = GONE

        // SMARTHOOK and DSRL use dedicated connect drawables, and every other type takes its icon
        // from EquipmentTypeHelper.
        val resId = when (type) {
            EquipmentType.SMARTHOOK -> R.drawable.ic_connect_equip_smarthook
            EquipmentType.DSRL -> R.drawable.ic_connect_equip_srl
            else -> EquipmentTypeHelper.getEquipmentIconAsset(type)
        }

        view!!.findViewById<FrameLayout>(R.id.peltorInstructionContainer).visibility = GONE
        view!!.findViewById<DropView>(R.id.custom_progress_view).setEquipmentIconRes(resId)
        view!!.findViewById<DropView>(R.id.custom_progress_view).prepare()
        view!!.findViewById<DropView>(R.id.custom_progress_view).showWaveProgress()
        view!!.findViewById<DropView>(R.id.custom_progress_view).showCentralCircleProgress()
    }

    private fun startConnection() {
        // Every supported type starts with the Peltor wake text. The Peltor branch sets it again
        // and the Anvil branch replaces it with its own text.
        view!!.findViewById<TextView>(R.id.equip_basic_tv).setText(R.string.equip_wake_peltor)
        when (type) {
            EquipmentType.SMARTHOOK -> {
                // foundDevice.id!! throws if the id is null. The cast requires RepositoryManager
                // to return a SmartHook repository for this id.
                shRepository = RepositoryManager.getRepository(foundDevice.id!!,
                        EquipmentType.SMARTHOOK) as ISHRepository
                // Subscribing before connect() puts the consumers in place before connecting
                // starts. observeOn moves the callbacks to the main thread, because they change
                // views.
                shRepository.connectionManager.connectionObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(connectionStateConsumer, connectionErrorConsumer)
                        .apply {
                            disposables.add(this)
                        }
                shRepository.connectionManager.connect()
            }
            EquipmentType.DSRL -> {
                dsrlRepository = RepositoryManager.getRepository(foundDevice.id!!,
                        EquipmentType.DSRL) as IDSRLRepository
                dsrlRepository.connectionManager.connectionObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(connectionStateConsumer, connectionErrorConsumer)
                        .apply {
                            disposables.add(this)
                        }
                dsrlRepository.connectionManager.connect()
            }
            EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> {
                view!!.findViewById<TextView>(R.id.equip_basic_tv).setText(R.string.equip_wake_peltor)
                peltorRepository = RepositoryManager.getRepository(foundDevice.id!!,
                        EquipmentType.PELTOR) as PeltorRepository
                peltorRepository.connectionManager.connectionObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(connectionStateConsumer, connectionErrorConsumer)
                        .apply {
                            disposables.add(this)
                        }
                peltorRepository.connectionManager.connect()
            }
            EquipmentType.ANVIL -> {
                view!!.findViewById<TextView>(R.id.equip_basic_tv).setText(R.string.equip_wake_anvil)
                anvilRepository = RepositoryManager.getRepository(foundDevice.id!!,
                EquipmentType.ANVIL) as IAnvilRepository
                anvilRepository.connectionManager.connectionObservable
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(connectionStateConsumer, connectionErrorConsumer)
                        .apply {
                            disposables.add(this)
                        }
                anvilRepository.connectionManager.connect()
            }
            else -> throw IllegalArgumentException("type $type is not supported by ConnectEquipmentFragment")
        }
    }

    /**
     * updateUI first replaces the failure UI with the connecting UI. clear then drops the old
     * subscription before startConnection adds a new one, so only one stream feeds the consumers
     * at a time.
     */
    private fun retry() {
        updateUI()
        disposables.clear()
        startConnection()
    }

    /**
     * Tears down only the repository for the current type, then navigates back with a slide-in
     * animation. For any other type nothing is torn down, but the screen still goes back.
     */
    private fun cancelConnection() {
        when (type) {
            EquipmentType.SMARTHOOK -> {
                shRepository.connectionManager.disconnect()
                RepositoryManager.deleteRepository(shRepository.deviceId)
            }
            EquipmentType.DSRL -> {
                dsrlRepository.connectionManager.disconnect()
                RepositoryManager.deleteRepository(dsrlRepository.deviceId)
            }
            EquipmentType.PELTOR, EquipmentType.PELTOR_HELMET -> {
                // The bond removal is not added to disposables, so leaving the screen does not
                // cancel it. A failure is only logged.
                peltorRepository.removeBond().subscribe({}, { e -> Log.e(TAG, e.message, e) })
                peltorRepository.connectionManager.disconnect()
                RepositoryManager.deleteRepository(peltorRepository.deviceId)
            }
            EquipmentType.ANVIL -> {
                anvilRepository.connectionManager.disconnect()
                RepositoryManager.deleteRepository(anvilRepository.deviceId)
            }
            else -> {}
        }
        requireActivity().onBackPressed()
        requireActivity().overridePendingTransition(R.anim.slide_in_right,
                android.R.anim.fade_out)
    }

    /**
     * Only CONNECTING, READY and DISCONNECTED change the screen. Every other state is only logged.
     */
    private val connectionStateConsumer = Consumer<BLEConnectionState> { bleConnectionState ->
        run {
            Log.i(TAG, "connection:" + bleConnectionState.name)
            when (bleConnectionState) {
                BLEConnectionState.CONNECTING -> onEquipmentConnecting()
                BLEConnectionState.READY -> onEquipmentConnected()
                BLEConnectionState.DISCONNECTED -> onEquipmentConnectionFailed()
                else -> {}
            }
        }
    }

    private fun onEquipmentConnecting() {
        updateUI()
    }

    /**
     * Replaces the progress animation with the success icon.
     */
    private fun onEquipmentConnected() {

        view!!.findViewById<DropView>(R.id.custom_progress_view).setReplacementDrawable2(R.drawable
                .ic_connection_success)
        view!!.findViewById<DropView>(R.id.custom_progress_view).hideWaveProgress(true)
        view!!.findViewById<DropView>(R.id.custom_progress_view).hideCentralCircleProgress(true)
        view!!.findViewById<AppCompatTextView>(R.id.equipmentNotFoundInstructionEmail).visibility = GONE

        view!!.findViewById<TextView>(R.id.equip_basic_tv).setText(R.string.equip_connected)

        // Peltor devices stay on this screen with a pairing hint. Cancel becomes INVISIBLE, which
        // keeps its layout space. The next button gets a new listener that replaces the retry one
        // and opens the add screen. All other types move on at once.
        if (type == EquipmentType.PELTOR || type == EquipmentType.PELTOR_HELMET) {
            view!!.findViewById<TextView>(R.id.equip_basic_desc_tv).setText(R.string.peltor_pairing_hint)
            view!!.findViewById<TextView>(R.id.equip_basic_desc_tv)
                    .setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            view!!.findViewById<TextView>(R.id.equip_basic_desc_tv).visibility = VISIBLE

            view!!.findViewById<AppCompatButton>(R.id.equip_cancel_btn).visibility = View.INVISIBLE
            view!!.findViewById<AppCompatButton>(R.id.equip_next_btn).setText(R.string.next)
            view!!.findViewById<AppCompatButton>(R.id.equip_next_btn).visibility = VISIBLE
            view!!.findViewById<AppCompatButton>(R.id.equip_next_btn).setOnClickListener {
                showAddEquipmentScreen()
            }
        } else {
            showAddEquipmentScreen()
        }
    }

    private fun onEquipmentConnectionFailed() {
        // Peltor failures show an animated instruction panel whose two actions call
        // cancelConnection and retry. The panel is hidden again by updateUI on retry.
        if (type == EquipmentType.PELTOR || type == EquipmentType.PELTOR_HELMET) {
            PeltorConnectionIssueViewHelper.animateShowPeltorInstruction(
                    view!!.findViewById<FrameLayout>(R.id.peltorInstructionContainer),
                    R.drawable.ic_connection_failed,
                    R.string.equip_failed_connection,
                    R.string.peltor_connection_failed_description,
                    DialogUtil.Action<Any> {
                        cancelConnection()
                    },
                    DialogUtil.Action<Any> {
                        retry()
                    },
                    R.string.retry
            )
        } else {
            // The non-Peltor failure UI shows the failed icon and error text. It also reveals the
            // retry button and the support email, which updateUI hides again on the next attempt.
            view!!.findViewById<DropView>(R.id.custom_progress_view).setReplacementDrawable2(R.drawable
                    .ic_connection_failed)
            view!!.findViewById<DropView>(R.id.custom_progress_view).hideWaveProgress(true)
            view!!.findViewById<DropView>(R.id.custom_progress_view).hideCentralCircleProgress(true)

            view!!.findViewById<TextView>(R.id.equip_basic_tv).setText(R.string.equip_failed_connection)
            view!!.findViewById<TextView>(R.id.equip_basic_desc_tv).setText(R.string.equip_error)
            view!!.findViewById<TextView>(R.id.equip_basic_desc_tv).visibility = VISIBLE
            view!!.findViewById<AppCompatButton>(R.id.equip_next_btn).visibility = VISIBLE
            view!!.findViewById<AppCompatTextView>(R.id.equipmentNotFoundInstructionEmail).visibility =
                    VISIBLE
        }
    }

    /**
     * An error is logged and shown as a connection failure. The stream ends after onError, and
     * the failure UI offers a retry.
     */
    private val connectionErrorConsumer = Consumer<Throwable> { throwable ->
        run {
            Log.e(TAG, "Connection error:" + throwable.message, throwable)
            onEquipmentConnectionFailed()
        }
    }

    /**
     * Replacing this fragment destroys its view, and onDestroyView then drops the subscription.
     * Unlike cancelConnection, this keeps the repository and its connection and passes the same
     * device and type on.
     */
    private fun showAddEquipmentScreen() {
        FragmentTransactions.replaceFragment(requireActivity().supportFragmentManager,
                AddEquipmentFragment.newInstance(foundDevice, type),
                R.id.fragment_container, FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
    }
}

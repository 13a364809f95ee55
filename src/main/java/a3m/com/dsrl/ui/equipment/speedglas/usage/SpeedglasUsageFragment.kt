/*
 * Shows a Speedglas device's usage statistics. The fragment is created with a device id in its
 * arguments. Once its view exists, it attaches itself to the injected presenter and passes it that
 * id, then displays what the presenter sets: counters, a dark-state percentage bar, the project
 * name and the last sync text. It reflects BLE state on the stop-session button and opens the
 * reconnect screen. It pushes the projects screen with its options menu hidden, and restores the
 * menu when the UI event bus reports that screen's destruction. The bus subscription and presenter
 * link are released in onDestroyView.
 */
package a3m.com.dsrl.ui.equipment.speedglas.usage

import a3m.com.dsrl.R
import a3m.com.dsrl.db.model.SpeedglasUsageData
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectsFragment
import a3m.com.dsrl.ui.equipment.speedglas.project.UIEventBus
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectActivity
import a3m.com.dsrl.utils.AnalyticsUtils
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.AppCompatImageButton
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.CounterView
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class SpeedglasUsageFragment : Fragment(), SpeedglasUsageContract.View {

    @Inject
    lateinit var presenter: SpeedglasUsageContract.Presenter

    @Inject
    lateinit var uiEventBus: UIEventBus

    /**
     * Set only by setEquipmentInfo; onConnectClicked reads it, so a click before the type arrives
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var type: EquipmentType

    /**
     * Read once from the argument written by newInstance, and an empty string when the fragment
     * has no arguments.
     */
    private val deviceId by lazy {
        arguments?.getString("Device_mac") ?: ""
    }

    /**
     * Cleared rather than disposed in onDestroyView, so it can accept a new subscription when the
     * view is recreated.
     */
    private val uiEventDisposable = CompositeDisposable()


    /**
     * Usable width of the percentage bar in pixels; 0 means not measured yet, and setData measures
     * it then.
     */
    private var progressBarWidth: Int = 0
    /**
     * False while the projects screen is on top; reapplied each time the options menu is created.
     */
    private var menuVisible = true

    /**
     * Calls the contract view interface's default implementation, named explicitly through
     * super<...>.
     */
    override fun updateBannerState(connectionState: BLEConnectionState) {
        super<SpeedglasUsageContract.View>.updateBannerState(connectionState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so presenter and uiEventBus are set before later
        // lifecycle callbacks use them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the edit-projects action never
        // appears.
        this.setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_speedglas_usage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateUIEventSubscription()
        presenter.attachView(this)
        // Comes after attachView so whatever setContent produces can reach this view.
        presenter.setContent(deviceId)
        // The result is discarded here; setData measures again while progressBarWidth is still 0.
        getProgressBarWidth()
        AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.SPEEDGLAS_HISTORY)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        Log.i(TAG, "onCreateOptionsMenu")
        inflater.inflate(R.menu.speedglas_usage, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Reapplies the stored flag, so a menu rebuilt while the projects screen is on top stays
        // hidden.
        setMenuVisibility(menuVisible)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_edit_projects) {
            presenter.onProjectsEditClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the edit-projects-screen destruction event is acted on and others are ignored; an error
     * is logged and, per RxJava, ends this subscription.
     */
    private fun updateUIEventSubscription() {
        uiEventDisposable.add(uiEventBus.getSpeedglasUIObserver().subscribe({ event ->
            Log.i(TAG, "ui event: ${event.name}")
            when (event) {
                UIEventBus.SpeedglasUIEvent.ON_EDIT_PROJECTS_SCREEN_DESTROY -> {
                    menuVisible = true
                    setMenuVisibility(menuVisible)
                }
                else -> {}
            }
        }, { e ->
            Log.e(TAG, "ui bus error: ${e.message}")
        }))
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops bus events from reaching a view that no longer exists before the presenter is
        // detached.
        uiEventDisposable.clear()
        presenter.detachView(this)
    }

    override fun setProjectName(name: String?) {
        // A null name leaves the previous text and click listener in place.
        name?.let {
            view!!.findViewById<TextView>(R.id.currentProjectTextView).apply {
                text = it
            }
            view!!.findViewById<TextView>(R.id.currentProjectTextView).setOnClickListener {
                presenter.onProjectNameClicked()
            }
        }
    }

    override fun setProjectDataVisibility(visibility: Int) {
        view!!.findViewById<TextView>(R.id.currentProjectTextViewTitle).visibility =
            visibility
        view!!.findViewById<TextView>(R.id.currentProjectTextView).visibility = visibility
        view!!.findViewById<View>(R.id.projectDivider).visibility = visibility
        view!!.findViewById<AppCompatImageButton>(R.id.stopProjectSession).visibility =
            visibility
    }

    override fun setData(data: SpeedglasUsageData) {
        // For example, a 1080 px wide display with 16 px start and end margins gives 1048 px.
        if (progressBarWidth == 0) {
            progressBarWidth = getProgressBarWidth()
        }
        setProgress(data.darkPercentage)

        view!!.findViewById<CounterView>(R.id.counterTotalHelmetUsage)
            .setContent(data.totalHelmetMinutes)
        view!!.findViewById<CounterView>(R.id.counterTotalDarkState)
            .setContent(data.totalDarkStateMinutes)
        view!!.findViewById<CounterView>(R.id.counterTotalLightState)
            .setContent(data.totalLightStateMinutes)
        view!!.findViewById<CounterView>(R.id.counterShadeActivations)
            .setContent(data.shadeActivationsCount)
        view!!.findViewById<CounterView>(R.id.counterLightToDarkSwitches)
            .setContent(data.lightToDarkSwitchesCount)
        view!!.findViewById<CounterView>(R.id.counterTotalBluetoothActive)
            .setContent(data.totalBluetoothActiveMinutes)
    }

    override fun setLastUsageDate(message: String?) {
        // A null message keeps the previously shown date.
        message?.let {
            view!!.findViewById<CounterView>(R.id.projectSyncDate)
                .setStringContent(it)
        }
    }

    override fun hideProgress() {
        view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun showProgress() {
        view!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    private fun setProgress(percents: Int) {
        val params =
            view!!.findViewById<View>(R.id.usagePercentProgressbarProgress).layoutParams as ConstraintLayout.LayoutParams
        // Multiplies before dividing to keep integer precision: 1048 px at 37 percent gives 38776
        // / 100 = 387 px.
        params.width = progressBarWidth * percents / 100
        view!!.findViewById<View>(R.id.usagePercentProgressbarProgress).visibility =
            if (percents == 0) View.GONE else View.VISIBLE
        // Reassigning layoutParams makes the view lay out again with the new width.
        view!!.findViewById<View>(R.id.usagePercentProgressbarProgress).layoutParams = params
    }

    /**
     * Assumes the background bar spans the display width apart from its own start and end margins.
     */
    private fun getProgressBarWidth(): Int {
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val params =
            view!!.findViewById<View>(R.id.usagePercentProgressbarBg).layoutParams as ConstraintLayout.LayoutParams
        return width - params.marginStart - params.marginEnd
    }

    override fun setEquipmentInfo(type: EquipmentType) {
        this.type = type
    }

    override fun findConnectionView(): ConnectionStateView {
        return view!!.findViewById(R.id.usageConnectionStateView)
    }

    override fun onConnectClicked() {
        // Uses this fragment's device id and the type set by setEquipmentInfo.
        SpeedglasReconnectActivity.start(requireContext(), deviceId, type)

    }

    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
        // Only READY lets the button stop the project session; any other state swaps the icon and
        // removes the listener so taps do nothing.
        when (bleConnectionState) {
            BLEConnectionState.READY -> {
                view!!.findViewById<AppCompatImageButton>(R.id.stopProjectSession)
                    .setImageResource(R.drawable.ic_radio_stop)
                view!!.findViewById<AppCompatImageButton>(R.id.stopProjectSession)
                    .setOnClickListener {
                        presenter.onStopProjectClicked()
                    }
            }
            else -> {
                view!!.findViewById<AppCompatImageButton>(R.id.stopProjectSession)
                    .setImageResource(R.drawable.speedglas_disconnected)
                view!!.findViewById<AppCompatImageButton>(R.id.stopProjectSession)
                    .setOnClickListener(null)
            }
        }
    }

    override fun displayProjectsScreen() {
        // Hides the menu before the push; the ON_EDIT_PROJECTS_SCREEN_DESTROY bus event sets it
        // back.
        menuVisible = false
        FragmentTransactions.pushFragment(
            requireActivity(),
            SpeedglasProjectsFragment.newInstance(deviceId),
            true
        )
    }

    override fun displayProjectDetailScreen(projectId: Int) {
    }

    override fun close() {
        requireActivity().apply {
            // Skips finish when the hosting activity is already finishing.
            if (!isFinishing) finish()
        }
    }

    companion object {

        private const val TAG = "SpeedglasUsage"

        fun newInstance(deviceId: String): SpeedglasUsageFragment {
            return SpeedglasUsageFragment().apply {
                arguments = Bundle().apply {
                    // Uses the same key that deviceId reads.
                    putString(
                        "Device_mac",
                        deviceId
                    )
                }
            }
        }
    }

}

/*
 * Shows the sessions of one project for one device and passes user actions to an injected
 * presenter, which drives the screen back through the View contract methods. newInstance stores
 * both IDs as arguments, onCreate runs injection, and onViewCreated builds the session list before
 * attaching the presenter and calling setContent. Connection-state updates drive the banner and
 * the add-session menu item through the shared ready flag. The add and delete dialogs are kept in
 * fields, so at most one of each is open, and onDestroyView dismisses them, posts a destroy event
 * and detaches the presenter.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.project.AddProjectSessionUC
import a3m.com.dsrl.db.model.speedglas.Project
import a3m.com.dsrl.db.model.speedglas.ProjectSession
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectActivity
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.view.CustomDateView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class SpeedglasProjectSessionsFragment : Fragment(), SpeedglasProjectSessionsContract.View {

    companion object {
        private const val DEVICE_ID = "DEVICE_ID"
        private const val PROJECT_ID = "PROJECT_ID"

        private const val TAG = "SpeedglasPrjSessions"

        /**
         * Both IDs go into the fragment's arguments bundle, so they are read back from there by
         * the lazy properties below.
         */
        fun newInstance(deviceId: String, projectId: Int): SpeedglasProjectSessionsFragment {
            val bundle = Bundle()
            bundle.putString(DEVICE_ID, deviceId)
            bundle.putInt(PROJECT_ID, projectId)

            return SpeedglasProjectSessionsFragment().apply {
                arguments = bundle
            }
        }
    }

    @Inject
    lateinit var presenter: SpeedglasProjectSessionsContract.Presenter

    @Inject
    lateinit var uiEventBus: UIEventBus

    lateinit var sessionAdapter: SessionsAdapter

    /**
     * Falls back to an empty string only when the fragment has no arguments bundle at all.
     */
    private val deviceId by lazy {
        arguments?.getString(DEVICE_ID) ?: ""
    }

    /**
     * The -1 fallback applies only when arguments is null; a bundle without PROJECT_ID makes
     * getInt return 0 instead.
     */
    private val projectId by lazy {
        arguments?.getInt(PROJECT_ID) ?: -1
    }

    private var deleteProjectDialog: Dialog? = null
    private var saveProjectDialog: Dialog? = null

    private var menu: Menu? = null
    private var menuAddSesionItem: MenuItem? = null
    private var ready = false

    override fun updateBannerState(connectionState: BLEConnectionState) {
        super.updateBannerState(connectionState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first, so presenter and uiEventBus are set before any later callback in
        // this fragment uses them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Without this call onCreateOptionsMenu and onOptionsItemSelected are never invoked for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speedglas_project_sessions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()

        with(presenter) {
            // initUI has already run at this point, so sessionAdapter is initialized before the
            // presenter can call displaySessions; reversing the order would make that lateinit
            // access throw.
            attachView(this@SpeedglasProjectSessionsFragment)
            setContent(deviceId, projectId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.speedglas_project_session, menu)
        super.onCreateOptionsMenu(menu, inflater)

        this.menu = menu
        this.menu?.let {
            menuAddSesionItem = it.findItem(R.id.action_create)
            // The add item shows only while the last connection state is READY.
            menuAddSesionItem?.isVisible = ready
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Only the create item is handled here; the super result is returned even for that
            // item.
            R.id.action_create -> presenter.onAddSessionClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroy")

        // Nulling the fields after dismissing lets showAddSessionDialog and
        // showDeleteSessionDialog build new dialogs if the view is recreated.
        deleteProjectDialog?.dismiss()
        deleteProjectDialog = null
        saveProjectDialog?.dismiss()
        saveProjectDialog = null

        uiEventBus.sendSpeedglasEvent(UIEventBus.SpeedglasUIEvent.ON_EDIT_PROJECT_SESSION_SCREEN_DESTROY)
        // Detach runs last, so the presenter is still attached while the destroy event is posted.
        presenter.detachView(this@SpeedglasProjectSessionsFragment)
    }

    private fun initUI() {
        initSessionList()
    }

    private fun initSessionList() {
        // The same layout manager goes to both the RecyclerView and the adapter.
        val linearLayoutManager = LinearLayoutManager(activity)
        // view!! relies on this being called from onViewCreated, where the fragment's view is
        // already set.
        view!!.findViewById<RecyclerView>(R.id.projectList).apply {
            layoutManager = linearLayoutManager
        }

        sessionAdapter = SessionsAdapter(requireContext(), linearLayoutManager).apply {
            setListener(object : SessionsAdapter.ActionListener {
                override fun onStop(model: SessionModel) {
                    presenter.onStopSessionClicked(model)
                }

                override fun onDelete(model: SessionModel) {
                    Log.i(TAG, "onDelete: ${model.session}")
                    presenter.onDeleteSessionClicked(model)
                }

                override fun onEdit(model: SessionModel) {
                }

                override fun onClick(model: SessionModel) {
                    presenter.onSessionClicked(model)
                }
            })
        }

        view!!.findViewById<RecyclerView>(R.id.projectList).apply {
            adapter = sessionAdapter
        }
    }

    override fun findConnectionView(): ConnectionStateView {
        // Throws if called while the fragment has no view.
        return view!!.findViewById(R.id.connectionStateView)
    }

    override fun onConnectClicked() {
        presenter.onConnectClicked()
    }

    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
        // The banner, menu and list updates each receive the same state in this order.
        updateBannerState(bleConnectionState)
        updateMenuByConnectionState(bleConnectionState)
        updateSessionItemsByConnectionState(bleConnectionState)
    }

    private fun updateSessionItemsByConnectionState(bleConnectionState: BLEConnectionState) {
    }

    private fun updateMenuByConnectionState(bleConnectionState: BLEConnectionState) {
        // If the state arrives before the menu is inflated, onCreateOptionsMenu applies it.
        ready = bleConnectionState == BLEConnectionState.READY
        // For example READY shows the add item and any other state hides it; when menu is null,
        // only ready is updated.
        if (menu != null) {
            if (bleConnectionState == BLEConnectionState.READY) {
                menuAddSesionItem?.isVisible = true
            } else {
                menuAddSesionItem?.isVisible = false
            }
        }
    }

    override fun displayReconnectScreen(deviceId: String, equipmentType: EquipmentType) {
        SpeedglasReconnectActivity.start(requireActivity(), deviceId, equipmentType)
    }

    override fun displayProject(project: Project) {
        // The click listener shows a fixed informational dialog and does not depend on the project
        // passed in.
        view!!.findViewById<TextView>(R.id.projectNameTextView).apply {
            text = project.name
        }

        view!!.findViewById<TextView>(R.id.projectNameTextView).apply {
            setOnClickListener {
                DialogUtil.showDialog(requireActivity(),
                        R.string.speedglas_overview_presets_title,
                        R.string.speedglas_presets_message,
                        R.string.dialog_ok, 0,
                        null, null)
            }
        }
    }

    override fun displaySessions(sessions: List<SessionModel>) {
        sessionAdapter.setItems(sessions)
    }

    override fun updateSessions() {
        sessionAdapter.updateItems()
    }

    override fun showDeleteSessionDialog(onDelete: Runnable) {
        // While a delete dialog is open, later requests are ignored, including their onDelete
        // callbacks; only the first request's callback is kept.
        if (deleteProjectDialog == null) {
            deleteProjectDialog = createDeleteSessionDialog(onDelete)
        }
    }

    override fun showAddSessionDialog() {
        // Repeated add requests while the dialog is open are ignored, and the dismiss listener set
        // in createSaveSessionDialog clears the field again.
        if (saveProjectDialog == null) {
            saveProjectDialog = createSaveSessionDialog()
        }
    }

    override fun showEditSessionDialog(session: SessionModel) {
    }

    private fun createSaveSessionDialog(): AlertDialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.AppDialogTheme)
        val layout = LayoutInflater.from(context).inflate(R.layout.speedglas_save_project_session, null, false)
        builder.setView(layout)
        builder.setTitle(R.string.speedglas_session_save)
        builder.setCancelable(false)

        builder.setOnDismissListener { saveProjectDialog = null }

        // This one timestamp is the default start time, the limit the start date is compared to,
        // and the reference value passed to the presenter on save.
        val currentTime = System.currentTimeMillis()

        layout.findViewById<CustomDateView>(R.id.dateFromEditView).setTime(currentTime)
        layout.findViewById<CustomDateView>(R.id.dateFromEditView).setActionListener {
            Log.i(TAG, "set date from:$it")

            // The end date is shown only when the start date lies before the dialog was opened
            if (it < currentTime) {
                // Example: opening at T and picking T - 3600000 sets the end date to T and shows
                // it.
                layout.findViewById<CustomDateView>(R.id.dateToEditView).setTime(currentTime)

                layout.findViewById<CustomDateView>(R.id.dateToEditView).visibility = View.VISIBLE
            } else {
                layout.findViewById<CustomDateView>(R.id.dateToEditView).visibility = View.GONE
                // A start at or after T hides the end field and resets it to 0, so that 0 becomes
                // completeTime on save.
                layout.findViewById<CustomDateView>(R.id.dateToEditView).setTime(0)
            }
        }

        layout.findViewById<CustomDateView>(R.id.dateToEditView).setActionListener {
            Log.i(TAG, "set date to:$it")
        }

        // The positive button gets no listener here; its handler is attached after show() below,
        // so pressing Save does not dismiss the dialog by itself.
        builder.setPositiveButton(R.string.save, null)
        builder.setNegativeButton(R.string.dialog_cancel, null)
        val dialog = builder.show()

        // The dialog stays open until the presenter reports success through onCompleted; on
        // failure it stays open with errors marked.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Both times are read when Save is pressed, not when the dates were picked.
            val projSession = ProjectSession().apply {
                startTime = layout.findViewById<CustomDateView>(R.id.dateFromEditView).getTime()
                completeTime = layout.findViewById<CustomDateView>(R.id.dateToEditView).getTime()
            }
            presenter.onAddSessionRequested(currentTime,
                    SessionModel(projSession),
                    object : SpeedglasProjectSessionsContract.OnSessionSaveListener {
                        override fun onCompleted() {
                            saveProjectDialog?.dismiss()
                        }

                        override fun onError(conflicts: List<AddProjectSessionUC.Conflict>, messageId: Int) {
                            // Each field is marked only if at least one conflict carries its
                            // reason, so one, both or neither field gets the same messageId.
                            conflicts.filter {
                                it.reason == AddProjectSessionUC.NotGrantedReason.INVALID_PARAM_START_TIME
                            }.takeIf { !it.isNullOrEmpty() }?.apply {
                                layout.findViewById<CustomDateView>(R.id.dateFromEditView).setError(messageId)
                            }

                            conflicts.filter {
                                it.reason == AddProjectSessionUC.NotGrantedReason.INVALID_PARAM_COMPLETE_TIME
                            }.takeIf { !it.isNullOrEmpty() }?.apply {
                                layout.findViewById<CustomDateView>(R.id.dateToEditView).setError(messageId)
                            }
                        }
                    })
        }

        return dialog
    }

    private fun createDeleteSessionDialog(onDelete: Runnable): AlertDialog {
        // Built on every call through DialogUtil; the last Runnable clears deleteProjectDialog
        // when DialogUtil invokes it, which lets a later request create a new dialog.
        return DialogUtil.showDialog(requireActivity(),
                getString(R.string.speedglas_project_delete),
                "Delete session",
                true,
                R.string.dialog_ok, R.string.dialog_cancel,
                Runnable { onDelete.run() },
                null,
                Runnable { deleteProjectDialog = null })
    }
}

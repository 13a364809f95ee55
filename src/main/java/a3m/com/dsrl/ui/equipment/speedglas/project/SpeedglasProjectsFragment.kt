/*
 * Shows a device's projects in a list and passes user actions to an injected presenter, which
 * calls back through the View methods to fill the list, mark a selection, open save or delete
 * dialogs, or push the sessions screen. The device id comes from the fragment arguments set by
 * newInstance. A UI event bus links this screen with the sessions screen: one event brings the
 * options menu back, and this screen posts its own destroy event. The adapter is built before the
 * presenter is attached, because the presenter's callbacks use it.
 */
package a3m.com.dsrl.ui.equipment.speedglas.project

import a3m.com.dsrl.R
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

import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.CustomEditTextView

import dagger.android.support.AndroidSupportInjection

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

class SpeedglasProjectsFragment : Fragment(), SpeedglasProjectsContract.View {

    @Inject
    lateinit var presenter: SpeedglasProjectsContract.Presenter

    @Inject
    lateinit var uiEventBus: UIEventBus

    /**
     * Created in initProjectList during onViewCreated, so displayProjects and setProjectSelected
     * need the view to have been created first.
     */
    lateinit var projectAdapter: ProjectAdapter

    /**
     * Each reference is non-null while its dialog is open, so the show methods reuse it instead of
     * stacking a second dialog. The dialog's dismiss callbacks set it back to null.
     */
    private var saveProjectDialog: Dialog? = null
    private var deleteProjectDialog: Dialog? = null

    /**
     * Read once, on first use; with no arguments or no entry it falls back to an empty string.
     */
    private val deviceId: String by lazy {
        arguments?.getString(DEVICE_ID) ?: ""
    }

    private val uiEventDisposable = CompositeDisposable()
    /**
     * Kept so that onCreateOptionsMenu can restore the menu state when the menu is rebuilt. It is
     * false from the push of the sessions screen until the bus event restores it.
     */
    private var menuVisible = true

    companion object {

        private const val TAG = "SpeedglasEditProjects"
        private const val DEVICE_ID = "DEVICE_ID"

        /**
         * The id goes in the arguments bundle, which the system keeps when it re-creates the
         * fragment, unlike constructor parameters.
         */
        fun newInstance(deviceId: String): SpeedglasProjectsFragment {
            val args = Bundle()
            args.putString(DEVICE_ID, deviceId)
            val fragment = SpeedglasProjectsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter and bus fields are set before any
        // later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speedglas_edit_projects, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: initUI creates projectAdapter before the presenter is attached and
        // given content, since setContent may lead to displayProjects.
        updateUIEventSubscription()
        initUI()
        presenter.attachView(this)
        presenter.setContent(deviceId)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.speedglas_edit_project, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Reapplies the stored flag, so a menu rebuilt while the sessions screen is on top stays
        // hidden.
        setMenuVisibility(menuVisible)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_create) {
            // Only the create action is handled here. The super result is returned for every item,
            // so the click is not reported as consumed.
            presenter.onSaveProjectClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun updateUIEventSubscription() {
        // Errors are only logged; under Rx rules the stream ends after onError, so no later events
        // reach this consumer.
        uiEventDisposable.add(uiEventBus.getSpeedglasUIObserver().subscribe(Consumer { uiEvent: UIEventBus.SpeedglasUIEvent ->
            Log.i(TAG, "ui event: ${uiEvent.name}")
            when (uiEvent) {
                // On this event the menu is shown again, undoing the hide done in
                // displayProjectSessionScreen.
                UIEventBus.SpeedglasUIEvent.ON_EDIT_PROJECT_SESSION_SCREEN_DESTROY -> {
                    menuVisible = true
                    setMenuVisibility(menuVisible)
                }
                else -> {
                }
            }
        }, Consumer { e: Throwable ->
            Log.e(TAG, "ui bus error: ${e.message}")
        }))
    }


    /**
     * Open dialogs are dismissed and released so they do not outlive the view. The destroy event
     * is posted before the subscription is cleared. clear() leaves the container usable for a
     * later onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroy")
        saveProjectDialog?.dismiss()
        saveProjectDialog = null
        deleteProjectDialog?.dismiss()
        deleteProjectDialog = null
        uiEventBus.sendSpeedglasEvent(UIEventBus.SpeedglasUIEvent.ON_EDIT_PROJECTS_SCREEN_DESTROY)
        uiEventDisposable.clear()
        presenter.detachView(this)
    }

    private fun initUI() {
        initProjectList()
    }

    private fun initProjectList() {
        val linearLayoutManager = LinearLayoutManager(activity)
        val mRecyclerView = view!!.findViewById<RecyclerView>(R.id.projectList)
        mRecyclerView.layoutManager = linearLayoutManager

        // The RecyclerView and the adapter share the same layout manager instance.
        projectAdapter = ProjectAdapter(requireContext(), linearLayoutManager)
        projectAdapter.setListener(object : ProjectAdapter.ActionListener {
            override fun onDelete(model: ProjectModel) {
                Log.i(TAG, "onDelete: ${model.project}")
                presenter.onDeleteProjectClicked(model)
            }

            // Edit does nothing; only delete and click reach the presenter.
            override fun onEdit(model: ProjectModel) {
            }

            override fun onClick(model: ProjectModel) {
                presenter.onProjectClicked(model)
            }
        })
        view!!.findViewById<RecyclerView>(R.id.projectList).adapter = projectAdapter
    }

    override fun displayProjects(projects: List<ProjectModel>) {
        projectAdapter.setItems(projects)
    }

    override fun setProjectSelected(projectModel: ProjectModel) {
        // The model argument is not passed on; the adapter is only asked to refresh its selection.
        projectAdapter.updateSelection()
    }

    override fun showSaveProjectDialog(proposedName: String) {
        // If a save dialog is already open it is kept, so a new proposedName is ignored until that
        // dialog closes.
        saveProjectDialog = saveProjectDialog
                ?: createSaveProjectDialog(proposedName)
    }

    override fun showDeleteProjectDialog(onDelete: Runnable, onCancel: Runnable) {
        // As with saving, the callbacks of a delete dialog that is already showing stay in effect.
        deleteProjectDialog = deleteProjectDialog
                ?: createDeleteProjectDialog(onDelete, onCancel)
    }

    override fun displayProjectSessionScreen(projectModel: ProjectModel) {
        menuVisible = false
        FragmentTransactions.pushFragment(requireActivity(), SpeedglasProjectSessionsFragment.newInstance(deviceId, projectModel.project.id), true)
    }

    private fun createSaveProjectDialog(presetName: String): AlertDialog {
        val dialogBuilder = AlertDialog.Builder(requireContext(), R.style.AppDialogTheme)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.speedglas_save_preset, null, false)
        dialogBuilder.setView(dialogView)
        dialogBuilder.setTitle(R.string.speedglas_presets_save)
        // Back and outside touches do not close the dialog. It closes through its buttons, and the
        // dismiss listener then frees the reference.
        dialogBuilder.setCancelable(false)
        dialogBuilder.setOnDismissListener {
            saveProjectDialog = null
        }

        dialogView.findViewById<CustomEditTextView>(R.id.savePresetEditView).text = presetName
        // Any edit clears an error shown earlier by onError.
        dialogView.findViewById<CustomEditTextView>(R.id.savePresetEditView).observeTextChange(object : CustomEditTextView.ActionListener {
            override fun onTextChanged(s: String?) {
                dialogView.findViewById<CustomEditTextView>(R.id.savePresetEditView).clearError()
            }
        })

        dialogBuilder.setPositiveButton(R.string.save, null)
        // A null listener still lets the negative button close the dialog, which runs the dismiss
        // listener.
        dialogBuilder.setNegativeButton(R.string.dialog_cancel, null)
        val dialog = dialogBuilder.show()
        // Set after show() so the dialog stays open until the save completes
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { clickedView: View? ->
            val presetNameEditView = dialogView.findViewById<CustomEditTextView>(R.id.savePresetEditView)
            val name = presetNameEditView.text
            // onError keeps the dialog open and shows the message on the field. onCompleted
            // dismisses it, and the dismiss listener then nulls saveProjectDialog.
            presenter.onSaveProjectRequested(name, object : SpeedglasProjectsContract.OnProjectSavedListener {
                override fun onError(messageId: Int) {
                    dialogView.findViewById<CustomEditTextView>(R.id.savePresetEditView).setError(messageId)
                }

                override fun onCompleted() {
                    saveProjectDialog?.dismiss()
                }
            })
        }
        return dialog
    }

    private fun createDeleteProjectDialog(onDelete: Runnable, onCancel: Runnable): AlertDialog {
        // The final runnable clears deleteProjectDialog, so the next showDeleteProjectDialog call
        // builds a new dialog with the new callbacks.
        return DialogUtil.showDialog(requireActivity(),
                "Delete project:",
                "DFFtutUKYUKUYMNF",
                true,
                R.string.speedglas_battery_conserve_action, R.string.dialog_cancel,
                Runnable { onDelete.run() },
                object : Runnable {
                    override fun run() {
                        onCancel.run()
                    }
                },
                object : Runnable {
                    override fun run() {
                        deleteProjectDialog = null
                    }
                })
    }
}

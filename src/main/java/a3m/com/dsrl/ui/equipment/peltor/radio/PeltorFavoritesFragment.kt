/*
 * Shows a device's saved radio stations and lets the user play, rename, drag-reorder and
 * swipe-delete them. onViewCreated builds the adapter and drag/swipe helper, shows a progress
 * dialog, attaches the presenter and asks it for content for the device id and preset limit taken
 * from the arguments. The presenter answers through onStationsRetrieved, which fills the adapter
 * and inserts two header rows. Pressing Done validates every title, then sends the titles, and the
 * order if any row moved, back to the presenter. BLE connection state switches the list between
 * enabled and disabled.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectActivity
import a3m.com.dsrl.ui.view.BaseTouchHelperCallback
import a3m.com.dsrl.utils.RadioUtils

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.UiUtils
import com.quaranix.csce.core.ui.view.CustomDivider

import dagger.android.support.AndroidSupportInjection

import java.util.Locale

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_peltor_favorites.*

class PeltorFavoritesFragment : Fragment(), PeltorFavoritesContract.View {

    @Inject
    lateinit var presenter: PeltorFavoritesContract.Presenter

    private lateinit var adapter: PeltorFavoritesAdapter

    // Falls back to an empty id when the fragment was created without arguments.
    private val deviceId: String by lazy {
        arguments?.getString("Device_mac") ?: ""
    }

    // The default only applies when arguments is null; if the bundle exists but lacks the key,
    // Bundle.getInt returns 0.
    private val presetsMaxCount: Int by lazy {
        arguments?.getInt("RadioPresetsMaxCount") ?: RadioUtils.DEFAULT_PRESETS_COUNT
    }

    private var editButton: MenuItem? = null

    private var doneButton: MenuItem? = null

    // Set by the first drag move and cleared only when the presenter reports the new order was
    // saved, so a failed save is retried on the next Done.
    private var isStationsOrderChanged: Boolean = false

    // Created in onViewCreated; until then drag requests from the adapter do nothing.
    private var touchHelper: ItemTouchHelper? = null

    private var progressDialog: AlertDialog? = null

    private val adapterListener = object : PeltorFavoritesAdapter.ActionListener {

        override fun onActionClick(item: Item) {
            presenter.playStation(item)
        }

        override fun onDragStart(viewHolder: RecyclerView.ViewHolder) {
            touchHelper?.startDrag(viewHolder)
        }

        override fun onInfoClick(title: String?) {
            DialogUtil.showTwoTitleDialog(
                requireActivity(),
                R.string.peltor_favorites_headset_title,
                R.string.peltor_favorites_headset_message,
                R.string.peltor_favorites_saved_title,
                R.string.peltor_favorites_saved_message,
                false,
                R.string.dialog_ok,
                null
            )
        }

        override fun onStationTitleChanged(item: Item) {
            UiUtils.hideKeyboard(requireActivity())
        }
    }

    private val motionCallback = object : BaseTouchHelperCallback.MotionCallback {

        // Each visible holder's text listener is told its row's new position before the move, so a
        // title typed afterwards is recorded against the right row; a holder scrolled off screen
        // is null and skipped.
        override fun onItemMove(fromPosition: Int, toPosition: Int) {

            val holderFrom = radioFavoritesList.findViewHolderForAdapterPosition(fromPosition)
            if (holderFrom is PeltorFavoritesAdapter.StationHolder) {
                holderFrom.view.textListener.updatePosition(toPosition)
            }
            val holderTo = radioFavoritesList.findViewHolderForAdapterPosition(toPosition)
            if (holderTo is PeltorFavoritesAdapter.StationHolder) {
                holderTo.view.textListener.updatePosition(fromPosition)
            }

            adapter.moveItem(fromPosition, toPosition)
            if (isStationsOrderChanged.not()) {
                isStationsOrderChanged = true
            }
        }

        // Deletion waits for confirmation: OK removes the station by its own index through the
        // presenter and drops the row locally, while Cancel redraws the row so it slides back into
        // place.
        override fun onItemSwiped(position: Int) {
            val item = adapter.getItem(position) ?: return
            val deleteMessageTemplate = getString(R.string.peltor_station_delete_message)
            val deleteMessage =
                String.format(Locale.getDefault(), deleteMessageTemplate, item.title)

            DialogUtil.showDialog(
                requireActivity(),
                getString(R.string.peltor_station_delete_title),
                deleteMessage,
                false,
                R.string.dialog_ok,
                R.string.dialog_cancel,
                Runnable {
                    presenter.deleteStation(item.index)
                    adapter.deletedItem(position)
                },
                Runnable {
                    adapter.notifyItemChanged(position)
                },
                null
            )
        }

        // Swipe-to-delete is only offered while the adapter is in edit mode.
        override fun isSwipeEnabled() = adapter.isInEditMode()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the presenter is set before any later lifecycle
        // step uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)

        // Needed for the edit and done menu items to be created.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_peltor_favorites, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setTitle(R.string.peltor_favorites)

        adapter = PeltorFavoritesAdapter(requireContext(), presetsMaxCount)

        radioFavoritesList.adapter = adapter
        radioFavoritesList.layoutManager = LinearLayoutManager(context)
        radioFavoritesList.addItemDecoration(CustomDivider(requireActivity(), 0))
        adapter.setActionListener(adapterListener)

        touchHelper =
            ItemTouchHelper(FavoritesTouchHelperCallback(requireActivity(), R.drawable.ic_delete, motionCallback))
        touchHelper?.attachToRecyclerView(radioFavoritesList)

        // Stays up until the first station list arrives outside edit mode, or until the view is
        // destroyed.
        showProgressDialog()

        // The view is attached before setContent so the presenter can call back with stations
        // straight away.
        presenter.attachView(this)
        presenter.setContent(this.deviceId, presetsMaxCount)
    }

    override fun onDestroyView() {
        // Dismissed first so the dialog does not outlive the view it belongs to.
        hideProgressDialog()
        super.onDestroyView()

        // Restores the radio screen title set for the screen underneath.
        requireActivity().setTitle(R.string.peltor_radio)
        presenter.detachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.peltor_favorites, menu)
        super.onCreateOptionsMenu(menu, inflater)

        // Both items are kept so edit and done can swap visibility later.
        menu?.let {
            doneButton = it.findItem(R.id.action_done)
            editButton = it.findItem(R.id.action_edit)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_edit -> {
                doneButton?.isVisible = true
                editButton?.isVisible = false
                adapter.enterEditMode()
            }
            // If any title is invalid, updateStations returns early and the screen stays in edit
            // mode.
            R.id.action_done -> {
                updateStations()
                UiUtils.hideKeyboard(requireActivity())
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onStationsRetrieved(list: List<Item>, presetStationsCount: Int) {
        // Updates arriving while editing are ignored so unsaved renames and moves are not
        // overwritten.
        if (adapter.isInEditMode().not()) {
            adapter.setData(list, presetStationsCount)
            hideProgressDialog()

            // With presetStationsCount 3, the headset header lands at 0, the presets fill 1–3 and
            // the saved header goes to 4; the second index is +1 because the first header already
            // shifted the presets down.
            adapter.addItemAtPosition(
                Item(0, getString(R.string.peltor_favorites_headset_title), -1),
                0
            )
            adapter.addItemAtPosition(
                Item(0, getString(R.string.peltor_favorites_saved_title), -2),
                presetStationsCount + 1
            )
        }
    }

    override fun findConnectionView(): ConnectionStateView = radioFavoritesConnectionView

    override fun onConnectClicked() {
        PeltorReconnectActivity.start(
            requireActivity(),
            deviceId,
            EquipmentType.PELTOR
        )
    }

    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
        // States other than the three listed leave the current enabled state unchanged.
        when (bleConnectionState) {
            BLEConnectionState.READY -> {
                adapter.setEnabled(true)
            }
            BLEConnectionState.DISCONNECTED,
            BLEConnectionState.CONNECTING -> {
                adapter.setEnabled(false)
            }
            else -> {
            }
        }
    }

    override fun onPlayStarted() {
        // Once playback starts, the screen closes itself by going back.
        requireActivity().onBackPressed()
    }

    override fun onStationsOrderUpdated() {
        isStationsOrderChanged = false
    }

    private fun updateStations() {
        // Copied so removing header rows below does not touch the adapter's own list.
        val items = ArrayList(adapter.getItems())

        // Header rows (type 0) are dropped; the remaining stations must have valid titles
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.type == 0) {
                iterator.remove()
                continue
            }
            // The first invalid title aborts the whole save; its error dialog is already shown and
            // nothing reaches the presenter.
            if (isStationTitleValid(item.title).not()) {
                return
            }
        }

        doneButton?.isVisible = false
        editButton?.isVisible = true

        adapter.exitEditMode()
        // Titles are always sent; the order is sent only if a drag happened since the last
        // confirmed save.
        presenter.updateStationTitles(items)
        if (isStationsOrderChanged) {
            presenter.updateStationsOrder(items, adapter.getPresetsCount())
        }
    }

    // An empty title and one longer than MAX_STATION_TITLE_LENGTH each show their own error; a
    // title exactly at the limit passes.
    private fun isStationTitleValid(title: String): Boolean {
        when {
            TextUtils.isEmpty(title) -> {
                DialogUtil.showDialog(
                    requireActivity(),
                    R.string.error_update_failed,
                    R.string.peltor_station_empty_message,
                    R.string.dialog_ok,
                    0,
                    null, null
                )
                return false
            }
            title.length <= RadioUtils.MAX_STATION_TITLE_LENGTH -> {
                return true
            }
            else -> {
                DialogUtil.showDialog(
                    requireActivity(),
                    R.string.error_update_failed,
                    R.string.peltor_station_too_long,
                    R.string.dialog_ok,
                    0, null, null
                )
                return false
            }
        }
    }

    private fun showProgressDialog() {
        progressDialog = DialogUtil.showProgressDialog(requireActivity(), R.string.updating_title)
    }

    // Does nothing if the dialog was never created or is already closed, so repeat calls are
    // harmless.
    private fun hideProgressDialog() {
        progressDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    companion object {

        /**
         * The keys written here must match the ones read by the lazy deviceId and presetsMaxCount
         * properties.
         */
        fun newInstance(deviceId: String, presetsMaxCount: Int): PeltorFavoritesFragment {
            val fragment = PeltorFavoritesFragment()
            val args = Bundle()
            args.putString("Device_mac", deviceId)
            args.putInt("RadioPresetsMaxCount", presetsMaxCount)
            fragment.arguments = args

            return fragment
        }
    }
}

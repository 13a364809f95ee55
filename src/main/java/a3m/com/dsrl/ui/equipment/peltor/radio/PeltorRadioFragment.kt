/*
 * Shows and controls a headset radio: the presenter pushes config data, radio state, station info,
 * presets and connection state into the fragment, and button taps and seek-bar drags go back to
 * the presenter as requests. Config data sets the frequency bounds and preset count and sets
 * `isRadioInitialized`, which gates every click and every seek-bar commit. Seek-bar progress and
 * frequency convert linearly through integer steps derived from those bounds. Listeners are wired
 * before the view is attached to the presenter, and the not-connected dialog is dismissed before
 * the presenter is detached.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.R
import a3m.com.dsrl.architecture.model.RadioParams.RadioRequest
import a3m.com.dsrl.architecture.model.RadioParams.RadioState
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.ble.command.response.peltor.PeltorGetRadioConfigDataResponse
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectActivity
import a3m.com.dsrl.utils.AnalyticsUtils
import a3m.com.dsrl.utils.RadioUtils
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import circularseekbar.com.devadvance.circularseekbar.CircularSeekBar
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.DialogUtil
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.CustomDivider
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_peltor_radio.*
import javax.inject.Inject

class PeltorRadioFragment : Fragment(), PeltorRadioContract.View, View.OnClickListener {

  /**
   * Falls back to an empty string when there are no arguments or the key is absent; the key must
   * match the one written in `newInstance`.
   */
  private val deviceId: String by lazy { arguments?.getString("Device_mac") ?: "" }
  /**
   * Read lazily, so the cast runs only on first use, which is when the reconnect screen is
   * started.
   */
  private val equipmentType: EquipmentType by lazy { arguments?.getSerializable("Device_type") as EquipmentType }

  @Inject
  lateinit var presenter: PeltorRadioContract.Presenter

  private var adapter: PeltorFavoritesRadioAdapter? = null

  private var favoriteIcon: Drawable? = null
  private var nonFavoriteIcon: Drawable? = null

  /**
   * Starts as powered off, so the first play tap sends a power-up request.
   */
  private var radioState: RadioState = RadioState.POWERED_OFF
  /**
   * Stays zero until `setRadioConfigData` runs; the frequency and progress conversions depend on
   * it and on the two bounds below.
   */
  private var presetsMaxCount: Int = 0
  private var lowerBoundFrequency: Int = 0
  private var upperBoundFrequency: Int = 0

  /**
   * Set once by `setRadioConfigData`; until then all clicks and seek-bar releases are ignored.
   */
  private var isRadioInitialized = false
  /**
   * True only while a finger is on the seek bar; it drives the live frequency label and blocks the
   * next and previous buttons.
   */
  private var isSearchDragging = false
  /**
   * Blocks repeated favorite presses until `enableFavoriteAction` or `setFavoriteState` clears it.
   */
  private var isSettingFavorite = false

  private var notConnectedDialog: AlertDialog? = null

  companion object {
    fun newInstance(deviceId: String, equipmentType: EquipmentType): PeltorRadioFragment =
        PeltorRadioFragment().apply {
          arguments = Bundle().apply {
            putString("Device_mac", deviceId)
            putSerializable("Device_type", equipmentType)
          }
        }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs first so the `presenter` field is set before any lifecycle callback uses it.
    AndroidSupportInjection.inject(this)
    super.onCreate(savedInstanceState)
    setHasOptionsMenu(true)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
      inflater.inflate(R.layout.fragment_peltor_radio, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initUI()
    // Attaching before `setContent` gives the presenter a view to call back while it loads the
    // content.
    presenter.attachView(this)
    presenter.setContent(deviceId, getString(R.string.peltor_station_default_title))
    favoriteIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_radio_favorite_fill)
    nonFavoriteIcon = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_radio_favorite_empty)
    AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.PELTOR_RADIO)
  }

  override fun onDestroyView() {
    // Dismissing the dialog here keeps it from outliving the view it was shown for.
    hideNotConnectedDialog()
    presenter.detachView(this)
    super.onDestroyView()
  }

  private fun initUI() {
    radioFavoriteLabelView.setOnClickListener(this)
    radioFavoritesEditView.setOnClickListener(this)
    radioNextImageView.setOnClickListener(this)
    radioPreviousImageView.setOnClickListener(this)
    radioPlayImageView.setOnClickListener(this)
    radioSeekBarView.setOnSeekBarChangeListener(object : CircularSeekBar.OnCircularSeekBarChangeListener {

      // Only drags update the label; progress set by `updateCurrentStationInfo` does not change
      // it, because the dragging flag is false then.
      override fun onProgressChanged(circularSeekBar: CircularSeekBar, progress: Int, fromUser: Boolean) {
        L.d("Progress changed: $progress, isSearching: $isSearchDragging")
        if (isSearchDragging) {
          val frequency = frequencyFor(progress)
          L.d("Parsed frequency is $frequency")
          // Skips non-positive results, for example frequency 0 while both bounds are still zero
          // before config data arrives.
          if(frequency<=0){return}
          radioStationNumberView.text = RadioUtils.formatFrequency(frequency)
        }
      }

      override fun onStartTrackingTouch(seekBar: CircularSeekBar) {
        L.i("onStartTrackingTouch")
        isSearchDragging = true
      }

      // Sends one request per drag, on release, using the final progress rather than each
      // intermediate value.
      override fun onStopTrackingTouch(seekBar: CircularSeekBar) {
        isSearchDragging = false
        if (!isRadioInitialized) return
        val frequency = frequencyFor(seekBar.progress)
        L.i("onStopTrackingTouch on progress: ${seekBar.progress}, freq is $frequency")
        presenter.onFrequencyChangeRequested(frequency)
      }

    })
    // Built with whatever `presetsMaxCount` holds when the view is created.
    adapter = PeltorFavoritesRadioAdapter(requireContext(), presetsMaxCount)
    radioFavoritesList.adapter = adapter
    radioFavoritesList.layoutManager = LinearLayoutManager(requireContext())
    radioFavoritesList.addItemDecoration(CustomDivider(requireActivity(), 42))
    adapter?.setActionListener(object : PeltorFavoritesAdapter.ActionListener {
      override fun onDragStart(viewHolder: RecyclerView.ViewHolder) {

      }

      override fun onStationTitleChanged(item: Item) {

      }

      // Tapping a favorite row tunes the radio to that row's frequency.
      override fun onActionClick(item: Item) {
        presenter.onFrequencyChangeRequested(item.frequencyValue)
      }

      override fun onInfoClick(title: String?) {
      }
    })

  }

  override fun onClick(view: View) {
    if (!isRadioInitialized) return
    when (view.id) {
      R.id.radioFavoriteLabelView -> {
        // Only the first press is sent; the flag stays set until the presenter responds.
        if (!isSettingFavorite) {
          isSettingFavorite = true
          presenter.onFavoriteButtonPressed()
        }
      }
      R.id.radioFavoritesEditView -> {
        FragmentTransactions.pushFragment(requireActivity(), PeltorFavoritesFragment.newInstance(deviceId, presetsMaxCount), true,
            FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
      }
      R.id.radioNextImageView -> {
        if (!isSearchDragging) {
          presenter.onRadioModeRequested(RadioRequest.SEARCH_UP)
          // The buttons stay disabled until `updateCurrentStationInfo` or a powered-off state
          // enables them again.
          disableSearchButtons()
        }
      }

      R.id.radioPlayImageView -> {
        // The play button toggles power based on the last state the presenter reported.
        if (radioState == RadioState.POWERED_OFF) {
          presenter.onRadioModeRequested(RadioRequest.POWER_UP)
        } else {
          presenter.onRadioModeRequested(RadioRequest.POWER_DOWN)
        }
      }
      R.id.radioPreviousImageView -> {
        if (!isSearchDragging) {
          presenter.onRadioModeRequested(RadioRequest.SEARCH_DOWN)
          disableSearchButtons()
        }
      }
    }
  }

  /**
   * The power-on, searching and tuning states all show the stop icon, and only powered-off also
   * re-enables the search buttons.
   */
  override fun setRadioState(radioState: RadioState) {
    this.radioState = radioState
    val buttonImage = when (radioState) {
      RadioState.POWERED_ON, RadioState.SEARCHING, RadioState.TUNING_IN -> R.drawable.ic_radio_stop
      RadioState.POWERED_OFF -> {
        enableSearchButtons()
        R.drawable.ic_radio_play
      }
    }
    radioPlayImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), buttonImage))
  }

  override fun setRadioConfigData(response: PeltorGetRadioConfigDataResponse) {
    presetsMaxCount = response.maxNumberStations
    upperBoundFrequency = response.upperFrequencyBound
    lowerBoundFrequency = response.lowerFrequencyBound
    isRadioInitialized = true
  }

  override fun updateCurrentStationInfo(frequency: Int, isFavorite: Boolean, title: String) {
    enableSearchButtons()
    // A zero frequency means no station: the search buttons are enabled again but the display and
    // seek bar keep their old values.
    if (frequency == 0) {
      return
    }
    radioStationNumberView.text = RadioUtils.formatFrequency(frequency)
    radioStationNameView.text = title
    adapter?.setCurrentFrequency(frequency)
    setFavoriteState(isFavorite)
    // Moves the seek bar to match the station, without changing the label, because no drag is in
    // progress.
    val progress = this.progressFor(frequency)
    radioSeekBarView.progress = progress
  }


  override fun makeStationFavorite(frequency: Int) {
    FragmentTransactions.pushFragment(requireActivity(), PeltorNewFavoriteFragment.newInstance(deviceId, frequency, presetsMaxCount), true,
        FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
  }

  override fun removeStationFromFavorites() {
    setFavoriteState(false)
    radioStationNameView.text = ""
  }

  override fun enableFavoriteAction() {
    isSettingFavorite = false
  }

  override fun setRadioAvailable(isAvailable: Boolean) {
    radioStationNameView.isEnabled = isAvailable
    radioStationNumberView.isEnabled = isAvailable
    radioFavoriteLabelView.isEnabled = isAvailable
    radioNextImageView.isEnabled = isAvailable
    radioPreviousImageView.isEnabled = isAvailable
    radioSeekBarView.setIsTouchEnabled(isAvailable)
    radioStationNameView.alpha = if (isAvailable) 1f else 0.5f
    radioStationNumberView.alpha = if (isAvailable) 1f else 0.5f
    radioFavoriteLabelView.alpha = if (isAvailable) 1f else 0.5f
    radioNextImageView.alpha = if (isAvailable) 1f else 0.5f
    radioPreviousImageView.alpha = if (isAvailable) 1f else 0.5f
    radioSeekBarView.alpha = if (isAvailable) 1f else 0.5f
  }

  /**
   * For 5 items with 3 presets, `setData` runs first, then the headset header goes to position 0
   * so presets occupy 1 to 3 and the saved header goes to 4. With 0 presets, only the saved header
   * is added, at position 0. When every item is a preset, the saved header is skipped.
   */
  override fun updatePresetStations(itemList: List<Item>, presetStationsCount: Int) {
    L.i("PeltorRadioFragment received radio stations: $itemList")
    radioNoPresetsTitleView.visibility = if (itemList.isEmpty()) View.VISIBLE else View.GONE
    adapter?.setData(itemList, presetStationsCount)
    if (itemList.isNotEmpty()) {
      if (presetStationsCount > 0) {
        adapter?.addItemAtPosition(Item(0, getString(R.string.peltor_favorites_headset_title), -1), 0)
      }
      if (itemList.size > presetStationsCount) {
        adapter?.addItemAtPosition(Item(0, getString(R.string.peltor_favorites_saved_title), -2),
            when {
              presetStationsCount > 0 -> presetStationsCount + 1
              else -> 0
            })
      }
    }
  }

  override fun displayConnectionState(bleConnectionState: BLEConnectionState) {
    // Disables the radio controls first for every state; `READY` re-enables only the list, the
    // edit button and the play button, and the rest wait for `setRadioAvailable(true)`.
    setRadioAvailable(false)
    when (bleConnectionState) {
      BLEConnectionState.DISCONNECTED, BLEConnectionState.CONNECTING -> {
        setRadioState(RadioState.POWERED_OFF)
        adapter?.setEnabled(false)

        radioFavoritesEditView.isEnabled = false
        radioPlayImageView.isEnabled = false

        radioFavoritesEditView.alpha = 0.5f
        radioPlayImageView.alpha = 0.5f
      }
      BLEConnectionState.READY -> {
        adapter?.setEnabled(true)
        radioFavoritesEditView.isEnabled = true
        radioPlayImageView.isEnabled = true
        radioFavoritesEditView.alpha = 1f
        radioPlayImageView.alpha = 1f
      }
      else -> { /* do nothing */
      }
    }
  }


  override fun onConnectClicked() = PeltorReconnectActivity.start(requireActivity(), deviceId, equipmentType)

  override fun showNotConnectedDialog() {
    // Clears any earlier dialog first, so the field holds only the one currently shown.
    hideProgress()
    hideNotConnectedDialog()
    notConnectedDialog = DialogUtil.showDialog(
        requireActivity(),
        getString(R.string.error_update_failed),
        getString(R.string.equip_error),
        true,
        R.string.dialog_ok,
        0,
        null,
        null,
        null
    )
  }

  /**
   * The elvis branch returns `Unit` when no dialog exists, to match the declared return type.
   */
  override fun hideNotConnectedDialog() = notConnectedDialog?.let { if (it.isShowing) it.dismiss() } ?: Unit

  override fun showProgress() {
    radioProgressView.visibility = View.VISIBLE
  }

  override fun hideProgress() {
    radioProgressView.visibility = View.GONE
  }

  override fun close() = requireActivity().finish()

  override fun findConnectionView(): ConnectionStateView = radioBleConnectionStateView

  /**
   * The step is truncated before multiplying. With lower 87500, upper 108000 and max 100, the step
   * is 205 and progress 50 gives 97750. With max 300, the step is 68 and full progress gives
   * 107900.
   */
  private fun frequencyFor(progress: Int): Int =
      lowerBoundFrequency + (upperBoundFrequency - lowerBoundFrequency) / radioSeekBarView.max * progress

  /**
   * This is the inverse of `frequencyFor`: (97750 - 87500) / 205 = 50. It needs a range of at
   * least `max`, otherwise the step is zero and the division throws `ArithmeticException`.
   */
  private fun progressFor(frequency: Int): Int =
      (frequency - lowerBoundFrequency) / ((upperBoundFrequency - lowerBoundFrequency) / radioSeekBarView.max)

  private fun enableSearchButtons() {
    radioPreviousImageView.isEnabled = true
    radioNextImageView.isEnabled = true
  }

  private fun disableSearchButtons() {
    radioNextImageView.isEnabled = false
    radioPreviousImageView.isEnabled = false
  }

  private fun setFavoriteState(isFavorite: Boolean) {
    // Any station update that reaches this point also releases the pending favorite press.
    isSettingFavorite = false
    val favoriteIcon = if (isFavorite) this.favoriteIcon else nonFavoriteIcon
    radioFavoriteLabelView.setCompoundDrawablesWithIntrinsicBounds(null, favoriteIcon, null, null)
    radioFavoriteLabelView.setText(if (isFavorite) R.string.peltor_radio_station_favorited else R.string.peltor_radio_station_favorite)
  }

}

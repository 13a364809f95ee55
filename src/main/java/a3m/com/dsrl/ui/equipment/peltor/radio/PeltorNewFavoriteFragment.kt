/*
 * Shows the screen for saving the tuned frequency as a named favorite on a Peltor device, and
 * hands the save to an injected presenter. Device id, frequency and preset limit come from the
 * arguments. The presenter prefills a default name through setDefaultName. A menu action validates
 * the typed name and calls makeStationFavorite; the presenter then calls finishAddingStation,
 * which closes the screen.
 */
package a3m.com.dsrl.ui.equipment.peltor.radio

import a3m.com.dsrl.R
import a3m.com.dsrl.utils.AnalyticsUtils
import a3m.com.dsrl.utils.RadioUtils
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.csce.core.ui.utils.UiUtils
import com.quaranix.csce.core.ui.view.CustomEditTextView
import dagger.android.support.AndroidSupportInjection
import java.util.Locale
import javax.inject.Inject

class PeltorNewFavoriteFragment : Fragment(), PeltorNewFavoriteContract.View {

    @Inject
    lateinit var presenter: PeltorNewFavoriteContract.Presenter

    /**
     * Read lazily from the arguments set by newInstance. Bundle.getInt gives 0 for a missing key,
     * so the fallbacks here apply only when there are no arguments at all.
     */
    private val deviceId: String by lazy { arguments?.getString(ARG_DEVICE_ID) ?: "" }
    private val frequency: Int by lazy { arguments?.getInt(ARG_FREQUENCY) ?: 0 }
    private val presetsMaxCount: Int by lazy { arguments?.getInt(ARG_PRESETS_MAX_COUNT) ?: RadioUtils.DEFAULT_PRESETS_COUNT }

    /**
     * Set once a valid name has been sent to the presenter. While it is true, later menu
     * selections are ignored, so repeated taps cannot send a second write.
     */
    private var isSettingFavorite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_peltor_radio_new_favorite, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.peltor_station_new_title)

        (this.view!!.findViewById(R.id.peltorStationTitleView) as TextView).text = RadioUtils.formatFrequency(frequency)
        (this.view!!.findViewById(R.id.peltorStationNameView) as CustomEditTextView).focus()
        // The keyboard opened here for the focused name field is closed again in onPause.
        UiUtils.showKeyboard(activity)

        // Attach must come before setContent, because setContent calls back into the view to
        // prefill the name. If the view were not attached, that call would be skipped.
        presenter.attachView(this)
        presenter.setContent(deviceId, presetsMaxCount)

        AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.PELTOR_FAVORITES)
    }

    override fun onPause() {
        super.onPause()
        UiUtils.hideKeyboard(activity)
    }

    override fun onDestroyView() {
        // Detaching also disposes any headset write still in flight. Neither its database update
        // nor finishAddingStation then runs.
        requireActivity().setTitle(R.string.peltor_radio)
        presenter.detachView(this)
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.peltor_new_favorite, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * No item id is checked, so any selection starts the save. The old error is cleared first so
     * it does not outlive a corrected name.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (!isSettingFavorite) {
            UiUtils.hideKeyboard(requireActivity())
            (view!!.findViewById(R.id.peltorStationNameView) as CustomEditTextView).clearError()
            val stationTitle = (view!!.findViewById(R.id.peltorStationNameView) as CustomEditTextView).text
            if (isStationTitleValid(stationTitle)) {
                isSettingFavorite = true
                presenter.makeStationFavorite((view!!.findViewById(R.id.peltorStationNameView) as CustomEditTextView).text, frequency)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finishAddingStation() {
        requireActivity().onBackPressed()
    }

    override fun setDefaultName(stationIndex: Int) {
        // Joins the default title string and the index with a space in the device locale; index 3
        // gives the default title followed by " 3".
        val defaultStationName = String.format(Locale.getDefault(),"%s %d", getString(R.string.peltor_station_default_title), stationIndex)
        (view!!.findViewById(R.id.peltorStationNameView) as CustomEditTextView).text = defaultStationName
    }

    /**
     * Sets the matching error and returns false when the title is empty or longer than
     * RadioUtils.MAX_STATION_TITLE_LENGTH. A title of exactly that length passes.
     */
    private fun isStationTitleValid(title: String) : Boolean {
        when {
            TextUtils.isEmpty(title) -> {
                (view!!.findViewById(R.id.peltorStationNameView) as CustomEditTextView).setError(R.string.peltor_station_empty_message)
            }
            title.length > RadioUtils.MAX_STATION_TITLE_LENGTH -> {
                (view!!.findViewById(R.id.peltorStationNameView) as CustomEditTextView).setError(R.string.peltor_station_too_long)
            }
            else -> {
                return true
            }
        }
        return false
    }

    companion object {
        private const val ARG_DEVICE_ID = "Device_mac"
        private const val ARG_FREQUENCY = "RadioFrequency"
        private const val ARG_PRESETS_MAX_COUNT = "RadioPresetsMaxCount"

        fun newInstance(deviceId: String,
                        frequency: Int,
                        presetsMaxCount: Int) : PeltorNewFavoriteFragment {
            val fragment = PeltorNewFavoriteFragment()
            val args = Bundle().apply {
                putString(ARG_DEVICE_ID, deviceId)
                putInt(ARG_FREQUENCY, frequency)
                putInt(ARG_PRESETS_MAX_COUNT, presetsMaxCount)
            }
            fragment.arguments = args
            return fragment
        }
    }
}

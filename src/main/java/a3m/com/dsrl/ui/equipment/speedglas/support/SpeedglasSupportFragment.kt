/*
 * Builds a support screen for one device, listing manuals, videos and links in sections, and opens
 * each one when its action is tapped. newInstance stores the device id and equipment type as
 * arguments, which are read lazily; the type picks which item catalog is rendered. onViewCreated
 * adds a header per section type, then that section's matching items, each wired to open a web
 * address or, for manuals while offline, PDFActivity. The presenter is attached after the views
 * exist, given the device id, and detached in onDestroyView; it reaches the banner through
 * findConnectionView and triggers onConnectClicked.
 */
package a3m.com.dsrl.ui.equipment.speedglas.support

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.ConnectionStateView
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectActivity
import a3m.com.dsrl.ui.support.PDFActivity
import a3m.com.dsrl.utils.AnalyticsUtils
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.architecture.utils.NetworkUtils
import com.quaranix.csce.core.ui.utils.IntentUtils
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.fragment_speedglas_support.*
import kotlinx.android.synthetic.main.view_support_item.view.*
import java.util.Locale
import javax.inject.Inject

class SpeedglasSupportFragment : Fragment(), SpeedglasSupportContract.View {

    companion object {

        /**
         * These keys are shared by newInstance and the lazy readers below, so both sides must use
         * the same constants.
         */
        private const val DEVICE_ID: String = "DEVICE_ID"
        private const val EQUIPMENT_TYPE: String = "EQUIPMENT_TYPE"

        /**
         * Use this rather than the constructor: deviceId and type are read only from the arguments
         * Bundle, which the platform keeps when it recreates the fragment.
         */
        fun newInstance(deviceId: String, type: EquipmentType): SpeedglasSupportFragment {
            val instance = SpeedglasSupportFragment()
            val args = Bundle()
            args.putString(DEVICE_ID, deviceId)
            args.putSerializable(EQUIPMENT_TYPE, type)
            instance.arguments = args
            return instance
        }
    }

    @Inject
    lateinit var presenter: SpeedglasSupportContract.Presenter
    /**
     * Falls back to an empty string when the arguments or the key are missing, so the presenter
     * would then receive an empty id.
     */
    private val deviceId: String by lazy { arguments?.getString(DEVICE_ID, "") ?: "" }
    /**
     * Unlike deviceId there is no fallback: reading this without an EQUIPMENT_TYPE argument fails
     * the cast, so the fragment must come from newInstance.
     */
    private val type: EquipmentType by lazy { arguments?.getSerializable(EQUIPMENT_TYPE) as EquipmentType }
    /**
     * Captured once at construction, so a locale change only affects document choice once the
     * fragment is recreated.
     */
    private val locale: Locale = Locale.getDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so presenter is set before any later lifecycle step
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speedglas_support, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inflater = LayoutInflater.from(requireContext())
        val activity = requireActivity()
        val supportActions: ArrayList<TextView> = arrayListOf()
        // Sections follow the declaration order of SpeedglasSupportType (PDF, VIDEO, LINK); each
        // header is added before its items so the items land under it in the container.
        SpeedglasSupportType.values().forEach {
            val header: TextView = inflater.inflate(R.layout.view_speedglas_support_header, supportContainerView, false) as TextView
            // The section title is a format string filled with the model name from the equipment
            // type's modelResId.
            header.text = resources.getString(it.titleRes, resources.getString(type.modelResId))
            supportContainerView.addView(header)
            // Both G5_01 variants share one catalog; any other equipment type gets the three
            // headers with no items beneath them.
            when (type) {
                EquipmentType.SPEEDGLASS_G5_01_VC -> renderItems(SpeedglasSupport01.values().toList(), it, supportActions)
                EquipmentType.SPEEDGLASS_G5_01_TW -> renderItems(SpeedglasSupport01.values().toList(), it, supportActions)
                EquipmentType.SPEEDGLASS_G5_02 -> renderItems(SpeedglasSupport02.values().toList(), it, supportActions)
                else -> {

                }
            }
        }


        speedglasSupportWiFiSettingsView.setOnClickListener {
            IntentUtils.openWiFiSettingsIntent(activity)
        }
        // The view is attached first, then the presenter is given the device id to load content
        // for.
        presenter.attachView(this)
        presenter.setContent(deviceId)
        AnalyticsUtils.logEnterScreen(AnalyticsUtils.Screen.SPEEDGLAS_SUPPORT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attachView in onViewCreated, so the presenter is released whenever this
        // layout is torn down.
        presenter.detachView(this)
    }

    override fun findConnectionView(): ConnectionStateView {
        // Hands the presenter the banner view from this layout, which exists only between
        // onViewCreated and onDestroyView.
        return speedglasSupportConnectionStateView
    }

    override fun displayConnectionState(bleConnectionState: BLEConnectionState) {

    }

    override fun onConnectClicked() {
        // Passes both arguments on so the reconnect screen targets the same device and model.
        SpeedglasReconnectActivity.start(requireContext(), deviceId, type)
    }

    override fun updateBannerState(connectionState: BLEConnectionState) {
        super.updateBannerState(connectionState)

    }
    /*
     * Helpers
     */

    private fun renderItems(items: List<SupportItem>, targetType: SpeedglasSupportType, actionViews: ArrayList<TextView>) {
        // Filters the whole catalog once per section, so each item appears under exactly one
        // header in its enum order; for example PDF over SpeedglasSupport01 yields
        // CARE_AND_MAINTENANCE, WELDING_HELMET, TASK_LIGHT, WELDING_FILTER.
        items.forEach { item ->
            if (targetType == item.type) {
                actionViews.add(renderSupportItem(targetType, item))
            }
        }
    }

    /**
     * Inflates one item row, resolves which address and file name its action uses, appends the row
     * to the container, and returns the row's action view.
     */
    private fun renderSupportItem(supportType: SpeedglasSupportType, item: SupportItem): TextView {
        val activity = requireActivity()
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.view_support_item, supportContainerView, false)
        val iconDrawable = ContextCompat.getDrawable(activity, item.iconRes)
        lateinit var link: String
        lateinit var fileName: String

        // A non-empty content wins and serves as both link and file name, which is how VIDEO and
        // LINK items carry their address.
        if (item.content.isNotEmpty()) {
            link = item.content
            fileName = item.content
        } else {
            // Without localized documents both stay unset
            item.localizedContent?.let { localizedContent ->
                link = localizedContent[locale]?.link ?: localizedContent[Locale.ENGLISH]?.link ?: ""
                fileName = localizedContent[locale]?.fileName ?: localizedContent[Locale.ENGLISH]?.fileName ?: ""
            }
        }

        view.speedglasSupportItemIconView.setImageDrawable(iconDrawable)
        view.speedglasSupportItemTitleView.setText(item.titleRes)
        view.speedglasSupportItemDescriptionView.setText(item.descriptionRes)
        view.speedglasSupportItemActionView.setText(supportType.actionRes)
        view.speedglasSupportItemActionView.setOnClickListener {
            when (supportType) {
                SpeedglasSupportType.PDF -> {
                    // Online, the PDF opens from its web link; offline, only the file name is
                    // handed to PDFActivity.
                    if (NetworkUtils.isConnected(context, true)) {
                        IntentUtils.openViewIntent(activity, link)
                    } else {
                        PDFActivity.start(activity, fileName)
                    }
                }
                SpeedglasSupportType.VIDEO -> {
                    // For VIDEO and LINK items fileName holds the content address, since their
                    // content is non-empty.
                    IntentUtils.openViewIntent(activity, fileName)
                    // Only VIDEO and LINK taps are logged here; PDF opens are not.
                    AnalyticsUtils.logSpeedglasSupportLinkUsage()
                }
                SpeedglasSupportType.LINK -> {
                    IntentUtils.openViewIntent(activity, fileName)
                    AnalyticsUtils.logSpeedglasSupportLinkUsage()
                }
            }
        }
        supportContainerView.addView(view)
        // Returned so the caller can collect the action views.
        return view.speedglasSupportItemActionView
    }

    /**
     * Declaration order sets section order on screen; titleRes is a format string taking the model
     * name and actionRes labels each item's button.
     */
    enum class SpeedglasSupportType(val titleRes: Int, val actionRes: Int) {
        PDF(R.string.manuals_model_s, R.string.hygiene_action_view),
        VIDEO(R.string.videos_model_s, R.string.play),
        LINK(R.string.links_model_s, R.string.hygiene_action_view)
    }

    /**
     * link is opened when the network is connected, fileName is used otherwise.
     */
    private interface SpeedglasDocument {
        val fileName: String
        val link: String
    }

    /**
     * When content is non-empty, localizedContent is ignored; PDF items leave content empty and
     * rely on the map.
     */
    private interface SupportItem {
        val type: SpeedglasSupportType
        val content: String
        val localizedContent: HashMap<Locale, SpeedglasDocument>?
        val titleRes: Int
        val descriptionRes: Int
        val iconRes: Int
    }

    /**
     * The _US variants are mapped for US and both Canadian locales in SpeedglasSupport01; the rest
     * are reached only through the English key.
     */
    private enum class Doc01(override val fileName: String, override val link: String) : SpeedglasDocument {
        CARE_AND_MAINTENANCE_DOC(
            "Speedglas_G5_01_maintenance_tips.pdf",
            "https://media.vendor.example/docs/g5-01-care-and-maintenance.pdf"),
        CARE_AND_MAINTENANCE_DOC_US(
            "Speedglas_G5_01_maintenance_tips_us.pdf",
            "https://media.vendor.example/docs/g5-01-replacement-parts.pdf"),
        WELDING_HELMET_DOC(
            "Speedglas_G5_01_helmet_manual.pdf",
            "https://media.vendor.example/docs/g5-01-welding-helmet.pdf"),
        WELDING_HELMET_DOC_US(
            "Speedglas_G5_01_helmet_manual_us.pdf",
            "https://media.vendor.example/docs/g5-01-user-instructions.pdf"),
        TASK_LIGHT_DOC(
            "Speedglas_G5_01_tasklight.pdf",
            "https://media.vendor.example/docs/g5-01-task-light.pdf"),
        WELDING_FILTER_DOC(
            "Speedglas_G5_01_welding_filter.pdf",
            "https://media.vendor.example/docs/g5-01-welding-filter.pdf")
    }

    /**
     * Only English entries exist for these, so every locale resolves them through the English key
     * or fallback.
     */
    private enum class Doc02(override val fileName: String, override val link: String) : SpeedglasDocument {
        CARE_AND_MAINTENANCE_DOC(
            "Speedglas_G5_02_maintenance_tips.pdf",
            "https://media.vendor.example/docs/g5-02-maintenance-tips.pdf"),
        WELDING_HELMET_DOC(
            "Speedglas_G5_02_helmet_manual.pdf",
            "https://media.vendor.example/docs/g5-02-welding-helmet.pdf")
    }

    /**
     * Catalog for both G5_01 equipment types; declaration order is display order within each
     * section.
     */
    private enum class SpeedglasSupport01(override val type: SpeedglasSupportType,
                                          override val content: String,
                                          override val localizedContent: HashMap<Locale, SpeedglasDocument>?,
                                          @StringRes override val titleRes: Int,
                                          @StringRes override val descriptionRes: Int,
                                          @DrawableRes override val iconRes: Int) : SupportItem {
        CARE_AND_MAINTENANCE(
            SpeedglasSupportType.PDF,
            "",
            hashMapOf(
                Locale.ENGLISH to Doc01.CARE_AND_MAINTENANCE_DOC,
                Locale.US to Doc01.CARE_AND_MAINTENANCE_DOC_US,
                Locale.CANADA to Doc01.CARE_AND_MAINTENANCE_DOC_US,
                Locale.CANADA_FRENCH to Doc01.CARE_AND_MAINTENANCE_DOC_US
            ),
            R.string.care_and_maintenance,
            R.string.manual,
            R.drawable.ic_document_support),
        WELDING_HELMET(
            SpeedglasSupportType.PDF,
            "",
            hashMapOf(
                Locale.ENGLISH to Doc01.WELDING_HELMET_DOC,
                Locale.US to Doc01.WELDING_HELMET_DOC_US,
                Locale.CANADA to Doc01.WELDING_HELMET_DOC_US,
                Locale.CANADA_FRENCH to Doc01.WELDING_HELMET_DOC_US),
            R.string.welding_helmet,
            R.string.manual,
            R.drawable.ic_document_support),
        TASK_LIGHT(
            SpeedglasSupportType.PDF,
            "",
            hashMapOf(Locale.ENGLISH to Doc01.TASK_LIGHT_DOC),
            R.string.task_light,
            R.string.manual,
            R.drawable.ic_document_support),
        WELDING_FILTER(
            SpeedglasSupportType.PDF,
            "",
            hashMapOf(Locale.ENGLISH to Doc01.WELDING_FILTER_DOC),
            R.string.welding_filter,
            R.string.manual,
            R.drawable.ic_document_support),
        /**
         * Its content serves as both link and file name, so a tap opens this address regardless of
         * network state.
         */
        CARE_AND_MAINTENANCE_FILM(
            SpeedglasSupportType.VIDEO,
            "https://www.youtube.com/user/ExampleWeldingChannel",
            null,
            R.string.care_and_maintenance_films,
            R.string.speedglas_youtube_channel,
            R.drawable.ic_website_support),
        WELDING_CERT_LINK(
            SpeedglasSupportType.LINK,
            "https://www.vendor.example/welding/certs",
            null,
            R.string.welding_helmet,
            R.string.link_to_the_3m_regulatory_certificates_website,
            R.drawable.ic_website_support),
        WELDING_HELMETS_LINK(
            SpeedglasSupportType.LINK,
            "http://www.helmets.example/",
            null,
            R.string.welding_helmet,
            R.string.link_to_the_3m_website,
            R.drawable.ic_website_support),
    }

    /**
     * Catalog for G5_02: same film and links as the 01 catalog but only two manuals, each with a
     * single English document.
     */
    private enum class SpeedglasSupport02(override val type: SpeedglasSupportType,
                                          override val content: String,
                                          override val localizedContent: HashMap<Locale, SpeedglasDocument>?,
                                          @StringRes override val titleRes: Int,
                                          @StringRes override val descriptionRes: Int,
                                          @DrawableRes override val iconRes: Int) : SupportItem {
        CARE_AND_MAINTENANCE(
            SpeedglasSupportType.PDF,
            "",
            hashMapOf(Locale.ENGLISH to Doc02.CARE_AND_MAINTENANCE_DOC),
            R.string.care_and_maintenance,
            R.string.manual,
            R.drawable.ic_document_support),
        WELDING_HELMET(
            SpeedglasSupportType.PDF,
            "",
            hashMapOf(Locale.ENGLISH to Doc02.WELDING_HELMET_DOC),
            R.string.welding_helmet,
            R.string.manual,
            R.drawable.ic_document_support),
        CARE_AND_MAINTENANCE_FILM(
            SpeedglasSupportType.VIDEO,
            "https://www.youtube.com/user/ExampleWeldingChannel",
            null,
            R.string.care_and_maintenance_films,
            R.string.speedglas_youtube_channel,
            R.drawable.ic_website_support),
        WELDING_CERT_LINK(
            SpeedglasSupportType.LINK,
            "https://www.vendor.example/welding/certs",
            null,
            R.string.welding_helmet,
            R.string.link_to_the_3m_regulatory_certificates_website,
            R.drawable.ic_website_support),
        WELDING_HELMETS_LINK(
            SpeedglasSupportType.LINK,
            "http://www.helmets.example/",
            null,
            R.string.welding_helmet,
            R.string.link_to_the_3m_website,
            R.drawable.ic_website_support),
    }

}

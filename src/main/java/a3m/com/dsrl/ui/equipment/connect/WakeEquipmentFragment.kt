/*
 * Shows a setup screen that asks the user to wake one piece of equipment, then moves on to the add
 * flow for that equipment type. newInstance packs the type and a flag into the arguments, and the
 * lazy properties read them back. onViewCreated fills the screen through setContent and leaves at
 * once if the type has no content. The Next button routes through showNextScreen and then logs
 * analytics. For PELTOR and PELTOR_HELMET with the flag set, an identify screen comes first and
 * replaces itself with an unflagged instance of this fragment.
 */
package a3m.com.dsrl.ui.equipment.connect

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.add.AddEquipmentActivity
import a3m.com.dsrl.ui.equipment.speedglas.connect.AddSpeedglasActivity
import a3m.com.dsrl.utils.AnalyticsUtils
import a3m.com.dsrl.utils.EquipmentTypeHelper

import android.content.Intent
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import com.quaranix.csce.core.ui.view.setHtml

import kotlinx.android.synthetic.main.fragment_equipment_wake.*

class WakeEquipmentFragment : Fragment() {

    companion object {
        /**
         * Bundle keys here must match the ones the lazy properties read. The flag defaults to
         * false, so most callers get the plain wake screen.
         */
        fun newInstance(
                typeDeviceItem: EquipmentType,
                isNeedShowIdentifyEquipment: Boolean = false
        ): WakeEquipmentFragment {
            val fragment = WakeEquipmentFragment()
            val bundle = Bundle()
            bundle.putSerializable("Device_type", typeDeviceItem)
            bundle.putBoolean("Is_need_show_identify_equipment", isNeedShowIdentifyEquipment)
            fragment.arguments = bundle
            return fragment
        }
    }

    // Read on first access, which is in onViewCreated. The fragment must be built through
    // newInstance, because a missing argument makes the cast throw.
    private val type: EquipmentType by lazy { arguments?.getSerializable("Device_type") as EquipmentType }

    // A missing key falls back to false, but null arguments would make the cast to Boolean throw.
    private val isNeedShowIdentifyEquipment: Boolean by lazy { arguments?.getBoolean("Is_need_show_identify_equipment", false) as Boolean }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater
            .inflate(R.layout.fragment_equipment_wake, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For a type that setContent does not handle, leaving is posted so it runs after view
        // creation finishes. The return skips setting the title and wiring the buttons.
        if (setContent(type).not()) {
            view.post { back() }
            return
        }
        setActivityTitle()
        // Navigation is started before the analytics event is logged, on every press.
        equipmentWakeNextButton.setOnClickListener {
            showNextScreen()
            logAnalytics()
        }
        equipmentWakeCancelButton.setOnClickListener { back() }
    }

    // Returns false, leaving the views unchanged, for any type not listed; otherwise returns true.
    // Each branch makes visible only the image, GIF or SG01/SG02 view it uses. DSRL and SMARTHOOK
    // keep the layout's default title.
    private fun setContent(type: EquipmentType): Boolean {
        when (type) {
            EquipmentType.DSRL -> {
                setEquipmentImage(R.drawable.ic_wake_equip_srl)
                equipmentWakeDescriptionView.setText(R.string.equip_wake_desc_srl)
            }
            EquipmentType.SMARTHOOK -> {
                setEquipmentImage(R.drawable.ic_wake_equip_smarthook)
                equipmentWakeDescriptionView.setText(R.string.equip_wake_desc_smarthook)
            }
            EquipmentType.ANVIL -> {
                equipmentWakeTitleView.setText(R.string.equip_wake_anvil)
                setEquipmentImage(R.drawable.anvil_equipment)
                equipmentWakeDescriptionView.setText(R.string.anvil_wake_message)
            }
            EquipmentType.PELTOR_HELMET,
            EquipmentType.PELTOR -> {
                // The flag picks the identify variant. Its description is a formatted string with
                // the PELTOR type name inserted, rendered as HTML.
                if (isNeedShowIdentifyEquipment) {
                    equipmentWakeTitleView.setText(R.string.identify_equipment)
                    setEquipmentImage(R.drawable.ic_xpi_indentify_equipment)
                    val str = getString(R.string.info_compatible, getString(R.string.eq_type_name_peltor))
                    equipmentWakeDescriptionView.setHtml(str)
                } else {
                    equipmentWakeTitleView.setText(R.string.equip_wake_peltor)
                    setEquipmentGif("peltor_wake_grayscale.gif")
                    equipmentWakeDescriptionView.setText(R.string.peltor_wake_message)
                }
            }
            EquipmentType.SPEEDGLASS_G5_01_TW -> {
                equipmentWakeTitleView.setText(R.string.equip_wake_speedglas)
                equipmentWakeDescriptionView.setText(R.string.equip_wake_desc_speedglas_01_tw)
                equipmentWakeSG01View.startResetAnimation()
                equipmentWakeSG01View.visibility = View.VISIBLE
            }
            EquipmentType.SPEEDGLASS_G5_01_VC -> {
                equipmentWakeTitleView.setText(R.string.equip_wake_speedglas)
                equipmentWakeDescriptionView.setText(R.string.equip_wake_desc_speedglas_01_vc)
                equipmentWakeSG01View.startResetAnimation()
                equipmentWakeSG01View.visibility = View.VISIBLE
            }
            EquipmentType.SPEEDGLASS_G5_02 -> {
                equipmentWakeTitleView.setText(R.string.equip_wake_speedglas)
                equipmentWakeDescriptionView.setText(R.string.equip_wake_desc_speedglas_02)
                equipmentWakeSG02View.startResetAnimation()
                equipmentWakeSG02View.visibility = View.VISIBLE
            }
            else -> return false
        }
        return true
    }

    // Types that setContent rejects never reach here, because the fragment has already left, so
    // the empty else only satisfies when.
    private fun showNextScreen() {
        when (type) {
            EquipmentType.PELTOR_HELMET,
            EquipmentType.PELTOR -> {
                // The first Next press on a flagged PELTOR screen opens this fragment again with
                // the flag false. That instance shows the wake content, and its Next press opens
                // AddEquipmentActivity.
                if (isNeedShowIdentifyEquipment) {
                    FragmentTransactions.replaceFragment(
                        requireActivity(),
                        WakeEquipmentFragment.newInstance(type, false),
                        WakeEquipmentFragment::class.java.name,
                        FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT
                    )
                } else
                    startActivityAddEquipment()
            }
            // DSRL, SMARTHOOK and ANVIL go straight to adding the equipment.
            EquipmentType.DSRL,
            EquipmentType.SMARTHOOK,
            EquipmentType.ANVIL -> startActivityAddEquipment()
            // All three Speedglas variants share one add activity and pass the type under the same
            // "Device_type" key used elsewhere.
            EquipmentType.SPEEDGLASS_G5_01_TW,
            EquipmentType.SPEEDGLASS_G5_01_VC,
            EquipmentType.SPEEDGLASS_G5_02 -> requireActivity().startActivity(
                Intent(context, AddSpeedglasActivity::class.java)
                    .putExtra("Device_type", type))
            else -> {}
        }
    }

    // The receiving activity gets the type as a Serializable extra under "Device_type".
    private fun startActivityAddEquipment(){
        requireActivity().startActivity(
            Intent(context, AddEquipmentActivity::class.java)
                .putExtra("Device_type", type))
    }

    // Maps the equipment type to an analytics category. ANVIL, and any other type that reaches
    // this point, is logged as OTHER.
    private fun logAnalytics() {
        AnalyticsUtils.logPairEquipment(
            when (type) {
                EquipmentType.DSRL,
                EquipmentType.SMARTHOOK -> {
                    AnalyticsUtils.EquipmentType.FALL_PROTECTION
                }
                EquipmentType.PELTOR_HELMET,
                EquipmentType.PELTOR -> {
                    AnalyticsUtils.EquipmentType.HEARING_PROTECTION
                }
                EquipmentType.SPEEDGLASS_G5_01_TW,
                EquipmentType.SPEEDGLASS_G5_01_VC,
                EquipmentType.SPEEDGLASS_G5_02 -> {
                    AnalyticsUtils.EquipmentType.WELDING_PROTECTION
                }
                else -> {
                    AnalyticsUtils.EquipmentType.OTHER
                }
            }
        )
    }

    // overridePendingTransition is called right after onBackPressed so that its animations apply
    // to the transition the back press starts.
    private fun back() {
        requireActivity().onBackPressed()
        requireActivity().overridePendingTransition(R.anim.slide_in_right, android.R.anim.fade_out)
    }

    // Nothing is shown until a branch of setContent calls this.
    private fun setEquipmentImage(@DrawableRes imageRes: Int) {
        equipmentWakeImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageRes))
        equipmentWakeImageView.visibility = View.VISIBLE
    }

    // The GIF is loaded from the named asset, scaled, started and then made visible.
    private fun setEquipmentGif(assetName: String) {
        equipmentWakeGifView.setAssetName(assetName)
        equipmentWakeGifView.setScaleFactor(2)
        equipmentWakeGifView.start()
        equipmentWakeGifView.visibility = View.VISIBLE
    }

    // The title reads "Add" plus the series string resource, joined by one space. It is set only
    // when the host is an AppCompatActivity that has a support action bar.
    private fun setActivityTitle() {
        if (requireActivity() is AppCompatActivity) {
            (requireActivity() as AppCompatActivity).supportActionBar?.title = String.format(
                "%s %s",
                getString(R.string.add),
                EquipmentTypeHelper.getSpeedglasSeries(type).let { getString(it) }
            )
        }
    }
}

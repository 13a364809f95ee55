/*
 * Base fragment that shows a discovery banner for detected equipment and, when its connect text is
 * tapped, opens the add screen that matches the equipment type. Subclasses supply the presenter
 * and a layout that includes viewEquipmentDiscovery. onViewCreated checks for that view early, so
 * a layout without it fails when the view is created rather than later, when a banner is first
 * shown.
 */
package a3m.com.dsrl.ui.equipment.basebannerconnect

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.add.AddEquipmentActivity
import a3m.com.dsrl.ui.equipment.basebannerconnect.presenter.BaseBannerConnectContract
import a3m.com.dsrl.ui.equipment.speedglas.connect.AddSpeedglasActivity
import a3m.com.dsrl.utils.EquipmentTypeHelper

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.view.View

import com.quaranix.csce.core.architecture.model.EquipmentType
import com.polidea.rxandroidble2.scan.ScanResult

abstract class BaseBannerConnectFragment<T : BaseBannerConnectContract.Presenter> : Fragment(), BaseBannerConnectContract.View {

    abstract var presenter: T

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<View>(R.id.viewEquipmentDiscovery)
                ?: throw NullPointerException("ViewEquipmentDiscovery layout should be included.")
    }

    private fun startAddEquipmentActivity(equipmentType: EquipmentType, scanResult: ScanResult) {
        when (equipmentType) {
            // Both Peltor types open the generic add screen and the three Speedglas types open the
            // Speedglas add screen. Any other type does nothing on tap.
            EquipmentType.PELTOR_HELMET, EquipmentType.PELTOR -> AddEquipmentActivity.startActivity(requireContext(), equipmentType)
            EquipmentType.SPEEDGLASS_G5_01_TW, EquipmentType.SPEEDGLASS_G5_01_VC, EquipmentType.SPEEDGLASS_G5_02 ->
                AddSpeedglasActivity.start(requireContext(), equipmentType)
            else -> {
            }
        }
    }

    override fun showBannerEquipmentDiscovery(equipmentType: EquipmentType, scanResult: ScanResult) {
        getView()!!.findViewById<View>(R.id.viewEquipmentDiscovery).apply {
            visibility = View.VISIBLE
            // The start drawable is set only when the helper returns a resource; on null, whatever
            // the text view already shows stays.
            EquipmentTypeHelper.getEquipmentStartDrawableDiscovery(equipmentType)?.let {
                findViewById<AppCompatTextView>(R.id.titleTextView)
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, it), null, null, null)
            }
            // The helper returns -1 when there is no title, and then the existing text is kept.
            EquipmentTypeHelper.getEquipmentTitleDiscovery(equipmentType)
                    .takeIf { it != -1 }
                    ?.let {
                        findViewById<AppCompatTextView>(R.id.titleTextView).setText(it)
                    }

            // The listener captures this call's type and scan result, so showing the banner again
            // replaces the earlier values with the latest ones.
            findViewById<AppCompatTextView>(R.id.connectTextView)
                    .setOnClickListener { startAddEquipmentActivity(equipmentType, scanResult) }
        }
    }
}

/*
 * Hosts the reconnect screen. start() puts a device id and an equipment type into the intent, and
 * onCreate pushes a PeltorReconnectFragment built from them. The activity itself only supplies the
 * layout, the toolbar and the title; the fragment and its presenter handle the reconnect.
 */
package a3m.com.dsrl.ui.equipment.peltor.reconnect

import a3m.com.dsrl.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.base.ToolbarActivity
import com.quaranix.csce.core.ui.utils.FragmentTransactions

class PeltorReconnectActivity : ToolbarActivity() {



    companion object {
        private const val DEVICE_ID = "DEVICE_ID"
        private const val EQUIPMENT_TYPE = "EQUIPMENT_TYPE"

        @JvmStatic
        fun start(context: Context, deviceId: String, type: EquipmentType) {
            val intent = Intent(context, PeltorReconnectActivity::class.java)
            // NEW_TASK lets start run from a non-activity context. SINGLE_TOP reuses an instance
            // that is already on top instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(EQUIPMENT_TYPE, type)
            context.startActivity(intent)
        }
    }

    private val deviceId: String by lazy {
        // Read lazily from the launching intent, and empty if the extra is missing.
        intent?.extras?.getString(DEVICE_ID) ?: ""
    }

    private val type: EquipmentType by lazy {
        // Falls back to PELTOR if the extra is missing or not an EquipmentType.
        intent?.extras?.getSerializable(EQUIPMENT_TYPE) as? EquipmentType ?: EquipmentType.PELTOR
    }

    override fun getLayoutId() = R.layout.activity_speedglas_reconnect

    override fun needSetToolbar() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.peltor_connect_title)

        FragmentTransactions.pushFragment(
                this,
                PeltorReconnectFragment.newInstance(deviceId, type),
                false,
                FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
    }

}

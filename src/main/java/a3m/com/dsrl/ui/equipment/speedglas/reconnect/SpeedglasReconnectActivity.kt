/*
 * Hosts the Speedglas reconnect screen and carries its three launch inputs through to the fragment
 * that does the work. The static starter packs the device id, equipment type and secure-failure
 * flag into Intent extras. The lazy fields read them back on first access in onCreate, and the
 * fragment is then pushed with the same values. The toolbar and layout come from the overrides
 * ToolbarActivity asks for.
 */
package a3m.com.dsrl.ui.equipment.speedglas.reconnect

import a3m.com.dsrl.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.base.ToolbarActivity
import com.quaranix.csce.core.ui.utils.FragmentTransactions

class SpeedglasReconnectActivity : ToolbarActivity() {
    companion object {
        private const val DEVICE_ID = "DEVICE_ID"
        private const val EQUIPMENT_TYPE = "EQUIPMENT_TYPE"
        private const val SHOW_SECURE_CONNECTION_FAILED = "SHOW_SECURE_CONNECTION_FAILED"

        /**
         * JvmOverloads gives Java callers a three-argument overload in which showDescription
         * defaults to false.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            deviceId: String,
            type: EquipmentType,
            showDescription: Boolean = false
        ) {
            // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start this screen.
            val starter = Intent(context, SpeedglasReconnectActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(DEVICE_ID, deviceId)
                .putExtra(EQUIPMENT_TYPE, type)
                .putExtra(SHOW_SECURE_CONNECTION_FAILED, showDescription)

            context.startActivity(starter)
        }
    }

    /**
     * A missing id extra falls back to an empty string and does not fail.
     */
    private val deviceId: String by lazy { intent?.extras?.getString(DEVICE_ID) ?: "" }
    /**
     * Expects the extra that start put in; if it is absent, the non-null cast throws on first
     * access.
     */
    private val type: EquipmentType by lazy { intent?.extras?.getSerializable(EQUIPMENT_TYPE) as EquipmentType }
    /**
     * The Boolean written by putExtra is read back as its boxed Serializable form.
     */
    private val showSecurityFailed: Boolean by lazy { intent?.extras?.getSerializable(
        SHOW_SECURE_CONNECTION_FAILED
    ) as Boolean }

    override fun needSetToolbar() = true

    override fun getLayoutId() = R.layout.activity_speedglas_reconnect

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.speedglas_helmet_connect_title)
        // Passes the three launch values on unchanged, so the fragment sees the same id, type and
        // flag.
        FragmentTransactions.pushFragment(
            this,
            SpeedglasReconnectFragment.newInstance(deviceId, type, showSecurityFailed),
            false,
            FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT
        )
    }
}

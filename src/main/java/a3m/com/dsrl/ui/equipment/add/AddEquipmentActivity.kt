/*
 * The caller passes the equipment type to startActivity, and onCreate reads it back. On a fresh
 * start, onCreate opens the BLE search screen for that type. From there the search screen calls
 * onDevicesFound, which swaps in the list of found devices. NotFoundFragment calls onRetry, which
 * shows a new search screen. Activity results reach this activity, and it hands them to the
 * fragment in the container only when that fragment is the search screen.
 */
package a3m.com.dsrl.ui.equipment.add

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.connect.FoundFragment
import a3m.com.dsrl.ui.equipment.connect.LookingBLEDevicesFragment
import a3m.com.dsrl.ui.equipment.connect.NotFoundFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.polidea.rxandroidble2.scan.ScanResult
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.FragmentTransactions

/**
 * Hosts the add flow for one equipment type: the BLE search first, then the list of found
 * devices, from which the connect and save screens follow in the same container.
 */
class AddEquipmentActivity : AppCompatActivity(),
        LookingBLEDevicesFragment.OnLookingDevicesListener,
        NotFoundFragment.ActionListener {

    companion object {
        @JvmStatic
        fun startActivity(context: Context, type: EquipmentType) {
            // The type is sent as a Serializable extra under the key "Device_type". onCreate reads
            // that same key, so a change to the key must be made in both places.
            context.startActivity(Intent(context, AddEquipmentActivity::class.java)
                    .putExtra("Device_type", type))
        }
    }

    private lateinit var type: EquipmentType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // The intent must carry the extra that startActivity sets. If the value is missing, this
        // cast to a non-null EquipmentType fails.
        type = intent.getSerializableExtra("Device_type") as EquipmentType
        // When the activity is recreated, for example on rotation, the fragment manager restores
        // whatever screen was shown. Calling showSearch again would throw away that screen and
        // restart the flow.
        if (savedInstanceState == null) {
            showSearch()
        }
    }

    private fun showSearch() {
        // This runs both at first start and on retry, so each retry builds a new search screen for
        // the same type.
        FragmentTransactions.replaceFragment(supportFragmentManager,
                LookingBLEDevicesFragment.newInstance(type),
                R.id.fragment_container)
    }

    override fun onDevicesFound(scanResultList: List<ScanResult>) {
        // The scan results and the type go into the found-devices list. It takes over the same
        // container with a right-to-left animation.
        FragmentTransactions.replaceFragment(supportFragmentManager,
                FoundFragment.newInstance(scanResultList, type),
                R.id.fragment_container,
                FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
    }

    override fun onRetry() {
        showSearch()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts like the back button. super still runs, so the method
        // returns whatever the base class returns.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The location-settings request is started on this activity, so its result is passed on
        // to the search screen.
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as? LookingBLEDevicesFragment)
                ?.onActivityResult(requestCode, resultCode, data)
    }
}

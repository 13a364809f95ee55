/*
 * Hosts the Speedglas connect fragment for one equipment type and lets that fragment lock back and
 * up navigation while it works. start() puts the type in the "Device_type" extra. onCreate and
 * onNewIntent both pass their intent to resolveIntent, which reads the type and puts a fresh
 * fragment in place. The fragment turns navigation off and on through the NavigationLocker
 * callbacks. Activity results are forwarded to the fragment, found by its tag.
 */
package a3m.com.dsrl.ui.equipment.speedglas.connect

import a3m.com.dsrl.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.quaranix.csce.core.architecture.model.EquipmentType
import com.quaranix.csce.core.ui.utils.FragmentTransactions

class AddSpeedglasActivity : AppCompatActivity(), ConnectSpeedglasFragment.NavigationLocker {

    companion object {
        /**
         * The extra key must match the one read in resolveIntent, or the type is never picked up.
         */
        fun start(context: Context, equipmentType: EquipmentType) {
            val intent = Intent(context, AddSpeedglasActivity::class.java).apply {
                putExtra("Device_type", equipmentType)
            }
            context.startActivity(intent)
        }
    }

    var type: EquipmentType? = null
    /**
     * While false, onBackPressed does nothing, which blocks both the system back button and the
     * toolbar up arrow.
     */
    private var backNavigationEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        resolveIntent(intent)
    }

    public override fun onNewIntent(intent: Intent) {
        // Stores the new intent so later calls to getIntent return it rather than the launch
        // intent.
        this.intent = intent
        resolveIntent(intent)
    }

    private fun resolveIntent(intent: Intent) {
        // If the extra is absent, type keeps any value from an earlier intent; the type!! below
        // requires that some intent has set it.
        if (intent.extras != null && intent.hasExtra("Device_type")) {
            type = intent.getSerializableExtra("Device_type") as EquipmentType?
        }
        // Replacing rather than adding means each resolved intent starts a fresh fragment in place
        // of the old one.
        FragmentTransactions.replaceFragment(this,
                ConnectSpeedglasFragment.newInstance(type!!),
                ConnectSpeedglasFragment.TAG)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow goes through onBackPressed so the same navigation lock applies to it.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        if (backNavigationEnabled)
            finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Propagate the activity results to the connect fragment
        (supportFragmentManager.findFragmentByTag(ConnectSpeedglasFragment.TAG) as ConnectSpeedglasFragment?)?.run {
            onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setBackNavigationEnabled(isEnabled: Boolean) {
        this.backNavigationEnabled = isEnabled
    }

    /**
     * Hides or shows the up arrow; whether the back press is blocked is controlled separately by
     * setBackNavigationEnabled.
     */
    override fun setUpNavigationEnabled(isEnabled: Boolean) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(isEnabled)
            setDisplayShowHomeEnabled(isEnabled)
        }
    }


}

/*
 * Hosts the equipment type picker in an activity whose toolbar home arrow acts as back. start puts
 * the chosen GroupType into the intent under "Group_type", and onCreate reads it back to push the
 * first screen. ROOT gets SelectGroupFragment and any other group gets SelectTypeFragment for that
 * group. If the extra is missing or is not a GroupType, no fragment is pushed and the screen stays
 * empty.
 */
package a3m.com.dsrl.ui.equipment.select_type

import a3m.com.dsrl.R
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.quaranix.csce.core.architecture.model.GroupType
import com.quaranix.csce.core.ui.utils.FragmentTransactions

class SelectTypeActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, groupType: GroupType) {
            val intent = Intent(context, SelectTypeActivity::class.java)
            // The key must match the one read back in onCreate.
            intent.putExtra("Group_type", groupType)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        intent.extras?.apply {
            // The safe cast yields null for a missing or wrong-typed extra, and the let below then
            // does nothing.
            val rootGroup = intent.getSerializableExtra("Group_type") as? GroupType
            rootGroup?.let {
                if (it == GroupType.ROOT) {
                    // The false argument is passed the same way in both branches, so the first
                    // screen is pushed identically whichever fragment it is.
                    FragmentTransactions.pushFragment(this@SelectTypeActivity,
                            SelectGroupFragment.newInstance(), false, FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
                } else {
                    FragmentTransactions.pushFragment(this@SelectTypeActivity,
                            SelectTypeFragment.newInstance(it), false, FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes back through onBackPressed instead of navigating to a parent
        // activity.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}

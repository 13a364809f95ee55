/*
 * Hosts the welcome flow, showing either the terms screen or the welcome choice screen. onCreate
 * injects dependencies first and then checks a stored preference key. If the key exists, the
 * choice fragment is pushed with a right-to-left animation. Otherwise the terms fragment is
 * pushed.
 */
package a3m.com.dsrl.ui.welcome

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.terms.TermsFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource
import com.quaranix.csce.core.ui.utils.FragmentTransactions
import dagger.android.AndroidInjection
import javax.inject.Inject

class WelcomeChoiceActivity : AppCompatActivity() {

    @Inject
    lateinit var preferences: PreferenceDataSource

    /**
     * Evaluated once, on its first read in onCreate, which must come after injection or
     * preferences is still uninitialized. Only the key's presence counts, not its stored value.
     */
    private val isShowedWelcomeTerms by lazy {
        preferences.contains(PreferenceDataSource.Key.WELCOME_AGREE_TERMS)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, WelcomeChoiceActivity::class.java)
            // With CLEAR_TOP, the activities above an existing instance of this screen in the task
            // are finished.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setContentView(R.layout.activity_welcome_choice)

        if (isShowedWelcomeTerms) {
            startWelcomeChoiceFragment()
        } else {
            startTermsFragment()
        }
    }

    private fun startTermsFragment() {
        FragmentTransactions.pushFragment(this, TermsFragment.newInstance(), false)
    }

    private fun startWelcomeChoiceFragment() {
        FragmentTransactions.pushFragment(this, WelcomeChoiceFragment.newInstance(), false, FragmentTransactions.FragmentAnimation.RIGHT_TO_LEFT)
    }
}

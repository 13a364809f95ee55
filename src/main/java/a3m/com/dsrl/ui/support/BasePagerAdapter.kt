package a3m.com.dsrl.ui.support

import android.content.Context
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

/**
 * Base pager adapter for the support pager.
 */
abstract class BasePagerAdapter(protected var context: Context, fm: FragmentManager?, protected var firmwareVersion: String, protected var modelNumber: String) :
    FragmentStatePagerAdapter(fm)

/*
 * Supplies the three Peltor sound tabs (general, surround and sidetone), each built with the model
 * number held by BasePagerAdapter, and gives each position its matching title.
 */
package a3m.com.dsrl.ui.support.peltor

import a3m.com.dsrl.R
import a3m.com.dsrl.ui.equipment.peltor.general.PeltorSoundGeneralFragment
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetoneFragment
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundFragment
import a3m.com.dsrl.ui.support.BasePagerAdapter
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

/**
 * [PeltorSoundPagerAdapter] is used to display the Peltor sound pages.
 */
class PeltorSoundPagerAdapter(context: Context, fm: FragmentManager, firmwareVersion: String,
                              modelNumber: String) : BasePagerAdapter(context, fm, firmwareVersion,
    modelNumber) {

  override fun getItem(position: Int): Fragment {
    // Positions 0 and 1 are explicit and every other position falls through to sidetone, so a
    // getCount of 3 keeps positions 0 to 2 in step with getPageTitle.
    return when (position) {
      0 -> PeltorSoundGeneralFragment.newInstance(modelNumber)
      1 -> PeltorSurroundFragment.newInstance(modelNumber)
      else -> PeltorSidetoneFragment.newInstance(modelNumber)
    }
  }

  override fun getPageTitle(position: Int): CharSequence? {
    return when (position) {
      0 -> context.getString(R.string.peltor_sound_general_title)
      1 -> context.getString(R.string.peltor_sound_surround_title)
      else -> context.getString(R.string.peltor_sound_sidetone_title)
    }
  }

  override fun getCount(): Int {
    return 3
  }
}

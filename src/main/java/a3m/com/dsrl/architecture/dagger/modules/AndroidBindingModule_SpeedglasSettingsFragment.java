/*
 * Lets SpeedglasSettingsFragment be injected: the class-keyed map entry declared here leads to a
 * subcomponent factory. The subcomponent installs SpeedglasSettingsModule on top of the parent
 * component's bindings.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasSettingsModule;
import a3m.com.dsrl.ui.equipment.speedglas.settings.SpeedglasSettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasSettingsFragment.SpeedglasSettingsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SpeedglasSettingsFragment {
  private AndroidBindingModule_SpeedglasSettingsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(SpeedglasSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasSettingsFragmentSubcomponent.Factory builder);

  /**
   * The fragment type in AndroidInjector and Factory matches the class key above. Looking up the
   * fragment's class is what reaches this factory.
   */
  @Subcomponent(modules = SpeedglasSettingsModule.class)
  public interface SpeedglasSettingsFragmentSubcomponent extends AndroidInjector<SpeedglasSettingsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpeedglasSettingsFragment> {}
  }
}

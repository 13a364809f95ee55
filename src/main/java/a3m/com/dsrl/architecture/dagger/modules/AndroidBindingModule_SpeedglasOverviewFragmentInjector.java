/*
 * Registers a factory, keyed by the SpeedglasOverviewFragment class, that builds a Dagger
 * subcomponent to inject that fragment. The subcomponent uses bindings from
 * SpeedglasOverviewModule plus those of the parent component.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasOverviewModule;
import a3m.com.dsrl.ui.equipment.speedglas.overview.SpeedglasOverviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasOverviewFragmentInjector.SpeedglasOverviewFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SpeedglasOverviewFragmentInjector {
  private AndroidBindingModule_SpeedglasOverviewFragmentInjector() {}

  /**
   * Puts the subcomponent factory into the parent's map of injector factories. dagger.android
   * looks up the fragment's class in that map when the fragment is injected.
   */
  @Binds
  @IntoMap
  @ClassKey(SpeedglasOverviewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasOverviewFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = SpeedglasOverviewModule.class)
  public interface SpeedglasOverviewFragmentSubcomponent extends AndroidInjector<SpeedglasOverviewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpeedglasOverviewFragment> {}
  }
}

/*
 * Registers a factory, keyed by the SpeedglasProjectSessionsFragment class, that creates a Dagger
 * subcomponent for injecting that fragment. The subcomponent adds SpeedglasProjectSessionsModule
 * to what its parent component already provides.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasProjectSessionsModule;
import a3m.com.dsrl.ui.equipment.speedglas.project.SpeedglasProjectSessionsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector.SpeedglasProjectSessionsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector {
  private AndroidBindingModule_SpeedglasProjectSessionsFragmentInjector() {}

  /**
   * Adds the subcomponent factory to the parent's class-keyed multibound map. A second binding
   * under the same class key anywhere in the graph would fail the Dagger build.
   */
  @Binds
  @IntoMap
  @ClassKey(SpeedglasProjectSessionsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasProjectSessionsFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = SpeedglasProjectSessionsModule.class)
  public interface SpeedglasProjectSessionsFragmentSubcomponent extends AndroidInjector<SpeedglasProjectSessionsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpeedglasProjectSessionsFragment> {}
  }
}

/*
 * Registers the SpeedglasUsageFragment class in the parent's injector-factory map, pointing at a
 * subcomponent that installs SpeedglasUsageModule for that fragment's dependencies.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasUsageModule;
import a3m.com.dsrl.ui.equipment.speedglas.usage.SpeedglasUsageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasUsageFragmentInjector.SpeedglasUsageFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SpeedglasUsageFragmentInjector {
  private AndroidBindingModule_SpeedglasUsageFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SpeedglasUsageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasUsageFragmentSubcomponent.Factory builder);

  /**
   * Bindings in SpeedglasUsageModule live only inside this subcomponent. They are visible to the
   * fragment but not to the parent or to sibling screens.
   */
  @Subcomponent(modules = SpeedglasUsageModule.class)
  public interface SpeedglasUsageFragmentSubcomponent extends AndroidInjector<SpeedglasUsageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpeedglasUsageFragment> {}
  }
}

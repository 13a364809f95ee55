/*
 * Registers the UsageFragment class in the injector-factory map so dagger.android can build its
 * subcomponent, which installs EquipmentUsageModule on top of the parent component's bindings.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.EquipmentUsageModule;
import a3m.com.dsrl.ui.equipment.usage.UsageFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_UsageFragmentInjector.UsageFragmentSubcomponent.class)
public abstract class AndroidBindingModule_UsageFragmentInjector {
  private AndroidBindingModule_UsageFragmentInjector() {}

  /**
   * The map key is UsageFragment's class, and dagger.android looks up the runtime class of the
   * instance. The fragment must therefore be exactly that class for the lookup to find this
   * factory.
   */
  @Binds
  @IntoMap
  @ClassKey(UsageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UsageFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = EquipmentUsageModule.class)
  public interface UsageFragmentSubcomponent extends AndroidInjector<UsageFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UsageFragment> {}
  }
}

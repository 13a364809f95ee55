/*
 * Makes UsageGraphFragment injectable through a class-keyed subcomponent factory. The subcomponent
 * installs EquipmentGraphModule together with whatever the parent component binds.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.EquipmentGraphModule;
import a3m.com.dsrl.ui.equipment.usage.UsageGraphFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_UsageGraphFragmentInjector.UsageGraphFragmentSubcomponent.class)
public abstract class AndroidBindingModule_UsageGraphFragmentInjector {
  private AndroidBindingModule_UsageGraphFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(UsageGraphFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UsageGraphFragmentSubcomponent.Factory builder);

  /**
   * Bindings from EquipmentGraphModule exist only in this subcomponent, so UsageFragment's
   * subcomponent cannot see them even though both fragments share a package.
   */
  @Subcomponent(modules = EquipmentGraphModule.class)
  public interface UsageGraphFragmentSubcomponent extends AndroidInjector<UsageGraphFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UsageGraphFragment> {}
  }
}

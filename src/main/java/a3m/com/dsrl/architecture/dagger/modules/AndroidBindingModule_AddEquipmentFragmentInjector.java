/*
 * Declares the subcomponent for AddEquipmentFragment and binds its factory into the
 * AndroidInjector.Factory map under AddEquipmentFragment.class, which is how the dispatching
 * injector finds it. The subcomponent lists no modules, so it adds only the fragment instance to
 * the parent graph.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.add.AddEquipmentFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AndroidBindingModule_AddEquipmentFragmentInjector.AddEquipmentFragmentSubcomponent.class
)
public abstract class AndroidBindingModule_AddEquipmentFragmentInjector {
  /**
   * The class only holds declarations and is never instantiated.
   */
  private AndroidBindingModule_AddEquipmentFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(AddEquipmentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddEquipmentFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AddEquipmentFragmentSubcomponent extends AndroidInjector<AddEquipmentFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddEquipmentFragment> {}
  }
}

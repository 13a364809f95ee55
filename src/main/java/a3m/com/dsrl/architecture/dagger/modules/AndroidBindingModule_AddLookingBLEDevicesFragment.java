/*
 * Declares the subcomponent for LookingBLEDevicesFragment and puts its factory into the
 * AndroidInjector.Factory map keyed by that fragment class. With no modules of its own, the
 * subcomponent combines the parent graph with the fragment instance it is created for.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.connect.LookingBLEDevicesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AndroidBindingModule_AddLookingBLEDevicesFragment.LookingBLEDevicesFragmentSubcomponent.class
)
public abstract class AndroidBindingModule_AddLookingBLEDevicesFragment {
  private AndroidBindingModule_AddLookingBLEDevicesFragment() {}

  @Binds
  @IntoMap
  @ClassKey(LookingBLEDevicesFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LookingBLEDevicesFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LookingBLEDevicesFragmentSubcomponent extends AndroidInjector<LookingBLEDevicesFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LookingBLEDevicesFragment> {}
  }
}

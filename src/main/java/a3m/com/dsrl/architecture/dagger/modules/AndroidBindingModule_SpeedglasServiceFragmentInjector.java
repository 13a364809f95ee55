/*
 * Registers, under the SpeedglasServiceFragment class key, the factory for a subcomponent that
 * injects that fragment using SpeedglasServiceModule and the bindings of the parent component.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasServiceModule;
import a3m.com.dsrl.ui.equipment.speedglas.service.SpeedglasServiceFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasServiceFragmentInjector.SpeedglasServiceFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SpeedglasServiceFragmentInjector {
  private AndroidBindingModule_SpeedglasServiceFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SpeedglasServiceFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasServiceFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = SpeedglasServiceModule.class)
  public interface SpeedglasServiceFragmentSubcomponent extends AndroidInjector<SpeedglasServiceFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpeedglasServiceFragment> {}
  }
}

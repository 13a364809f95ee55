/*
 * Makes SpeedglasReconnectFragment injectable through dagger.android: a map entry keyed by its
 * class points at the factory of a subcomponent that installs SpeedglasReconnectModule.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasReconnectModule;
import a3m.com.dsrl.ui.equipment.speedglas.reconnect.SpeedglasReconnectFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasReconnectFragmentInjector.SpeedglasReconnectFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SpeedglasReconnectFragmentInjector {
  private AndroidBindingModule_SpeedglasReconnectFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SpeedglasReconnectFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasReconnectFragmentSubcomponent.Factory builder);

  /**
   * Each subcomponent created here injects one fragment instance. It can reach both its own
   * module's bindings and those of the component that lists this module.
   */
  @Subcomponent(modules = SpeedglasReconnectModule.class)
  public interface SpeedglasReconnectFragmentSubcomponent extends AndroidInjector<SpeedglasReconnectFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpeedglasReconnectFragment> {}
  }
}

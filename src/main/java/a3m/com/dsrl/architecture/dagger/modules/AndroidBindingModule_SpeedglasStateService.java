/*
 * Registers an injector factory for SpeedglasSecureConnectionService, keyed by that service class,
 * so dagger.android can inject its fields through a subcomponent.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.speedglas.SpeedglasSecureConnectionService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasStateService.SpeedglasSecureConnectionServiceSubcomponent.class)
public abstract class AndroidBindingModule_SpeedglasStateService {
  private AndroidBindingModule_SpeedglasStateService() {}

  @Binds
  @IntoMap
  @ClassKey(SpeedglasSecureConnectionService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasSecureConnectionServiceSubcomponent.Factory builder);

  /**
   * No modules are listed, so the service can receive only what the parent component already
   * binds. Anything else it needs has to be bound in the parent.
   */
  @Subcomponent
  public interface SpeedglasSecureConnectionServiceSubcomponent extends AndroidInjector<SpeedglasSecureConnectionService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpeedglasSecureConnectionService> {}
  }
}

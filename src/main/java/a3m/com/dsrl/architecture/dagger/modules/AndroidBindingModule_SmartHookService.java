/*
 * Registers SmartHookService with dagger-android so the service can be member-injected. The
 * service class keys a map entry returning the subcomponent factory.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.blenewarch.usecase.smarthook.SmartHookService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SmartHookService.SmartHookServiceSubcomponent.class)
public abstract class AndroidBindingModule_SmartHookService {

    private AndroidBindingModule_SmartHookService() {
    }

    /**
     * This entry is read only when the service itself requests injection, and the subcomponent is
     * built with that service instance.
     */
    @Binds
    @IntoMap
    @ClassKey(SmartHookService.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartHookServiceSubcomponent.Factory builder);

    /**
     * Without modules, injectable fields may only use parent bindings and the bound service.
     */
    @Subcomponent
    public interface SmartHookServiceSubcomponent extends AndroidInjector<SmartHookService> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartHookService> {
        }
    }
}

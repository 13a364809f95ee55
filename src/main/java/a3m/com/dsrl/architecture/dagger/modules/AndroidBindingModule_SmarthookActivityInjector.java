/*
 * Connects SmartHookActivity to dagger-android member injection. Its class keys the injector map
 * entry that supplies this subcomponent's factory.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.smarthook.SmartHookActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SmarthookActivityInjector.SmartHookActivitySubcomponent.class)
public abstract class AndroidBindingModule_SmarthookActivityInjector {

    private AndroidBindingModule_SmarthookActivityInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(SmartHookActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartHookActivitySubcomponent.Factory builder);

    /**
     * An empty module list means the activity draws every dependency from the enclosing component,
     * apart from the activity instance bound by the factory.
     */
    @Subcomponent
    public interface SmartHookActivitySubcomponent extends AndroidInjector<SmartHookActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartHookActivity> {
        }
    }
}

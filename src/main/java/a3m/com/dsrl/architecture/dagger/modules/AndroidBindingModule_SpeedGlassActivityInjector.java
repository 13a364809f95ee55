/*
 * Registers SpeedglasActivity for dagger-android injection. The activity class keys a map entry
 * pointing at the subcomponent factory. Each injection request creates a subcomponent around the
 * activity, with SpeedglasActivityModule adding bindings on top of the parent graph.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasActivityModule;
import a3m.com.dsrl.ui.equipment.speedglas.SpeedglasActivity;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedGlassActivityInjector.SpeedglasActivitySubcomponent.class)

public abstract class AndroidBindingModule_SpeedGlassActivityInjector {
    private AndroidBindingModule_SpeedGlassActivityInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(SpeedglasActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasActivitySubcomponent.Factory builder);

    /**
     * Subcomponent is referenced through its package here because this file does not import it.
     */
    @dagger.Subcomponent(modules = {SpeedglasActivityModule.class})
    public interface SpeedglasActivitySubcomponent extends AndroidInjector<SpeedglasActivity> {
        @dagger.Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SpeedglasActivity> {
        }
    }
}

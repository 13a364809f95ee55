/*
 * Hooks SpeedglasCreateEventFragment into dagger-android injection. The fragment class keys the
 * map entry below, which returns the subcomponent factory. When the fragment asks for injection, a
 * subcomponent is created with that fragment instance and resolves fields from
 * SpeedglasCreateEventModule and the parent.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasCreateEventModule;
import a3m.com.dsrl.ui.equipment.speedglas.createevent.SpeedglasCreateEventFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasCreateEventFragmentInjector.SpeedglasCreateEventFragmentSubcomponent.class)

public abstract class AndroidBindingModule_SpeedglasCreateEventFragmentInjector {
    private AndroidBindingModule_SpeedglasCreateEventFragmentInjector() {
    }

    /**
     * The value exposed here is the factory, not an injector, so a new subcomponent is created
     * each time injection runs.
     */
    @Binds
    @IntoMap
    @ClassKey(SpeedglasCreateEventFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasCreateEventFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = {SpeedglasCreateEventModule.class})
    public interface SpeedglasCreateEventFragmentSubcomponent extends AndroidInjector<SpeedglasCreateEventFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SpeedglasCreateEventFragment> {
        }
    }
}

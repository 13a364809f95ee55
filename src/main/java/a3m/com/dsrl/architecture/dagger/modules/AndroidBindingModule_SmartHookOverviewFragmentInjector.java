/*
 * Wires SmartHookOverviewFragment into dagger-android. The fragment class keys an injector map
 * entry that yields the subcomponent factory. On each injection request the factory creates a
 * subcomponent holding the fragment, and SHOverviewModule supplies the bindings specific to this
 * screen.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SHOverviewModule;
import a3m.com.dsrl.ui.equipment.smarthook.overview.SmartHookOverviewFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SmartHookOverviewFragmentInjector.SmartHookOverviewFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SmartHookOverviewFragmentInjector {

    private AndroidBindingModule_SmartHookOverviewFragmentInjector() {
    }

    /**
     * Exposing the factory under the wildcard type lets all the screen factories share one map
     * value type.
     */
    @Binds
    @IntoMap
    @ClassKey(SmartHookOverviewFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartHookOverviewFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = {SHOverviewModule.class})
    public interface SmartHookOverviewFragmentSubcomponent extends AndroidInjector<SmartHookOverviewFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartHookOverviewFragment> {
        }
    }
}

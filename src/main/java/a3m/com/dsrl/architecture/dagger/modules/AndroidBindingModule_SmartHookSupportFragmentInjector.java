/*
 * Makes SmartHookSupportFragment injectable through dagger-android. When the fragment requests
 * injection, its class selects the entry below. The bound factory creates a subcomponent carrying
 * the fragment and SHSupportModule, and that subcomponent then populates the fragment's injected
 * members.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SHSupportModule;
import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSupportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SmartHookSupportFragmentInjector.SmartHookSupportFragmentSubcomponent.class)

public abstract class AndroidBindingModule_SmartHookSupportFragmentInjector {
    /**
     * The class is never instantiated, because Dagger reads its abstract binding and its nested
     * subcomponent declaration directly.
     */
    private AndroidBindingModule_SmartHookSupportFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(SmartHookSupportFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartHookSupportFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = {SHSupportModule.class})
    public interface SmartHookSupportFragmentSubcomponent extends AndroidInjector<SmartHookSupportFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartHookSupportFragment> {
        }
    }
}

/*
 * Registers SmartHookSettingsFragment for dagger-android injection. The class-keyed entry routes
 * injection requests to this subcomponent's factory, which binds the fragment instance.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.smarthook.SmartHookSettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ShSettingsFragmentInjector.SmartHookSettingsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ShSettingsFragmentInjector {

    private AndroidBindingModule_ShSettingsFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(SmartHookSettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SmartHookSettingsFragmentSubcomponent.Factory builder);

    /**
     * No modules are declared, so every dependency the fragment injects must come from the parent
     * component or be the fragment itself.
     */
    @Subcomponent
    public interface SmartHookSettingsFragmentSubcomponent extends AndroidInjector<SmartHookSettingsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartHookSettingsFragment> {
        }
    }
}

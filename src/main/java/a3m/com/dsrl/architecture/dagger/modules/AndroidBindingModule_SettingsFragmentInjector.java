/*
 * Makes DsrlSettingsFragment injectable via dagger-android. Its class keys a map entry returning
 * the subcomponent factory. On injection the factory builds a child graph holding that fragment
 * plus the SettingsModule bindings.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SettingsModule;
import a3m.com.dsrl.ui.settings.DsrlSettingsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SettingsFragmentInjector.DsrlSettingsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SettingsFragmentInjector {

    private AndroidBindingModule_SettingsFragmentInjector() {
    }

    /**
     * The key is DsrlSettingsFragment, which is the class that must request injection for this
     * entry to be used.
     */
    @Binds
    @IntoMap
    @ClassKey(DsrlSettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DsrlSettingsFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = {SettingsModule.class})
    public interface DsrlSettingsFragmentSubcomponent extends AndroidInjector<DsrlSettingsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DsrlSettingsFragment> {
        }
    }
}

/*
 * Registers PeltorSettingsFragment for dagger-android injection. The injector map entry routes
 * this fragment class to a subcomponent factory. The factory binds the fragment instance and
 * builds a child graph that adds PeltorSettingsModule to whatever the including parent component
 * provides.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorSettingsModule;
import a3m.com.dsrl.ui.equipment.peltor.settings.PeltorSettingsFragment;

import dagger.Binds;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorSettingsFragmentInjector.PeltorSettingsFragmentSubcomponent.class)

public abstract class AndroidBindingModule_PeltorSettingsFragmentInjector {
    private AndroidBindingModule_PeltorSettingsFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(PeltorSettingsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorSettingsFragmentSubcomponent.Factory builder);

    /**
     * Subcomponent is written fully qualified here because only Binds is imported from the dagger
     * package.
     */
    @dagger.Subcomponent(modules = {PeltorSettingsModule.class})
    public interface PeltorSettingsFragmentSubcomponent extends AndroidInjector<PeltorSettingsFragment> {
        @dagger.Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorSettingsFragment> {
        }
    }
}

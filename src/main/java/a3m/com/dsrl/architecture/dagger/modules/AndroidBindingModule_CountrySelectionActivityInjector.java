/*
 * Gives CountrySelectionActivity its own injector subcomponent built with CountrySelectionModule.
 * That subcomponent's factory is registered under CountrySelectionActivity.class in the injector
 * factory map.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.CountrySelectionModule;
import a3m.com.dsrl.ui.equipment.country_selection.CountrySelectionActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_CountrySelectionActivityInjector.CountrySelectionActivitySubcomponent.class)
public abstract class AndroidBindingModule_CountrySelectionActivityInjector {
    private AndroidBindingModule_CountrySelectionActivityInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(CountrySelectionActivity.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(CountrySelectionActivitySubcomponent.Factory builder);

    @dagger.Subcomponent(modules = CountrySelectionModule.class)
    public interface CountrySelectionActivitySubcomponent extends dagger.android.AndroidInjector<CountrySelectionActivity> {
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<CountrySelectionActivity> {
        }
    }
}

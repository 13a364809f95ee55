/*
 * Connects SelectTypeFragment to dagger-android injection. The injector map entry, keyed by the
 * fragment class, supplies the factory for a child subcomponent. That subcomponent is created with
 * the fragment instance and draws its extra bindings from SelectTypeModule.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SelectTypeModule;
import a3m.com.dsrl.ui.equipment.select_type.SelectTypeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SelectTypeFragment.SelectTypeFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SelectTypeFragment {

    private AndroidBindingModule_SelectTypeFragment() {
    }

    /**
     * Lookup is by exact class, so a subclass of SelectTypeFragment would not match this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectTypeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SelectTypeFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = {SelectTypeModule.class})
    public interface SelectTypeFragmentSubcomponent extends AndroidInjector<SelectTypeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SelectTypeFragment> {
        }
    }
}

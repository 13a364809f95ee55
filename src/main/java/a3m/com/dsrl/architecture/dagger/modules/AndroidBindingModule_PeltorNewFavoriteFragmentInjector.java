/*
 * Makes PeltorNewFavoriteFragment injectable through a subcomponent with PeltorNewFavoriteModule.
 * That subcomponent's factory is bound into the injector map under the fragment class.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorNewFavoriteModule;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorNewFavoriteFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorNewFavoriteFragmentInjector.PeltorNewFavoriteFragmentSubcomponent.class)
public abstract class AndroidBindingModule_PeltorNewFavoriteFragmentInjector {
    /**
     * Private constructor: the module holds only abstract bindings, so nothing needs to construct
     * it.
     */
    private AndroidBindingModule_PeltorNewFavoriteFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(PeltorNewFavoriteFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorNewFavoriteFragmentSubcomponent.Factory build);

    /**
     * PeltorNewFavoriteModule's bindings are confined to this subcomponent and cannot be injected
     * into other screens.
     */
    @Subcomponent(modules = {PeltorNewFavoriteModule.class})
    public interface PeltorNewFavoriteFragmentSubcomponent extends AndroidInjector<PeltorNewFavoriteFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorNewFavoriteFragment> {
        }
    }
}

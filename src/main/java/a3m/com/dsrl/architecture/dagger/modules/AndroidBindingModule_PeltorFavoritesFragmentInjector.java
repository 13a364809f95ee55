/*
 * Registers an injector subcomponent for PeltorFavoritesFragment that installs
 * PeltorFavoritesModule. The subcomponent's factory goes into the class-keyed map of injector
 * factories.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorFavoritesModule;
import a3m.com.dsrl.ui.equipment.peltor.radio.PeltorFavoritesFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorFavoritesFragmentInjector.PeltorFavoritesFragmentSubcomponent.class)
public abstract class AndroidBindingModule_PeltorFavoritesFragmentInjector {
    private AndroidBindingModule_PeltorFavoritesFragmentInjector() {
    }

    /**
     * Each fragment injection looks up this entry by PeltorFavoritesFragment.class and calls
     * create with the fragment. It then injects the fragment from the resulting subcomponent.
     */
    @Binds
    @IntoMap
    @ClassKey(PeltorFavoritesFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorFavoritesFragmentSubcomponent.Factory build);

    @Subcomponent(modules = {PeltorFavoritesModule.class})
    public interface PeltorFavoritesFragmentSubcomponent extends AndroidInjector<PeltorFavoritesFragment> {
        // Only the inherited create method is needed.
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorFavoritesFragment> {
        }
    }
}

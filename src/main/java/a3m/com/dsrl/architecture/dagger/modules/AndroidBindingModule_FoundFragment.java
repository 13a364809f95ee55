/*
 * Registers a module-less injector subcomponent for FoundFragment and adds its factory to the map
 * of injector factories under FoundFragment.class.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.connect.FoundFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_FoundFragment.FoundFragmentSubcomponent.class)
public abstract class AndroidBindingModule_FoundFragment {
    private AndroidBindingModule_FoundFragment() {
    }

    /**
     * Two things are both needed for the map entry to exist: listing the subcomponent in the
     * module annotation, and binding its factory here.
     */
    @Binds
    @IntoMap
    @ClassKey(FoundFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FoundFragmentSubcomponent.Factory builder);

    @dagger.Subcomponent
    public interface FoundFragmentSubcomponent extends AndroidInjector<FoundFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FoundFragment> {
        }
    }
}

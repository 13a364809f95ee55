/*
 * Hooks PeltorSurroundFragment into dagger-android injection. An injection request for this
 * fragment resolves its class to the entry below, and the entry hands back the subcomponent
 * factory. The factory's create call takes the fragment instance, and the resulting injector fills
 * it from PeltorSurroundModule and the parent graph.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorSurroundModule;
import a3m.com.dsrl.ui.equipment.peltor.surround.PeltorSurroundFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorSurroundFragmentInjector.PeltorSurroundFragmentSubcomponent.class)

public abstract class AndroidBindingModule_PeltorSurroundFragmentInjector {
    private AndroidBindingModule_PeltorSurroundFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(PeltorSurroundFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorSurroundFragmentSubcomponent.Factory builder);

    /**
     * One subcomponent instance is built per injection call, so objects scoped to it live no
     * longer than that fragment instance.
     */
    @Subcomponent(modules = {PeltorSurroundModule.class})
    public interface PeltorSurroundFragmentSubcomponent extends AndroidInjector<PeltorSurroundFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorSurroundFragment> {
        }
    }
}

/*
 * Wires PeltorReconnectFragment into dagger-android member injection. The map entry keyed by the
 * fragment class points at the subcomponent factory. When the fragment asks to be injected, the
 * dispatching injector looks up that key, builds the subcomponent around the fragment instance and
 * fills its fields from PeltorReconnectModule plus the parent graph.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorReconnectModule;
import a3m.com.dsrl.ui.equipment.peltor.reconnect.PeltorReconnectFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorReconnectFragmentInjector.PeltorReconnectFragmentSubcomponent.class)

public abstract class AndroidBindingModule_PeltorReconnectFragmentInjector {
    private AndroidBindingModule_PeltorReconnectFragmentInjector() {
    }

    /**
     * The key must equal the fragment's exact runtime class, and a second entry with the same key
     * in the graph fails the build.
     */
    @Binds
    @IntoMap
    @ClassKey(PeltorReconnectFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorReconnectFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = {PeltorReconnectModule.class})
    public interface PeltorReconnectFragmentSubcomponent extends AndroidInjector<PeltorReconnectFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorReconnectFragment> {
        }
    }
}

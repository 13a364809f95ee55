/*
 * Wires ConnectSpeedglasFragment into Android injection through a subcomponent that includes
 * ConnectSpeedglasModule. The subcomponent's factory is bound into the map keyed by the fragment
 * class.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.ConnectSpeedglasModule;
import a3m.com.dsrl.ui.equipment.speedglas.connect.ConnectSpeedglasFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ConnectSpeedglasFragmentInjector.ConnectSpeedglasFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ConnectSpeedglasFragmentInjector {
    private AndroidBindingModule_ConnectSpeedglasFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(ConnectSpeedglasFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConnectSpeedglasFragmentSubcomponent.Factory builder);

    /**
     * Bindings from ConnectSpeedglasModule exist only inside this subcomponent, so other screens
     * cannot resolve them. The subcomponent can still use everything from its parent.
     */
    @dagger.Subcomponent(modules = ConnectSpeedglasModule.class)
    public interface ConnectSpeedglasFragmentSubcomponent extends dagger.android.AndroidInjector<ConnectSpeedglasFragment> {
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ConnectSpeedglasFragment> {
        }
    }
}

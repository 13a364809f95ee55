/*
 * Gives EquipmentsFragment an injector subcomponent that includes EquipmentListModule and enters
 * its factory into the class-keyed injector map.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.EquipmentListModule;
import a3m.com.dsrl.ui.equipment.EquipmentsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_EquipmentsFragmentInjector.EquipmentsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_EquipmentsFragmentInjector {
    private AndroidBindingModule_EquipmentsFragmentInjector() {
    }

    /**
     * The parameter type is the subcomponent's own Factory, which Dagger implements. Binding it
     * here makes the declared subcomponent reachable from the map.
     */
    @Binds
    @IntoMap
    @ClassKey(EquipmentsFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(EquipmentsFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = EquipmentListModule.class)
    public interface EquipmentsFragmentSubcomponent extends dagger.android.AndroidInjector<EquipmentsFragment> {
        /**
         * Declares no methods of its own; the inherited create receives the fragment to inject.
         */
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<EquipmentsFragment> {
        }
    }
}

/*
 * Registers a module-less subcomponent that injects ConnectEquipmentFragment and adds its factory
 * to the class-keyed map of injector factories.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.connect.ConnectEquipmentFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_ConnectEquipmentFragmentInjector.ConnectEquipmentFragmentSubcomponent.class)
public abstract class AndroidBindingModule_ConnectEquipmentFragmentInjector {
    /**
     * Private: the module holds only an abstract binding, so Dagger needs no instance of it.
     */
    private AndroidBindingModule_ConnectEquipmentFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(ConnectEquipmentFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConnectEquipmentFragmentSubcomponent.Factory builder);

    @dagger.Subcomponent
    public interface ConnectEquipmentFragmentSubcomponent extends dagger.android.AndroidInjector<ConnectEquipmentFragment> {
        /**
         * The inherited create method takes the fragment being injected and binds it into the new
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<ConnectEquipmentFragment> {
        }
    }
}

/*
 * Makes EquipmentActivity injectable by contributing a module-less subcomponent factory to the map
 * of injector factories keyed by class.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.EquipmentActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_EquipmentActivityInjector.EquipmentActivitySubcomponent.class)
public abstract class AndroidBindingModule_EquipmentActivityInjector {
    private AndroidBindingModule_EquipmentActivityInjector() {
    }

    /**
     * The key must be EquipmentActivity.class itself, because lookups use the exact runtime class.
     * A subclass would find no factory here.
     */
    @Binds
    @IntoMap
    @ClassKey(EquipmentActivity.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(EquipmentActivitySubcomponent.Factory builder);

    @dagger.Subcomponent
    public interface EquipmentActivitySubcomponent extends dagger.android.AndroidInjector<EquipmentActivity> {
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<EquipmentActivity> {
        }
    }
}

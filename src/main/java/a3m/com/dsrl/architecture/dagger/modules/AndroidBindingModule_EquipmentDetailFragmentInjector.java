/*
 * Sets up injection for EquipmentDetailFragment through a subcomponent that installs
 * EquipmentDetailsModule. The subcomponent's factory is published into the injector map under the
 * fragment's class.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.EquipmentDetailsModule;
import a3m.com.dsrl.ui.equipment.details.EquipmentDetailFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_EquipmentDetailFragmentInjector.EquipmentDetailFragmentSubcomponent.class)
public abstract class AndroidBindingModule_EquipmentDetailFragmentInjector {
    private AndroidBindingModule_EquipmentDetailFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(EquipmentDetailFragment.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(EquipmentDetailFragmentSubcomponent.Factory builder);

    /**
     * EquipmentDetailsModule is installed here rather than in the parent, so its bindings are
     * visible only within this fragment's subcomponent. The fragment instance passed to create is
     * also bindable inside it.
     */
    @Subcomponent(modules = EquipmentDetailsModule.class)
    public interface EquipmentDetailFragmentSubcomponent extends dagger.android.AndroidInjector<EquipmentDetailFragment> {
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<EquipmentDetailFragment> {
        }
    }
}

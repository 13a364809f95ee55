/*
 * Makes PeltorSidetoneFragment injectable through dagger-android's class-keyed dispatch. When the
 * fragment requests injection, its runtime class selects this entry. The bound factory then
 * creates a subcomponent that receives the fragment and uses PeltorSidetoneModule bindings to
 * populate its fields.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorSidetoneModule;
import a3m.com.dsrl.ui.equipment.peltor.sidetone.PeltorSidetoneFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorSidetoneFragmentInjector.PeltorSidetoneFragmentSubcomponent.class)

public abstract class AndroidBindingModule_PeltorSidetoneFragmentInjector {
    private AndroidBindingModule_PeltorSidetoneFragmentInjector() {
    }

    /**
     * Binds rather than provides, so the map simply exposes the subcomponent factory under the
     * AndroidInjector.Factory type.
     */
    @Binds
    @IntoMap
    @ClassKey(PeltorSidetoneFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorSidetoneFragmentSubcomponent.Factory builder);

    @Subcomponent(modules = {PeltorSidetoneModule.class})
    public interface PeltorSidetoneFragmentSubcomponent extends AndroidInjector<PeltorSidetoneFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorSidetoneFragment> {
        }
    }
}

/*
 * Lets PeltorAlertsFragment be injected through a subcomponent built with PeltorAlertsModule. The
 * subcomponent's factory is added to the injector map keyed by the fragment class.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.PeltorAlertsModule;
import a3m.com.dsrl.ui.equipment.peltor.alerts.PeltorAlertsFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_PeltorAlertsFragmentInjector.PeltorAlertsFragmentSubcomponent.class)
public abstract class AndroidBindingModule_PeltorAlertsFragmentInjector {
    private AndroidBindingModule_PeltorAlertsFragmentInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(PeltorAlertsFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PeltorAlertsFragmentSubcomponent.Factory build);

    /**
     * The braces list a single module, PeltorAlertsModule. Its bindings resolve only inside this
     * subcomponent, alongside the parent's bindings and the fragment instance.
     */
    @Subcomponent(modules = {PeltorAlertsModule.class})
    public interface PeltorAlertsFragmentSubcomponent extends AndroidInjector<PeltorAlertsFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<PeltorAlertsFragment> {
        }
    }
}

/*
 * Registers a subcomponent with no extra modules for DetailedUsageActivity and adds its factory to
 * the class-keyed injector map. The activity is then injected from parent-graph bindings alone.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.usage.DetailedUsageActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_DetailedUsageActivityInjector.DetailedUsageActivitySubcomponent.class)
public abstract class AndroidBindingModule_DetailedUsageActivityInjector {
    private AndroidBindingModule_DetailedUsageActivityInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(DetailedUsageActivity.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(DetailedUsageActivitySubcomponent.Factory builder);

    /**
     * Each call to the factory creates a new subcomponent holding that one activity instance.
     */
    @Subcomponent
    public interface DetailedUsageActivitySubcomponent extends dagger.android.AndroidInjector<DetailedUsageActivity> {
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<DetailedUsageActivity> {
        }
    }
}

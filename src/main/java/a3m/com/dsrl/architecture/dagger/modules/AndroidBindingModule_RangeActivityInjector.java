/*
 * Registers RangeActivity for dagger-android member injection. The activity class keys a map entry
 * that yields the subcomponent factory. Each injection request creates a subcomponent bound to
 * that activity instance.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.usage.RangeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_RangeActivityInjector.RangeActivitySubcomponent.class)
public abstract class AndroidBindingModule_RangeActivityInjector {

    private AndroidBindingModule_RangeActivityInjector() {
    }

    @Binds
    @IntoMap
    @ClassKey(RangeActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(RangeActivitySubcomponent.Factory builder);

    /**
     * No modules are listed, so the activity can only receive the activity itself and bindings
     * inherited from the including component.
     */
    @Subcomponent
    public interface RangeActivitySubcomponent extends AndroidInjector<RangeActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<RangeActivity> {
        }
    }
}

/*
 * Registers NFCActivity for member injection via a module-less subcomponent whose factory is keyed
 * by NFCActivity.class in the injector map.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.ui.equipment.connect.NFCActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_NFCActivity.NFCActivitySubcomponent.class)
public abstract class AndroidBindingModule_NFCActivity {
    private AndroidBindingModule_NFCActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(NFCActivity.class)
    abstract dagger.android.AndroidInjector.Factory<?> bindAndroidInjectorFactory(NFCActivitySubcomponent.Factory builder);

    /**
     * With no modules listed, every dependency the activity requests must already be bound in the
     * parent component, or the Dagger build fails.
     */
    @dagger.Subcomponent
    public interface NFCActivitySubcomponent extends dagger.android.AndroidInjector<NFCActivity> {
        @Subcomponent.Factory
        interface Factory extends dagger.android.AndroidInjector.Factory<NFCActivity> {
        }
    }
}

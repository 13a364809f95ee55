/*
 * Makes SyncDebugFragment injectable: the entry keyed by its class yields the factory for a
 * subcomponent built with SyncDebugModule and the parent's bindings.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SyncDebugModule;
import a3m.com.dsrl.ui.debug.SyncDebugFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SyncDebugFragmentInjector.SyncDebugFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SyncDebugFragmentInjector {
  private AndroidBindingModule_SyncDebugFragmentInjector() {}

  @Binds
  @IntoMap
  @ClassKey(SyncDebugFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SyncDebugFragmentSubcomponent.Factory builder);

  /**
   * A new subcomponent is created for each injected fragment instance, so unscoped bindings from
   * SyncDebugModule are not shared between instances.
   */
  @Subcomponent(modules = SyncDebugModule.class)
  public interface SyncDebugFragmentSubcomponent extends AndroidInjector<SyncDebugFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SyncDebugFragment> {}
  }
}

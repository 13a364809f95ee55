/*
 * Declares the class-keyed entry and subcomponent through which dagger.android injects
 * SpeedglasSupportFragment. SpeedglasSupportModule is installed in that subcomponent alongside the
 * parent component's bindings.
 */
package a3m.com.dsrl.architecture.dagger.modules;

import a3m.com.dsrl.architecture.dagger.modules.screens.SpeedglasSupportModule;
import a3m.com.dsrl.ui.equipment.speedglas.support.SpeedglasSupportFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = AndroidBindingModule_SpeedglasSupportFragment.SpeedglasSupportFragmentSubcomponent.class)
public abstract class AndroidBindingModule_SpeedglasSupportFragment {
  private AndroidBindingModule_SpeedglasSupportFragment() {}

  /**
   * The parameter type tells Dagger which implementation backs this map entry. The method is
   * abstract and is never called at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(SpeedglasSupportFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SpeedglasSupportFragmentSubcomponent.Factory builder);

  @Subcomponent(modules = SpeedglasSupportModule.class)
  public interface SpeedglasSupportFragmentSubcomponent extends AndroidInjector<SpeedglasSupportFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SpeedglasSupportFragment> {}
  }
}

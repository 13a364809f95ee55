/*
 * Registers a subcomponent factory for ProfileActivity in the class-keyed map of AndroidInjector
 * factories. When the activity is injected, this factory is found by class and creates a
 * subcomponent that also installs CoreProfileModule.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.dagger.module.presenters.CoreProfileModule;
import com.quaranix.csce.core.ui.profile.ProfileActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CoreAndroidBindingModule_ProfileActivityInjector.ProfileActivitySubcomponent.class)
public abstract class CoreAndroidBindingModule_ProfileActivityInjector {
  private CoreAndroidBindingModule_ProfileActivityInjector() {}

  /**
   * The key is the exact class, so the lookup for a subclass of the activity would not find this
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(ProfileActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileActivitySubcomponent.Factory builder);

  /**
   * CoreProfileModule is installed only here, so its bindings can be seen during ProfileActivity
   * injection and not from the parent graph.
   */
  @Subcomponent(modules = CoreProfileModule.class)
  public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileActivity> {}
  }
}

/*
 * Registers a subcomponent factory for LocationStateReceiver in the class-keyed map of
 * AndroidInjector factories. When onReceive calls AndroidInjection.inject, the lookup by class
 * returns this factory, which creates the subcomponent that fills the receiver's fields.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = CoreAndroidBindingModule_LocationReceiverInjector.LocationStateReceiverSubcomponent.class)
public abstract class CoreAndroidBindingModule_LocationReceiverInjector {
  private CoreAndroidBindingModule_LocationReceiverInjector() {}

  /**
   * The key is the exact class, so the lookup for a subclass of the receiver would not find this
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(LocationStateReceiver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(LocationStateReceiverSubcomponent.Factory builder);

  /**
   * With no modules of its own, the subcomponent draws every binding from its parent.
   */
  @Subcomponent
  public interface LocationStateReceiverSubcomponent extends AndroidInjector<LocationStateReceiver> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LocationStateReceiver> {}
  }
}

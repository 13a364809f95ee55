/*
 * Lists the Android classes that can be injected through dagger.android: three broadcast receivers
 * and ProfileActivity. Each @ContributesAndroidInjector method yields a subcomponent whose factory
 * is stored under the class, and AndroidInjection.inject looks up that factory at runtime.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import com.quaranix.csce.core.architecture.broadcast.BluetoothStateReceiver;
import com.quaranix.csce.core.architecture.broadcast.ConnectivityReceiver;
import com.quaranix.csce.core.architecture.broadcast.LocationStateReceiver;
import com.quaranix.csce.core.architecture.dagger.module.presenters.CoreProfileModule;
import com.quaranix.csce.core.ui.profile.ProfileActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class CoreAndroidBindingModule {
    //broadcast receivers:
    @ContributesAndroidInjector
    abstract BluetoothStateReceiver bluetoothStateReceiverInjector();

    /**
     * ConnectivityReceiver injects itself from its constructor, so this binding must be in the
     * graph before the first instance is created.
     */
    @ContributesAndroidInjector
    abstract ConnectivityReceiver connectivityReceiverInjector();

    /**
     * A receiver that calls AndroidInjection.inject without an entry here has no factory in the
     * map, and the call fails at runtime.
     */
    @ContributesAndroidInjector
    abstract LocationStateReceiver locationReceiverInjector();

    //activities:
    @ContributesAndroidInjector(modules = {CoreProfileModule.class})
    abstract ProfileActivity profileActivityInjector();
}

/*
 * Binds Context to the Application instance, so every request for Context in this graph receives
 * the application object.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import android.app.Application;
import android.content.Context;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class CoreApplicationModule {
    @Binds
    abstract Context provideContext(Application application);

    abstract Application provideApplication();
}

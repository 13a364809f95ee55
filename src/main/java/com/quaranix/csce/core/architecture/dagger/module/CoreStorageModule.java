/*
 * Supplies one PreferenceDataSource per component, backed by the app's "UserPreferences" shared
 * preferences file.
 */
package com.quaranix.csce.core.architecture.dagger.module;

import android.content.Context;

import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class CoreStorageModule {

  @Provides
  @Singleton
  PreferenceDataSource providePreferenceDataSource(Context context) {
    // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
    return new PreferenceDataSource(context.getSharedPreferences("UserPreferences", 0));
  }
}

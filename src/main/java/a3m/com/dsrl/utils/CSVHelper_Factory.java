/*
 * Dagger factory for CSVHelper. get() pulls a Context from the provider and builds a new helper on
 * each call. create wraps a provider, and newInstance builds a helper straight from a Context.
 */
package a3m.com.dsrl.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CSVHelper_Factory implements Factory<CSVHelper> {
  private final Provider<Context> contextProvider;

  public CSVHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CSVHelper get() {
    return newInstance(contextProvider.get());
  }

  public static CSVHelper_Factory create(Provider<Context> contextProvider) {
    return new CSVHelper_Factory(contextProvider);
  }

  public static CSVHelper newInstance(Context context) {
    return new CSVHelper(context);
  }
}

/*
 * Builds LoginDBDataSource for Dagger through its package-private no-argument constructor. get()
 * and newInstance() each return a new object.
 */
package com.quaranix.csce.core.architecture.datasource;

import dagger.internal.Factory;

public final class LoginDBDataSource_Factory implements Factory<LoginDBDataSource> {
  /**
   * The factory holds no state, so create() hands out this single shared instance.
   */
  private static final LoginDBDataSource_Factory INSTANCE = new LoginDBDataSource_Factory();

  @Override
  public LoginDBDataSource get() {
    return new LoginDBDataSource();
  }

  public static LoginDBDataSource_Factory create() {
    return INSTANCE;
  }

  public static LoginDBDataSource newInstance() {
    return new LoginDBDataSource();
  }
}

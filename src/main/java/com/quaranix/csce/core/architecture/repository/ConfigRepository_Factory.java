/*
 * Dagger factory for ConfigRepository, which needs no dependencies; one shared factory instance is
 * reused, while each get call builds a new repository.
 */
package com.quaranix.csce.core.architecture.repository;

import dagger.internal.Factory;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private static final ConfigRepository_Factory INSTANCE = new ConfigRepository_Factory();

  @Override
  public ConfigRepository get() {
    return new ConfigRepository();
  }

  public static ConfigRepository_Factory create() {
    return INSTANCE;
  }

  public static ConfigRepository newInstance() {
    return new ConfigRepository();
  }
}

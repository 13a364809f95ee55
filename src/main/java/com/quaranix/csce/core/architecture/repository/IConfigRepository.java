package com.quaranix.csce.core.architecture.repository;

import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel;

/**
 * This interface provides app wide configuration Data.
 */
public interface IConfigRepository {
  /**
   * Synchronous read that may return null when nothing is stored.
   */
  String getToken();

  IOTHubCredentialsModel getIotHubConnectionInfo();

}

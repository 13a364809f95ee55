/*
 * Reads app-wide configuration from the local DBFlow database: the session token kept on the
 * stored login response and the stored IoT hub connection record.
 */
package com.quaranix.csce.core.architecture.repository;

import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import javax.inject.Inject;

/**
 * This class provides app wide configuration Data.
 */
public class ConfigRepository implements IConfigRepository {

    @Inject
    public ConfigRepository() {
    }


    @Override
    public String getToken() {
        // querySingle yields at most one row, or null when the table is empty.
        LoginResponse loginResponse =
                SQLite.select()
                        .from(LoginResponse.class)
                        .querySingle();
        if (loginResponse != null) {
            return loginResponse.getToken();
        } else {
            // With no stored login the token is null rather than an error, so callers must
            // null-check it.
            return null;
        }
    }

    @Override
    public IOTHubCredentialsModel getIotHubConnectionInfo(){

        // Null until credentials have been saved.
        return SQLite.select()
                .from(IOTHubCredentialsModel.class)
                .querySingle();


    }


}

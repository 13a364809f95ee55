/*
 * Persists login state with DBFlow: the active user lives in the LoginResponse table and the guest
 * in the GuestUser table, and each is read back as the first row. Signing out clears the login row
 * and the IoT hub credentials together. An instance holds no state, so any number of instances can
 * share the same tables.
 */
package com.quaranix.csce.core.architecture.datasource;

import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import javax.inject.Inject;

public class LoginDBDataSource implements ILoginDBDataSource {

    @Inject
    LoginDBDataSource() {
    }

    @Override
    public boolean addProfilesData(LoginResponse loginResponse) {
        // save inserts the response, or updates it when a row with the same key already exists.
        return FlowManager.getModelAdapter(LoginResponse.class).save(loginResponse);
    }

    @Override
    public boolean addGuestUser(GuestUser guestUser) {
        // Emptying the table first keeps at most one guest row, so getGuestUser reads the one just
        // inserted.
        SQLite.delete(GuestUser.class).execute();
        long insertedRow = FlowManager.getModelAdapter(GuestUser.class).insert(guestUser);
        return insertedRow > -1;
    }

    @Override
    public boolean updateGuestUser(GuestUser guestUser) {
        return FlowManager.getModelAdapter(GuestUser.class).update(guestUser);
    }

    @Override
    public void deleteGuestUser() {
        SQLite.delete(GuestUser.class).execute();
    }

    @Override
    public boolean updateActiveUser(LoginResponse loginResponse) {
        return FlowManager.getModelAdapter(LoginResponse.class).update(loginResponse);
    }

    @Override
    public void clearActiveUserCredentials() {
        // Deletes every row of both tables, not just the current user's.
        SQLite.delete(LoginResponse.class).execute();
        SQLite.delete(IOTHubCredentialsModel.class).execute();
    }

    @Override
    public GuestUser getGuestUser() {
        return SQLite.select()
                .from(GuestUser.class)
                .querySingle();
    }

    @Override
    public LoginResponse getActiveUser() {
        return SQLite.select()
                .from(LoginResponse.class)
                .querySingle();
    }
}

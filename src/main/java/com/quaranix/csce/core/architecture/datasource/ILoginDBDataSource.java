/*
 * Stores the active user's LoginResponse and one guest user locally. The boolean methods report
 * whether the write took effect, and the getters return the stored row.
 */
package com.quaranix.csce.core.architecture.datasource;

import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;

public interface ILoginDBDataSource {
    boolean addProfilesData(LoginResponse loginResponse);
    boolean addGuestUser(GuestUser guestUser);
    boolean updateGuestUser(GuestUser guestUser);
    void deleteGuestUser();
    void clearActiveUserCredentials();
    GuestUser getGuestUser();
    LoginResponse getActiveUser();
    boolean updateActiveUser(LoginResponse loginResponse);
}

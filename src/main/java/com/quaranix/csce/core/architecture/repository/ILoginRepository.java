package com.quaranix.csce.core.architecture.repository;

import com.quaranix.csce.core.architecture.model.CountryView;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.model.RegisterAnonymousDeviceResponse;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;

import io.reactivex.Observable;

import java.util.List;

/**
 * This Login repository provides user profile(Profile details) details from api or local.
 */
public interface ILoginRepository {

    /**
     * @param: user name and password of added device registration
     * calls api to enter username and password.
     */
    Observable<Boolean> attemptLogin(String username, String password);

    /**
     * params:  device key
     * registers the device and stores the returned IoT hub credentials
     */

    Observable<Boolean> registerDevice(String deviceKey, String deviceName);

    /**
     * logs out and clears the active user credentials
     */

    Observable<Boolean> logout();


    /*
     clear the active user credentials from database
     */
    Observable<Boolean> clearCredentials();

    /**
     * Get the profile from local db and return it
     *
     * @return LoginResponse Item
     */
    Observable<Optional<LoginResponse>> getActiveSession();


    /**
     * update the profile to db
     *
     * @param loginResponse
     */
    Observable<Boolean> updateActiveUser(final LoginResponse loginResponse);


    /**
     * update the active user with new token
     *
     * @param loginResponse
     */
    Observable<Boolean> renewToken(final LoginResponse loginResponse);

    /**
     * @params user login details before login
     */

    Observable<Optional<RegisterAnonymousDeviceResponse>> registerAnonymousDevice(String companyGuid,
                                                                                  String userId,
                                                                                  String deviceUuid,
                                                                                  String deviceModel,
                                                                                  String osVersion,
                                                                                  String appVersion,
                                                                                  String locale,
                                                                                  int countryId);


    /**
     * Stores the guest user and emits the datasource's result. attemptLogin deletes the stored
     * guest user after it stores a sign-in response, so a guest set here does not outlast a login.
     */
    Observable<Boolean> setGuestUser(final GuestUser response);

    /**
     * Get the guest user
     */
    Observable<Optional<GuestUser>> getGuestUser();


    /**
     * Delete the guest user
     */
    Observable<Boolean> deleteGuestUser();

    /**
     * update the guest user to db
     *
     * @param guestUser
     */
    Observable<Boolean> updateGuestUser(final GuestUser guestUser);

    /**
     * @param countryCode
     * @return data sovereignty classifications for the country.
     */
    Observable<List<CountryView>> getDataSovereigntyClassifications(String countryCode);
}

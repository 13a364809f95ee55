/*
 * Joins remote login calls with local storage and returns every result as an RxJava Observable.
 * Remote methods chain the API Observable into local writes with flatMap or doOnNext, so nothing
 * is stored unless the request emits. Local-only methods wrap a database call in fromCallable,
 * which runs only on subscription. Each login result is also reported to the app state controller.
 * All dependencies arrive by field injection, so an instance works only after its factory has
 * injected them.
 */
package com.quaranix.csce.core.architecture.repository;

import android.app.Application;

import com.quaranix.csce.core.architecture.api.LoginApi;
import com.quaranix.csce.core.architecture.api.SovereigntyApi;
import com.quaranix.csce.core.architecture.dagger.qualifier.DeviceId;
import com.quaranix.csce.core.architecture.datasource.ILoginDBDataSource;
import com.quaranix.csce.core.architecture.datasource.PreferenceDataSource;
import com.quaranix.csce.core.architecture.model.CountryView;
import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel;
import com.quaranix.csce.core.architecture.model.Optional;
import com.quaranix.csce.core.architecture.model.RegisterAnonymousDeviceResponse;
import com.quaranix.csce.core.architecture.model.login.GuestUser;
import com.quaranix.csce.core.architecture.model.login.LoginResponse;
import com.quaranix.csce.core.architecture.state.IAppStateController;
import com.raizlabs.android.dbflow.config.FlowManager;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class LoginRepository implements ILoginRepository {


    private static final String TAG = LoginRepository.class.getSimpleName();

    @Inject
    protected IAppStateController appStateController;

    /**
     * Kept as a Provider, so each method obtains the API client through get() when it is called,
     * not when the repository is injected.
     */
    @Inject
    public Provider<LoginApi> api;

    @Inject
    public Provider<SovereigntyApi> sovereigntyApi;

    @Inject
    protected ILoginDBDataSource loginDBDataSource;

    @Inject
    PreferenceDataSource preferenceDataSource;

    @Inject
    protected Application application;

    /**
     * String bound under the DeviceId qualifier; it is sent with every sign-in.
     */
    @Inject
    public @DeviceId
    String deviceId;

    @Inject
    LoginRepository() {
    }

    @Override
    public Observable<Boolean> attemptLogin(String username, String password) {

        // Only an emission from signIn reaches the steps below; if the call errors, nothing is
        // stored and no authorization event is sent.
        return api.get().signIn(username, password, deviceId)
                .flatMap(loginResponse -> {
                    // Saving the profile also removes any guest user. The value emitted is the
                    // result of saving the profile, not of the delete.
                    if (loginResponse != null) {
                        boolean result = loginDBDataSource.addProfilesData(loginResponse);
                        loginDBDataSource.deleteGuestUser();
                        return Observable.just(result);
                    } else {
                        return Observable.just(false);
                    }
                }).doOnNext(isLogin -> {
                    // Each emitted result, true or false, goes to the state controller, so
                    // listeners hear about failed saves as well as successful ones.
                    IAppStateController.UserAuthorizationEvent userAuthorizationEvent = new IAppStateController.UserAuthorizationEvent();
                    userAuthorizationEvent.val = isLogin;
                    appStateController.onAuthorizationResult(userAuthorizationEvent);
                });
    }

    @Override
    public Observable<Boolean> registerDevice(String deviceKey, String deviceName) {
        // The returned credentials are saved through DBFlow's model adapter, and ConfigRepository
        // reads that table back; the emitted boolean is the save result.
        return api.get().registerDevice(deviceKey, deviceName)
                .flatMap(iotHubCredentials -> Observable.just(FlowManager.getModelAdapter(IOTHubCredentialsModel.class).save(iotHubCredentials)));
    }

    @Override
    public Observable<Boolean> logout() {
        // Local credentials are cleared only after logOut emits, whatever value it carries; if the
        // call errors, the local session stays.
        return api.get().logOut().flatMap(aBoolean -> Observable.fromCallable(() -> {
            loginDBDataSource.clearActiveUserCredentials();
            return Boolean.TRUE;
        }));
    }

    @Override
    public Observable<Boolean> clearCredentials() {
        // Same local clearing as logout but with no network call, so it needs no connection.
        return Observable.fromCallable(() -> {
            loginDBDataSource.clearActiveUserCredentials();
            return Boolean.TRUE;
        });
    }


    @Override
    public Observable<Boolean> setGuestUser(GuestUser response) {
        return Observable.fromCallable(() -> {
            return loginDBDataSource.addGuestUser(response);
        });
    }

    @Override
    public Observable<Optional<GuestUser>> getGuestUser() {
        return Observable.fromCallable(() -> {
            // RxJava 2 fromCallable cannot emit null, so the lookup result goes through
            // Optional.from before it is emitted.
            return Optional.Companion.from(loginDBDataSource.getGuestUser());
        });
    }

    @Override
    public Observable<Boolean> deleteGuestUser() {
        return Observable.fromCallable(() -> {
            loginDBDataSource.deleteGuestUser();
            return Boolean.TRUE;
        });
    }

    @Override
    public Observable<Boolean> updateGuestUser(GuestUser guestUser) {
        return Observable.fromCallable(() -> {
            return loginDBDataSource.updateGuestUser(guestUser);
        });
    }

    @Override
    public Observable<Optional<LoginResponse>> getActiveSession() {
        return Observable.fromCallable(() -> {
            return Optional.Companion.from(loginDBDataSource.getActiveUser());
        });
    }

    @Override
    public Observable<Boolean> updateActiveUser(final LoginResponse loginResponse) {
        return Observable.fromCallable(() -> {
            return loginDBDataSource.updateActiveUser(loginResponse);
        });
    }

    @Override
    public Observable<Boolean> renewToken(final LoginResponse loginResponse) {
        // The company, user and device ids come from the session passed in. The new token is set
        // on that same object, which is then saved through updateActiveUser, so the caller's
        // instance is changed in place.
        return api.get().renewToken(loginResponse.getCompanyGuid(), loginResponse.getUserId(), loginResponse.getDeviceUuid())
                .flatMap(token -> {
                    loginResponse.setToken(token);
                    return updateActiveUser(loginResponse);
                });
    }

    @Override
    public Observable<Optional<RegisterAnonymousDeviceResponse>> registerAnonymousDevice(String companyGuid, String userId, String deviceUuid, String deviceModel, String osVersion, String appVersion, String locale, int countryId) {
        // The registered-devices preference is set as a side effect, only when the call emits and
        // before the response is wrapped.
        return api.get().registerAnonymousDevice(companyGuid, userId, deviceUuid, deviceModel, osVersion, appVersion, locale, countryId).doOnNext(registerAnonymousDeviceResponse -> {
            preferenceDataSource.setBoolean(PreferenceDataSource.Key.HAS_REGISTERED_DEVICES, true);
        }).flatMap(registerAnonymousDeviceResponse -> {
            Optional<RegisterAnonymousDeviceResponse> response = Optional.Companion.from(registerAnonymousDeviceResponse);
            return Observable.just(response);
        });
    }

    @Override
    public Observable<List<CountryView>> getDataSovereigntyClassifications(String countryCode) {
        // Passes straight through to the sovereignty API with no caching or local storage.
        return sovereigntyApi.get().getDataSovereigntyClassifications("YOUR_SOVEREIGNTY_API_KEY", countryCode);
    }
}

package com.quaranix.csce.core;

import android.content.SharedPreferences;

import com.polidea.rxandroidble2.RxBleClient;
import com.quaranix.csce.core.architecture.db.SQLCipherHelperImpl;
import com.raizlabs.android.dbflow.config.DatabaseConfig;

import dagger.android.support.DaggerApplication;

import java.util.UUID;

/**
 * Base of the app's Application: starts the app's databases, holds the one BLE client every
 * device connection goes through, and lets the app say whether it runs in guest mode.
 */
public abstract class BaseApplication extends DaggerApplication {

    private static final String DATABASE_PREFERENCES = "DatabasePreferences";
    private static final String KEY_DATABASE_PASSPHRASE = "DATABASE_PASSPHRASE";

    private RxBleClient bleClient;

    @Override
    public void onCreate() {
        // The databases and the BLE client exist before injection, so anything built while
        // injecting can use them.
        initDataBase();
        bleClient = RxBleClient.create(this);
        super.onCreate();
    }

    public RxBleClient getBleClient() {
        return bleClient;
    }

    /**
     * Replaces the BLE client, e.g. with the simulated equipment before the first screen.
     */
    public void setBleClient(RxBleClient bleClient) {
        this.bleClient = bleClient;
    }

    /**
     * Whether the app may be used without a signed-in user (as a guest).
     */
    public abstract boolean useGuestMode();

    /**
     * Registers the app's databases with DBFlow (FlowManager.init); called once at start.
     */
    public abstract void initDataBase();

    /**
     * Called when the signed-in user has left and the app goes on as a guest: the app releases
     * what only a signed-in user may use.
     */
    public abstract void onEnterGuestMode();

    /**
     * The DBFlow config of one of the app's databases: the given name, opened encrypted through
     * SQLCipherHelperImpl.
     */
    public DatabaseConfig getCoreFlowConfig(Class<?> databaseClass, String databaseName) {
        final String passphrase = getDatabasePassphrase();
        return new DatabaseConfig.Builder(databaseClass)
                .databaseName(databaseName)
                .openHelper((databaseDefinition, helperListener) ->
                        new SQLCipherHelperImpl(databaseDefinition, helperListener, passphrase))
                .build();
    }

    /**
     * The databases' passphrase: made once per installation and kept in the app's private
     * preferences.
     */
    private String getDatabasePassphrase() {
        SharedPreferences preferences = getSharedPreferences(DATABASE_PREFERENCES, MODE_PRIVATE);
        String passphrase = preferences.getString(KEY_DATABASE_PASSPHRASE, null);
        if (passphrase == null) {
            passphrase = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DATABASE_PASSPHRASE, passphrase).commit();
        }
        return passphrase;
    }
}

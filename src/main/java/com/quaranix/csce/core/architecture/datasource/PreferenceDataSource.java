/*
 * Gives typed access to a SharedPreferences store, with every key taken from the Key enum so
 * stored names stay in one place. Boolean, int and string writes use apply(), which returns before
 * the write reaches disk. The environment choice is saved with commit(), which writes
 * synchronously.
 */
package com.quaranix.csce.core.architecture.datasource;

import android.content.SharedPreferences;

import com.quaranix.csce.core.architecture.model.EnvironmentsUrl;

public class PreferenceDataSource {

    private final SharedPreferences prefs;

    public PreferenceDataSource(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(Key key) {
        // A key that was never set reads as false.
        return getBoolean(key, false);
    }

    public boolean getBoolean(Key key, boolean defaultValue) {
        return prefs.getBoolean(key.value, defaultValue);
    }

    public void setBoolean(Key key, boolean value) {
        prefs.edit().putBoolean(key.value, value).apply();
    }

    public void setString(Key key, String value) {
        prefs.edit().putString(key.value, value).apply();
    }

    public void setInt(Key key, int value) {
        prefs.edit().putInt(key.value, value).apply();
    }

    public void remove(Key key) {
        prefs.edit().remove(key.value).apply();
    }

    public EnvironmentsUrl getEnvironmentUrl() {
        // With no stored environment, the PRODUCTION preference name is used for the lookup, so a
        // fresh install resolves to production.
        return EnvironmentsUrl.getByPrefName(prefs.getString(Key.ENVIRONMENT.value, EnvironmentsUrl.PRODUCTION.getPrefName()));
    }

    public void setEnvironmentUrl(EnvironmentsUrl environmentsUrl) {
        prefs.edit().putString(Key.ENVIRONMENT.value, environmentsUrl.getPrefName()).commit();
    }

    public boolean contains(Key key) {
        return prefs.contains(key.value);
    }

    public int getInt(Key key, int defaultValue) {
        return prefs.getInt(key.value, defaultValue);
    }

    /**
     * Preference keys
     */
    public enum Key {
        ENV_URL_POS("env_url_pos"),
        ENVIRONMENT("environment"),
        USER_PROCEED_AS_GUEST("user_proceed_as_guest"),
        HAS_REGISTERED_DEVICES("has_registered_devices"),
        WELCOME_TEXT_SHOWN("WelcomeTextShown"),
        WELCOME_SHOWED("WelcomeShowed"),
        USAGE_PERIOD("UsagePeriod"),
        USAGE_PERIOD_FROM("UsagePeriodFrom"),
        USAGE_PERIOD_TO("UsagePeriodTo"),
        WELCOME_AGREE_TERMS("WelcomeAgreeTerms"),
        TEMP_RADIO_VOLUME("TempRadioVolume");

        /**
         * This is the string actually stored in the preferences file. Changing it orphans any
         * values saved under the old name.
         */
        private final String value;

        Key(String value) {
            this.value = value;
        }
    }
}

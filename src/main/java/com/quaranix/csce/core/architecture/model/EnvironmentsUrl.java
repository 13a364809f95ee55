/*
 * Lists the selectable server environments. Each constant pairs a display-name string resource
 * with a key for storing the choice, and getByPrefName turns a stored key back into its constant.
 * The URL getters read JVM system properties and fall back to fixed hosts.
 */
package com.quaranix.csce.core.architecture.model;

import com.quaranix.csce.core.R;

public enum EnvironmentsUrl {

    STAGING(R.string.environment_name_staging, "staging"),
    DEV(R.string.environment_name_dev, "dev"),
    QA(R.string.environment_name_qa, "qa"),
    PRODUCTION(R.string.environment_name_production, "production"),
    EU_PRODUCTION(R.string.environment_name_eu_production, "eu_production");

    private final int nameRes;
    private final String prefName;

    EnvironmentsUrl(int nameRes, String prefName) {
        this.nameRes = nameRes;
        this.prefName = prefName;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getPrefName() {
        return prefName;
    }

    /**
     * This is a linear scan over values(). For example, "qa" returns QA. An unknown key or null
     * falls back to PRODUCTION, and null causes no error because equals is called on the
     * constant's own key.
     */
    public static EnvironmentsUrl getByPrefName(String prefName) {

        for (EnvironmentsUrl environmentsUrl : EnvironmentsUrl.values()) {
            if (environmentsUrl.prefName.equals(prefName)) {
                return environmentsUrl;
            }
        }
        return PRODUCTION;
    }

    // A run points these at the server stand-ins (stubs/standin/server) with the system properties
    // server.auth.url, server.sovereignty.url and server.fusion.url; unset, they are the real hosts.
    public String getAuthUrl() {
        // The value is read from the system property on every call and does not depend on which
        // constant the method is called on, so a property set while the app runs applies from the
        // next call onward.
        return System.getProperty("server.auth.url", "https://auth-prod.example");
    }

    public String getSovereigntyUrl() {
        return System.getProperty("server.sovereignty.url", "https://auth.example");
    }

    public String getFusionUrl() {
        return System.getProperty("server.fusion.url", "https://company-admin.example");
    }
}

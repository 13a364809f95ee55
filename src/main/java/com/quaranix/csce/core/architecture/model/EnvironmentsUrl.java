package com.quaranix.csce.core.architecture.model;

import com.quaranix.csce.core.R;

public enum EnvironmentsUrl {

    STAGING(R.string.environment_name_staging, "staging"),
    DEV(R.string.environment_name_dev, "dev"),
    QA(R.string.environment_name_qa, "qa"),
    PRODUCTION(R.string.environment_name_production, "production"),
    EU_PRODUCTION(R.string.environment_name_eu_production, "eu_production");

    private final int nameRes;
    /**
     * Lookup key for getByPrefName. Changing one makes its old text resolve to PRODUCTION.
     */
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
     * Null or unrecognized names fall back to PRODUCTION, so this never returns null. equals is
     * called on the stored name, so a null argument cannot throw.
     */
    public static EnvironmentsUrl getByPrefName(String prefName) {

        for (EnvironmentsUrl environmentsUrl : EnvironmentsUrl.values()) {
            if (environmentsUrl.prefName.equals(prefName)) {
                return environmentsUrl;
            }
        }
        return PRODUCTION;
    }

    public String getAuthUrl() {
        return "https://auth-prod.example";
    }

    public String getSovereigntyUrl() {
        return "https://auth.example";
    }

    public String getFusionUrl() {
        return "https://company-admin.example";
    }
}

package a3m.com.dsrl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.quaranix.csce";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.9.0";
  public static final int LOG_LEVEL = 8;
  public static final String DB_NAME = "CoreDatabase";
  public static final String DB_EXTENSION = ".db";
  public static final String[] ALLOWED_EQUIPMENTS = new String[] {};
  public static final Boolean ANALYTICS_ENABLED = Boolean.parseBoolean("true");
  public static final Boolean CRASHLYTICS_ENABLED = ANALYTICS_ENABLED;
  public static final String PASSWORD_RESTORE_URL = "https://restore.example/";
}

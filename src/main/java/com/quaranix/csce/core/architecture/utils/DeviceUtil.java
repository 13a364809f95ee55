/*
 * Supplies device identity, the current locale and an IoT Hub connection string. The Android ID
 * and the model name are read on first use and cached in static fields for the life of the
 * process, while the connection string is built fresh from a credentials model on each call.
 */
package com.quaranix.csce.core.architecture.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.os.ConfigurationCompat;

import com.quaranix.csce.core.architecture.model.IOTHubCredentialsModel;

import java.util.Locale;

public class DeviceUtil {

    private static final String IOT_HUB_CONNECTION_STRING_FORMAT =
            "HostName=%1$s;DeviceId=%2$s;SharedAccessKey=%3$s";

    private static String sDeviceId;
    private static String sDeviceName;

    public static String getDeviceId(Context context) {
        // A null result is not cached, so a null ID is read again on the next call.
        if (sDeviceId == null) {
            sDeviceId = generateDeviceId(context);
        }
        return sDeviceId;
    }

    public static String getDeviceName() {
        if (sDeviceName == null) {
            sDeviceName = generateDeviceName();
        }
        return sDeviceName;
    }

    private static String generateDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static String generateDeviceName() {
        // Spaces become underscores, so a model "A B C" gives "A_B_C".
        return Build.MODEL.replaceAll(" ", "_");
    }

    public static String generateIotHubConnectionString(IOTHubCredentialsModel iotHubCredentials) {
        // The positional placeholders take the URI as HostName, the device id as DeviceId and the
        // key as SharedAccessKey, in that order.
        return String.format(IOT_HUB_CONNECTION_STRING_FORMAT,
                iotHubCredentials.getIotHubUri(),
                iotHubCredentials.getDeviceId(),
                iotHubCredentials.getIotHubKey());
    }

    public static Locale getCurrentLocale() {
        // Uses the first locale of the system configuration, not the locale of the app's own
        // resources.
        return ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
    }

}

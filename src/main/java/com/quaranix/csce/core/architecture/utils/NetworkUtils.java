/*
 * Reports whether the device has an active network. The optional flag also requires Android to
 * mark that network as having validated internet access.
 */
package com.quaranix.csce.core.architecture.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return isConnected(context, false);
    }

    public static boolean isConnected(Context context, boolean checkInternetConnectivity) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        // "Connecting" also counts, so this can be true before any traffic can flow.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (checkInternetConnectivity) {
            // The validation check runs only when the basic check has already passed, because &&
            // short-circuits.
            isConnected = isConnected && checkInternetConnectivity(context);
        }

        return isConnected;
    }

    private static boolean checkInternetConnectivity(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isNetworkValidated;
        // Validation is checked only on API 23 and above; older versions return true, so the
        // result rests on the active-network check alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network nw = cm.getActiveNetwork();
            if (nw == null) return false;
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            isNetworkValidated = actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            // This is logged at error level whether or not validation succeeds.
            Log.e("Network", "network capability validated " + isNetworkValidated);
            return isNetworkValidated;
        } else {
            return true;
        }
    }
}

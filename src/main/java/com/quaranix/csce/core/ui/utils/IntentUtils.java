/*
 * Launches system screens through intents (the dialer, a link viewer, Wi-Fi settings and an email
 * chooser) and checks device location settings through the Play services settings client.
 * requestEnableLocation reports success only through its completion callback. When the user must
 * change settings, the outcome of the system dialog arrives in the activity's onActivityResult
 * with the supplied request code. generateExtra builds namespaced keys for intent extras.
 */
package com.quaranix.csce.core.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.quaranix.csce.core.R;

public class IntentUtils {

    public static void openCallIntent(@NonNull Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        // fromParts escapes the number as the scheme-specific part.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
    }

    public static void openViewIntent(@NonNull Context context, String link) {
        // startActivity throws ActivityNotFoundException when no installed app handles the parsed
        // URI.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * For example, "id" becomes "com.quaranix.csce.core.id".
     */
    public static String generateExtra(String name) {
        return "com.quaranix.csce.core".concat(".").concat(name);
    }

    public static void openWiFiSettingsIntent(@NonNull Activity activity){
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public static void requestEnableLocation(Activity activity,  int requestCode, Runnable completion) {
        // Asks for settings fit for high-accuracy updates every 30 seconds, and at most every 5
        // seconds, with Bluetooth LE required. setAlwaysShow marks location as required, which
        // changes how the resolution dialog is presented.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(
                        LocationRequest.create()
                                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                                .setInterval(30*1000)
                                .setFastestInterval(5000)
                )
                .setNeedBle(true)
                .setAlwaysShow(true);
        Task<LocationSettingsResponse> locationSettingsResponseTask = LocationServices.getSettingsClient(activity).checkLocationSettings(builder.build());
            // completion runs only when all settings are already satisfied. It is not run after
            // the user fixes them through the dialog, so the caller must continue from
            // onActivityResult.
            locationSettingsResponseTask.addOnCompleteListener(task -> {
                try {
                    LocationSettingsResponse response =
                            task.getResult(ApiException.class);
                    // All location settings are satisfied. The client can initialize
                    // location requests here.
                    completion.run();
                } catch (ApiException exception) {
                    switch (exception.getStatusCode()) {
                        // A failed cast or a failed dialog launch is swallowed, so nothing further
                        // happens and completion is not run.
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            // Location settings are not satisfied. But could be fixed by showing the
                            // user a dialog.
                            try {
                                // Cast to a resolvable exception.
                                ResolvableApiException resolvable = (ResolvableApiException) exception;
                                // Show the dialog by calling startResolutionForResult(),
                                // and handle the result in onActivityResult().
                                resolvable.startResolutionForResult(
                                        activity,
                                        requestCode);

                            } catch (IntentSender.SendIntentException  |  ClassCastException e) {
                                // Ignore the error.
                            }
                            break;
                        // This status code, and any code not listed, ends the call with no dialog
                        // and no callback.
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            // Location settings are not satisfied. However, we have no way to fix the
                            // settings so we won't show the dialog.
                            break;
                    }
                }
            });
    }

    public static void sendSalesEmail(Context context) {
        Intent intentEmail = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the handlers offered to apps that accept that MIME type.
        // The chooser lets the user pick one, with recipient, subject and body taken from string
        // resources.
        intentEmail.setType("message/rfc822");
        // EXTRA_EMAIL expects an array of addresses, so the single address is wrapped in one.
        intentEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{
                context.getString(R.string.support_email_link)
        });
        intentEmail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_email_subject));
        intentEmail.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.support_email_body));
        context.startActivity(Intent.createChooser(intentEmail, context.getString(R.string.send_email_text)));
    }

}

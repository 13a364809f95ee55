/*
 * Gives views and fragments helpers to render HTML text and to check or request fine location
 * permission.
 */
package com.quaranix.csce.core.ui.view

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.text.Html

/**
 * The permission result comes back to the fragment's onRequestPermissionsResult under this code.
 */
const val PERMISSION_REQUEST_FINE_LOCATION = 1002

fun AppCompatTextView.setHtml(html: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.text =
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        this.text = Html.fromHtml(html)
    }
}

fun Fragment.initPermissionLocationResult(permissionGranted: () -> Unit) {
    if (ContextCompat.checkSelfPermission(requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        // The callback runs only when the permission is already granted; after a request the
        // fragment must handle the result itself.
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            PERMISSION_REQUEST_FINE_LOCATION)
    } else {
        permissionGranted()
    }
}

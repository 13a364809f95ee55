/*
 * Paired device statuses, each with a title string and an icon. Media and radio playing share one
 * icon, and in-call and PTT share another.
 */
package a3m.com.dsrl.architecture.model

import a3m.com.dsrl.R

enum class PeltorPairedDeviceStatus(
        val title: Int,
        val iconRes: Int) {
    CONNECTED_IDLE(R.string.peltor_status_idle, R.drawable.ic_connection_idle),
    MEDIA_PLAYING(R.string.peltor_status_media_playing, R.drawable.ic_device_status_media_playing),
    RADIO_PLAYING(R.string.peltor_status_radio_playing, R.drawable.ic_device_status_media_playing),
    IN_CALL(R.string.peltor_status_in_call, R.drawable.ic_device_status_in_call),
    PTT_ACTIVE(R.string.peltor_status_ptt, R.drawable.ic_device_status_in_call),
    MUTED(R.string.peltor_status_muted, R.drawable.ic_device_status_muted);
}

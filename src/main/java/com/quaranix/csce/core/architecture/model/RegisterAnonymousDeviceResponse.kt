/*
 * Gson reply to anonymous device registration; deviceRecordId stays null when DeviceRecordId is
 * absent.
 */
package com.quaranix.csce.core.architecture.model

import com.google.gson.annotations.SerializedName

data class RegisterAnonymousDeviceResponse(@SerializedName("DeviceRecordId")
                                           val deviceRecordId: Int?)

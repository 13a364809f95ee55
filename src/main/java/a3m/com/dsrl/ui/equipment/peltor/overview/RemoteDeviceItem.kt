/*
 * A display row for one paired remote device: its position, an optional id, a name and its pairing
 * status.
 */
package a3m.com.dsrl.ui.equipment.peltor.overview

import a3m.com.dsrl.architecture.model.PeltorPairedDeviceStatus

class RemoteDeviceItem(val index: Int,
                       val deviceId: String?,
                       val name: String,
                       val status: PeltorPairedDeviceStatus)

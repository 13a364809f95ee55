/*
 * Declares the firmware network operations: listing update packages, opening a package's firmware
 * stream for one piece of equipment, and reporting update status, each of which may throw.
 */
package a3m.com.dsrl.architecture.datasource.network

import a3m.com.dsrl.dfu.model.UpdatePackageItem

import java.io.InputStream

interface INetworkFirmwareDataSource {
    @Throws(Exception::class)
    fun getUpdatePackages(): List<UpdatePackageItem>

    @Throws(Exception::class)
    fun getFirmwareFile(packageId: Int, equipmentUid: String): InputStream?

    @Throws(Exception::class)
    fun updateFirmwareStatus(packetId: Int, equipmentUid: String, status: String?): Boolean
}

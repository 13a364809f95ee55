/*
 * A callback for incoming byte payloads, with one method for multi-tool data and one for bulk
 * transfer data.
 */
package a3m.com.dsrl.architecture.blenewarch.transport

interface DataListener {
    fun onMultiToolDataReceived(bytes: ByteArray)
    fun onBulkDataTransferReceived(bytes: ByteArray)
}

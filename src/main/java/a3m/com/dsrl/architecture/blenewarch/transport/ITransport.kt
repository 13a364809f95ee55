/*
 * Describes a transport that queues commands and returns each command's responses as a subject. It
 * also takes a bulk data listener and is released when finished.
 */
package a3m.com.dsrl.architecture.blenewarch.transport

import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import io.reactivex.subjects.PublishSubject

interface ITransport {
    /**
     * The Result type links the returned subject's items to the descriptor's response type.
     */
    fun <Result : CommandResponse> enqueue(commandDescriptor: CommandDescriptor<Result>): PublishSubject<Result>
    fun setBulkDataListener(bulkDataListener: SyncTransport.BulkDataListener)
    fun release()
}

/*
 * Runs Bluetooth LE commands one at a time over an IConnectionManager, and routes each incoming
 * response to the command descriptor it belongs to. enqueue puts a descriptor in a FIFO queue and
 * schedules executeCurrentCommandIfAllowed on a single-thread executor 300 ms later. That method
 * marks the queue as blocked, takes the head as the current command, caches it by key and writes
 * its bytes. Responses arrive through dataListener on the same executor and are matched to the
 * current command or to cached ones. dequeue then delivers the result, clears the block and starts
 * the next queued command, so at most one command is in flight.
 */
package a3m.com.dsrl.architecture.blenewarch.transport

import a3m.com.dsrl.architecture.CommandRequest
import a3m.com.dsrl.architecture.blenewarch.bleconnection.base.IConnectionManager
import a3m.com.dsrl.architecture.blenewarch.datasource.CommandDescriptor
import a3m.com.dsrl.architecture.blenewarch.datasource.util.DescriptorKeyGenerator
import a3m.com.dsrl.architecture.utils.L
import a3m.com.dsrl.architecture.utils.SessionUtil
import a3m.com.dsrl.ble.command.CommonCommands
import a3m.com.dsrl.ble.command.response.WriteCommandResponse
import android.text.TextUtils
import com.quaranix.csce.core.architecture.ble.BLEConnectionState
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import com.quaranix.csce.core.architecture.utils.ByteUtil
import com.polidea.rxandroidble2.exceptions.BleGattCharacteristicException
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class SyncTransport(private val connectionManager: IConnectionManager) : ITransport {

    /**
     * FIFO of pending commands. The head is the command in flight, and it stays in the queue until
     * removeFromProcessing polls it after completion.
     */
    private val queue = LinkedBlockingQueue<CommandDescriptor<CommandResponse>>()

    /**
     * True from the moment a command starts until dequeue runs. While it is set, further calls to
     * executeCurrentCommandIfAllowed return without doing anything.
     */
    @Volatile
    private var commandQueueBlocked: Boolean = false

    /**
     * Registered with the connection manager in init. Multi-tool data is handed to resultHandler,
     * so all response handling runs on that one thread; bulk data goes straight to
     * bulkDataListener.
     */
    protected var dataListener: DataListener

    private var bulkDataListener: BulkDataListener? = null

    /**
     * Maps a descriptor key to the descriptor most recently started under that key. Entries are
     * added only when a command starts executing. Periodic commands stay cached after completion
     * so that later unsolicited responses still reach their subscribers.
     */
    internal val commandDescriptorsCache = ConcurrentHashMap<String, CommandDescriptor<CommandResponse>>()

    /**
     * The queue head currently being executed. A response whose key part prefixes this
     * descriptor's key is handled as its reply.
     */
    private var currentCommandDescriptor: CommandDescriptor<*>? = null

    /**
     * Single-thread executor that serializes delayed command starts, response parsing and
     * ack-driven dequeues. It is null after release; while it is null, incoming data is dropped
     * until the next enqueue recreates it.
     */
    private var resultHandler: ScheduledExecutorService? = null

    init {
        dataListener = object : DataListener {
            override fun onMultiToolDataReceived(data: ByteArray) {
                resultHandler?.execute {
                    L.i("onMultiToolDataReceived (size " + data.size + "): " + ByteUtil.getLogBytes(data))
                    val response = WriteCommandResponse(data)
                    L.i("onMultiToolDataReceived  sessionID: " + ByteUtil.byteAsHex(response.sid) + " [" + SessionUtil.getCommandStr(response.category, response.command) + "]")
                    var descriptorKeyPart = DescriptorKeyGenerator.getDescriptorKeyPart(response.category, response.command)
                    val cd = currentCommandDescriptor
                    if (cd != null) {
                        // A response belongs to the current command when its category/command key
                        // part is the current descriptor's key without the periodic flag.
                        if (cd.key.startsWith(descriptorKeyPart + "_")) {
                            L.i("handle response for current descriptor")
                            // a 5-byte response carries a session update
                            if (response.sid.toInt() == 0 && response.rawData.size == 5) {
                                val newSessionId = response.newSid
                                L.i("update session id from:" + cd.actualSessionId.toInt() + " to:" + response.newSid)
                                cd.actualSessionId = newSessionId
                            } else if (response.sid == response.newSid && response.rawData.size == 5) {
                                L.i("received session update response. session is actual")
                            } else if ((response.category == 23.toByte() || response.command == CommonCommands.STATUS_UPDATE.command || response.command == CommonCommands.VERSION_NUMBER.command) && response.payload == null) {
                                L.i("received response without payload")
                            } else {
                                L.i("parse response for current command")
                                cd.parseResponse(response)
                                if (cd.isSingleResponse) {
                                    L.i("complete execution")
                                    dequeue(cd, !cd.isPeriodic)
                                } else {
                                    // Multi-response command (chunks [offset, total length, data]):
                                    // each chunk is delivered; the one reaching the total length
                                    // (or an error) completes it and frees the queue.
                                    val p = response.payload
                                    // Example: offset 10, a payload of 8 bytes (6 data bytes) and
                                    // a total of 16 give 10 + 6 = 16 >= 16, so the command
                                    // completes. With an offset of 4 instead, 4 + 6 < 16, so the
                                    // chunk is only delivered and the command stays current.
                                    if (cd.isError || p == null || p.size < 2 || (p[0].toInt() and 0xFF) + p.size - 2 >= (p[1].toInt() and 0xFF)) dequeue(cd, true) else cd.deliverResult(false)
                                }
                            }
                        } else {
                            // The response is for a different command than the one in flight, for
                            // example a periodic one. It goes to matching cached descriptors and
                            // leaves the current command untouched.
                            val commandDescriptors = findCommandDescriptorByResponse(response)
                            L.i("handle response for CACHED descriptor. count:" + commandDescriptors.size)
                            processDescriptors(commandDescriptors, response)
                        }
                    } else {
                        val commandDescriptors = findCommandDescriptorByResponse(response)
                        descriptorKeyPart = DescriptorKeyGenerator.getDescriptorKeyPart(response.category, response.command)
                        L.i("No current descriptor for $descriptorKeyPart. Handle response for CACHED descriptor. count:" + commandDescriptors.size)
                        processDescriptors(commandDescriptors, response)
                    }
                }
            }

            override fun onBulkDataTransferReceived(bytes: ByteArray) {
                bulkDataListener?.onGetBulkData(bytes)
            }
        }
        connectionManager.setDataListener(dataListener)
        resultHandler = Executors.newScheduledThreadPool(1)
    }

    @Synchronized
    override fun <Result : CommandResponse> enqueue(cd: CommandDescriptor<Result>): PublishSubject<Result> {
        var observable: PublishSubject<Result>
        var doEnqueue = true
        // Only descriptors that have already started are cached. A second enqueue of a key that is
        // still waiting in the queue is therefore queued again with its own subject.
        val descriptor = commandDescriptorsCache[cd.key] as CommandDescriptor<Result>?

        if (descriptor == null) {
            L.i("create new observable for " + cd.key)
            observable = createObservable()
        } else {
            L.i("same command exist, periodic: " + descriptor.isPeriodic)
            // A periodic command that is already running is not queued again; the caller gets the
            // existing subject and receives its ongoing results.
            if (descriptor.isPeriodic) {
                L.i("reassign periodic observable from cache for " + cd.key)
                observable = descriptor.subjectObservable
                doEnqueue = false
            } else {
                L.i("create new observable for " + cd.key)
                observable = createObservable()
            }
        }
        cd.subjectObservable = observable

        if (doEnqueue) {
            L.i("insert to queue")
            queue.offer(cd as CommandDescriptor<CommandResponse>)

            if (!resultHandlerAvailable()) {
                resultHandler = Executors.newScheduledThreadPool(1)
            }
            // Scheduling is harmless if a command is already in flight, because the blocked flag
            // makes the run a no-op. The queued command is then started by dequeue instead.
            resultHandler!!.schedule(Runnable { executeCurrentCommandIfAllowed() }, 300, TimeUnit.MILLISECONDS)
        }
        return cd.subjectObservable
    }

    @Synchronized
    private fun executeCurrentCommandIfAllowed() {
        L.i("check for executing...")
        if (commandQueueBlocked) {
            L.e("queue is blocked")
            return
        }
        commandQueueBlocked = true

        val descriptor = queue.peek()

        if (descriptor == null) {
            L.i("queue is empty. there is nothing to execute")
            commandQueueBlocked = false
            return
        }
        L.i("Command descriptor cache is appended with: " + descriptor.key)
        currentCommandDescriptor = descriptor
        commandDescriptorsCache[descriptor.key] = descriptor
        val descriptorRequest: CommandRequest? = descriptor.request
        if (descriptorRequest != null) {
            L.i("start process Descriptor sessionID: " + descriptorRequest.sessionId + "[" + SessionUtil.getCommandStr(descriptorRequest.iCommand) + "]")
            L.i(ByteUtil.getLogBytes(descriptorRequest.requestBytes))
        } else {
            // A multi-part command has no single request but a list of more than one request. A
            // list with zero or one entry and no request is dropped at once through dequeue.
            if (descriptor.requestList.size > 1) {
                L.i("start processDescriptor current command: multi request size:" + descriptor.requestList.size)
            } else {
                L.e("request is null")
                dequeue(descriptor, true)
                return
            }
        }

        // When the link is not ready, a four-byte error response is parsed (or, for a request
        // list, the error flag is set) so subscribers get a result instead of waiting.
        if (connectionManager.connectionState != BLEConnectionState.READY) {
            L.e("connection not ready")
            if (descriptorRequest == null) {
                descriptor.isError = true
                descriptor.throwable = CommandDescriptor.CommandException("connection not ready")
                dequeue(descriptor, true)
                return
            }
            // synthesized error response: session id, category, command, error code
            val errorBytes = ByteArray(4)
            errorBytes[0] = descriptorRequest.sessionId
            errorBytes[1] = descriptorRequest.iCommand.category
            errorBytes[2] = descriptorRequest.iCommand.command
            errorBytes[3] = 0x7F.toByte()
            descriptor.parseResponse(WriteCommandResponse(errorBytes))
            dequeue(descriptor, true)
            return
        }

        // The observer receives the write acknowledgement or a write error. Replies carrying data
        // come separately through dataListener.
        executeRequest(descriptor, object : Observer<ByteArray> {

            override fun onSubscribe(d: Disposable) {}

            override fun onNext(data: ByteArray) {
                L.i("onAck received: " + ByteUtil.getLogBytes(data))
                // Commands that need no reply data are completed on the ack itself. The dequeue is
                // posted to resultHandler so that it runs on the same thread as response handling.
                if (!descriptor.isReplyDataNeeded) {
                    val response = WriteCommandResponse(data)
                    descriptor.parseResponse(response)

                    L.i("command without reply data. assuming it has already handled:")
                    resultHandler?.execute { dequeue(descriptor, true) }
                }
            }

            override fun onError(e: Throwable) {
                var errorMessage: String? = null
                if (e is TimeoutException) {
                    val commandDescriptor = commandDescriptorsCache[descriptor.key]
                    // A timeout is ignored when the cache no longer holds this exact descriptor,
                    // for example because it already completed or a newer one with the same key
                    // replaced it.
                    if (commandDescriptor == null || commandDescriptor.uniqueId != descriptor.uniqueId) {
                        return
                    } else {
                        L.e("getTimeoutException:proceed handling exception")
                        errorMessage = TimeoutException::class.java.simpleName
                    }
                }
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = e.message
                }
                if (descriptor.isSingleResponse) {
                    L.e("onAck failed " + descriptor.key + ": " + errorMessage, e)
                }
                descriptor.isError = true
                // For GATT status 14 the error is only logged without a throwable. The descriptor
                // is still flagged as an error and dequeued.
                if (e is BleGattCharacteristicException && e.status == 14) {
                    L.e("BleGattCharacteristicException " + errorMessage, e)
                } else {
                    descriptor.throwable = CommandDescriptor.CommandException(errorMessage ?: e.toString())
                }
                dequeue(descriptor, true)
            }

            override fun onComplete() {}
        })
    }

    /**
     * Periodic single requests are written without a timeout. Non-periodic ones time out after
     * cd.timeout milliseconds, which feeds the TimeoutException branch in onError. Request lists
     * are written as requestListBytes without a timeout.
     */
    private fun executeRequest(cd: CommandDescriptor<*>, observer: Observer<ByteArray>) {
        if (cd.request != null) {
            if (cd.isPeriodic) {
                connectionManager.writeCharacteristicData(cd.request!!.requestBytes, cd.characteristicUUID)
                        .subscribe(observer)
            } else {
                connectionManager.writeLongOperationCharacteristicData(cd.request!!.requestBytes, cd.characteristicUUID)
                        .timeout(cd.timeout.toLong(), TimeUnit.MILLISECONDS)
                        .subscribe(observer)
            }
        } else {
            connectionManager.writeLongOperationCharacteristicData(cd.requestListBytes!!, cd.characteristicUUID)
                    .subscribe(observer)
        }
    }

    /**
     * Completes cd in a fixed order. First it delivers a final result to any command this one
     * stops, then it removes cd from the queue and the current slot. After that it unblocks the
     * queue, delivers cd's result and immediately starts the next queued command. Pass
     * deleteFromCache as false to keep cd reachable for later responses.
     */
    @Synchronized
    internal fun dequeue(cd: CommandDescriptor<*>, deleteFromCache: Boolean) {
        if (cd.isStopCommand) {
            // keyToStop is required to be non-null whenever isStopCommand is true.
            val commandDescriptor = removeCommandFromCache(cd.keyToStop!!)
            commandDescriptor?.deliverResult(true)
        }
        removeFromProcessing(cd, deleteFromCache)
        commandQueueBlocked = false
        cd.deliverResult(deleteFromCache)

        if (queue.size > 0) {
            executeCurrentCommandIfAllowed()
        }
    }

    @Synchronized
    private fun removeFromProcessing(cd: CommandDescriptor<*>, deleteFromCache: Boolean) {
        L.i("remove descriptor: " + cd.key + " delete from cache: " + deleteFromCache)
        if (deleteFromCache) {
            removeCommandFromCache(cd.key)
        }
        // Compared by key, so a cached descriptor completing out of order clears the current slot
        // only if it shares that key.
        if (currentCommandDescriptor != null && currentCommandDescriptor!!.key == cd.key) {
            L.i("removed as current")
            currentCommandDescriptor = null
        }
        val command = queue.peek()
        // Polls only when the head has cd's key, so finishing a cached descriptor does not drop a
        // different pending command.
        if (command != null && command.key == cd.key) {
            L.i("remove as head of queue")
            queue.poll()
        }
    }

    /**
     * Parses the response into each descriptor and delivers a non-final result, so cached commands
     * stay cached and the queue is not advanced.
     */
    internal fun processDescriptors(cdList: List<CommandDescriptor<*>>, response: WriteCommandResponse) {
        for (cachedDescriptor in cdList) {
            processDescriptor(cachedDescriptor, response)
        }
    }

    private fun processDescriptor(cd: CommandDescriptor<*>, response: WriteCommandResponse) {
        cd.parseResponse(response)
        cd.deliverResult(false)
    }

    internal fun findCommandDescriptorByResponse(response: WriteCommandResponse): List<CommandDescriptor<*>> {
        val cdList: MutableList<CommandDescriptor<*>> = ArrayList()
        // Looks up both key variants for the category and command pair, so up to two descriptors
        // can receive the same response.
        var descriptorKey = DescriptorKeyGenerator.getDescriptorKeyFor(response.category, response.command, true)
        val alreadyExistDescriptor = commandDescriptorsCache[descriptorKey]
        alreadyExistDescriptor?.let { cdList.add(it) }
        descriptorKey = DescriptorKeyGenerator.getDescriptorKeyFor(response.category, response.command, false)
        val cachedDescriptor = commandDescriptorsCache[descriptorKey]
        cachedDescriptor?.let { cdList.add(it) }
        return cdList
    }

    @Synchronized
    override fun release() {
        L.i("cache is cleared")
        commandDescriptorsCache.clear()
        queue.clear()
        commandQueueBlocked = false
        if (resultHandlerAvailable()) {
            resultHandler!!.shutdown()
            resultHandler!!.shutdownNow()
            resultHandler = null
        }
    }

    @Synchronized
    private fun removeCommandFromCache(key: String): CommandDescriptor<*>? {
        val commandDescriptor = commandDescriptorsCache.remove(key)
        L.i("Remove command from cache for key $key: $commandDescriptor")
        return commandDescriptor
    }

    /**
     * False when the executor is missing or has been shut down, which tells enqueue to create a
     * new one.
     */
    private fun resultHandlerAvailable(): Boolean {
        return !(resultHandler == null || resultHandler!!.isShutdown || resultHandler!!.isTerminated)
    }

    private fun <R : CommandResponse> createObservable(): PublishSubject<R> {
        return PublishSubject.create<R>()
    }

    override fun setBulkDataListener(bulkDataListener: BulkDataListener) {
        this.bulkDataListener = bulkDataListener
    }

    private fun handleErrorCode(errorCode: Byte) {
        when (errorCode) {
        }
    }

    /**
     * Receives bulk transfer bytes as passed from the connection manager, on the caller's thread
     * rather than on resultHandler.
     */
    interface BulkDataListener {
        fun onGetBulkData(bytes: ByteArray)
    }
}

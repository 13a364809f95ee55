/*
 * Holds one or more BLE command requests together with their timeout, optional response parser and
 * a PublishSubject that receives the outcome. Incoming data goes to parseResponse, which stores
 * either a parsed result or error fields, and a later deliverResult call turns that state into
 * onNext, onComplete or onError. subjectObservable must be assigned before delivery or nothing is
 * emitted. Lookup keys come from the first request's category, command and periodic flag, and
 * keyToStop is built the same way from the stop fields.
 */
package a3m.com.dsrl.architecture.blenewarch.datasource

import a3m.com.dsrl.architecture.CommandRequest
import a3m.com.dsrl.architecture.blenewarch.datasource.util.DescriptorKeyGenerator
import a3m.com.dsrl.ble.characteristic.Protocol3MCharacteristic
import a3m.com.dsrl.ble.command.CommonCommands
import a3m.com.dsrl.ble.command.response.WriteCommandResponse
import com.quaranix.csce.core.architecture.ble.command.CommandResponse
import io.reactivex.subjects.PublishSubject
import org.apache.commons.lang3.ArrayUtils
import java.util.UUID
import java.util.concurrent.TimeUnit

class CommandDescriptor<T : CommandResponse>(
    val requestList: List<CommandRequest>,
    val isReplyDataNeeded: Boolean,
    private val parser: ResponseParser<T>?,
    timeout: TimeOut
) {

    /**
     * Values are in milliseconds: 3000, 10000 and 30000.
     */
    enum class TimeOut(internal val timeout: Long) {
        SHORT(TimeUnit.SECONDS.toMillis(3)),
        MEDIUM(TimeUnit.SECONDS.toMillis(10)),
        LONG(TimeUnit.SECONDS.toMillis(30));
    }

    var isError: Boolean = false
    var errorStatusCode: Byte = 0
    var isStopPeriodicCommand: Boolean = false
    var response: WriteCommandResponse? = null
    var result: T? = null
    lateinit var subjectObservable: PublishSubject<T>
    var throwable: CommandException? = null
    val uniqueId: String
    val timeout: Long
    val requestListBytes: ByteArray?
    var actualSessionId: Byte = (-1).toByte()

    /**
     * Non-null only when the list holds exactly one request, so a multi-request descriptor has no
     * single request and counts as periodic.
     */
    val request: CommandRequest? by lazy { if (requestList.size == 1) requestList[0] else null }
    /**
     * Lazy and read from the first request only, so an empty requestList throws
     * IndexOutOfBoundsException on first access.
     */
    val key: String by lazy {
        val category = requestList[0].iCommand.category
        val command = requestList[0].iCommand.command
        val isPeriodic = requestList[0].interval != 0.toShort()
        DescriptorKeyGenerator.getDescriptorKeyFor(category, command, isPeriodic)
    }
    var stopCategoryId: Byte = (-1).toByte()
    var stopCommandId: Byte = (-1).toByte()

    /**
     * Computed once on first access, so stopCategoryId, stopCommandId and isStopPeriodicCommand
     * must be set before it is read; later changes are not reflected.
     */
    val keyToStop: String by lazy {
        DescriptorKeyGenerator.getDescriptorKeyFor(
            stopCategoryId,
            stopCommandId,
            this.isStopPeriodicCommand
        )
    }

    var characteristicUUID: String
    var isSingleResponse: Boolean = true

    constructor(
        request: CommandRequest,
        isReplyDataNeeded: Boolean,
        parser: ResponseParser<T>,
        timeout: TimeOut
    ) : this(listOf(request), isReplyDataNeeded, parser, timeout)

    init {
        this.uniqueId = UUID.randomUUID().toString()
        this.timeout = timeout.timeout
        this.characteristicUUID = Protocol3MCharacteristic.MULTITOOL_3M.characteristicUUID

        // A single request is sent on its own; several are concatenated into one payload
        if (requestList.size == 1) {
            this.requestListBytes = null
        } else {
            // Payloads are appended in list order, so requests of 4 and 3 bytes yield one 7-byte
            // array.
            var messageBytes = ByteArray(0)
            for (i in requestList.indices) {
                val requestBytes = requestList[i].requestBytes
                messageBytes = ArrayUtils.addAll(messageBytes, *requestBytes.copyOf())
            }
            this.requestListBytes = messageBytes
        }
    }

    private fun sendError() {
        // Reading an unassigned lateinit subject would throw, so delivery is silently skipped.
        if (!this::subjectObservable.isInitialized) return
        val throwable = this.throwable
        // Emits the error only while the subject has not terminated and a throwable exists.
        if (!subjectObservable.hasComplete() && !subjectObservable.hasThrowable() && throwable != null)
            subjectObservable.onError(throwable)
    }

    fun deliverResult(forceComplete: Boolean = false) {
        if (isError)
            sendError()
        else
            sendResult(forceComplete)
    }

    private fun sendResult(forceComplete: Boolean) {
        if (!this::subjectObservable.isInitialized) return
        val result = this.result
        if (result != null)
            subjectObservable.onNext(result)
        // A single-response, non-periodic command completes right after its value; periodic
        // streams stay open until forceComplete is true.
        if ((isSingleResponse && !this.isPeriodic) || forceComplete)
            subjectObservable.onComplete()
    }

    val isStopCommand: Boolean
        get() = request != null &&
                request!!.iCommand.category == CommonCommands.STOP_SESSION.category &&
                request!!.iCommand.command == CommonCommands.STOP_SESSION.command

    /**
     * True for multiple requests or a non-zero interval.
     */
    val isPeriodic: Boolean
        get() = request == null || request!!.interval != 0.toShort()

    fun parseResponse(response: WriteCommandResponse) {
        this.response = response
        // Status 0 means success; without a parser result stays null, so sendResult only completes
        // the stream.
        if (response.statusCode == 0.toByte()) {
            if (this.parser != null) {
                this.result = this.parser.parse(response)
            }
        } else {
            this.isError = true
            this.errorStatusCode = response.statusCode
            this.throwable = CommandException(errorStatusCode)
        }
    }

    /**
     * The message constructor leaves statusCode at 0.
     */
    class CommandException : Exception {

        var statusCode = 0.toByte()

        constructor(message: String) : super(message)

        constructor(statusCode: Byte) {
            this.statusCode = statusCode
        }
    }

    fun interface ResponseParser<R> {
        fun parse(response: WriteCommandResponse): R
    }
}

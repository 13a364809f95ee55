package a3m.com.dsrl.architecture.model

/**
 * Groups the PTT request codes sent and the PTT states reported.
 */
class PttParams {
    /**
     * request holds the numeric code for each request, 0x00 to 0x03.
     */
    enum class PttRequest(val request: Int) {
        RECONNECT(0x00),
        PTT_ON(0x01),
        PTT_OFF(0x02),
        DISCONNECT(0x03)
    }

    enum class PttState(val state: Int) {
        IDLE(0x00),             //  idle
        RECONNECTING(0x01),     //  reconnecting to PTT
        CONNECTED(0x02),        //  connected to PTT device, ready to get request
        ACTIVE(0x03),           //  PTT is Active
        DISCONNECTING(0x04)     //  Disconnection is in progress.

    }
}

/*
 * Groups the phone control commands and phone connection states, each constant paired with a fixed
 * int code: 0 to 7 for requests and 0 to 4 for states, in declaration order.
 */
package com.quaranix.csce.core.architecture.model;

public class PhoneParams {

    public enum PhoneRequest {
        RECONNECT(0),
        REDIAL(1),
        VOICE_DIAL(2),
        ANSWER_INCOMING_CALL(3),
        REJECT_INCOMING_CALL(4),
        TRANSFER_CALL(5),
        HANG_UP(6),
        DISCONNECT(7);

        /**
         * Fixed per constant, so the codes do not depend on declaration order.
         */
        private final int command;

        PhoneRequest(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }

    /**
     * Code 3 is IN_CALL here, where MediaState uses 3 for PLAYING; the other state codes line up
     * between the two enums.
     */
    public enum PhoneState {
        IDLE(0),
        RECONNECTING(1),
        CONNECTED(2),
        IN_CALL(3),
        DISCONNECTING(4);

        private final int state;

        PhoneState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }

}

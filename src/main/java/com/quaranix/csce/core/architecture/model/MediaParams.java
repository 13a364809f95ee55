/*
 * Groups the media control commands and media connection states, each constant paired with a fixed
 * int code: 0 to 6 for requests and 0 to 4 for states, in declaration order.
 */
package com.quaranix.csce.core.architecture.model;

public class MediaParams {

    public enum MediaRequest {
        RECONNECT(0),
        PLAY(1),
        PAUSE(2),
        STOP(3),
        SKIP_FORWARD(4),
        SKIP_BACKWARD(5),
        DISCONNECT(6);


        /**
         * The code is stored explicitly, so reordering the constants would not change the int
         * sent, unlike ordinal().
         */
        private final int command;

        MediaRequest(int command) {
            this.command = command;
        }

        public int getCommand() {
            return command;
        }
    }

    /**
     * RECONNECTING, CONNECTED and DISCONNECTING use the same codes as the matching PhoneState
     * constants, 1, 2 and 4.
     */
    public enum MediaState {
        IDLE(0),
        RECONNECTING(1),
        CONNECTED(2),
        PLAYING(3),
        DISCONNECTING(4);

        private final int state;

        MediaState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}

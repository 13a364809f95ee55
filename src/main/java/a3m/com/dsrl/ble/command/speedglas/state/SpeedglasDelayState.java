/*
 * Maps delay settings to ints 0 and 2 to 5, skipping 1. UNKNOWN takes 0x32, apart from that range.
 */
package a3m.com.dsrl.ble.command.speedglas.state;

public enum SpeedglasDelayState implements ISpeedglasState {
    ZERO(0),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5),

    UNKNOWN(0x32);

    private final int state;

    SpeedglasDelayState(final int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}

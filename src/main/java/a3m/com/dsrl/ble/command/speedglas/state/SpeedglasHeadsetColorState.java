/*
 * Maps headset colors to ints 1 to 3. The value 0 belongs to UNKNOWN rather than to a color.
 */
package a3m.com.dsrl.ble.command.speedglas.state;

public enum SpeedglasHeadsetColorState implements ISpeedglasState {
    UNKNOWN(0),
    ONE(1),
    TWO(2),
    THREE(3);

    private final int state;

    SpeedglasHeadsetColorState(final int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}

/*
 * Lets each Speedglas state enum expose its constant's int value.
 */
package a3m.com.dsrl.ble.command.speedglas.state;

public interface ISpeedglasState {
    int getState();
}

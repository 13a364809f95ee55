/*
 * Lets any status type report itself as a single byte code.
 */
package a3m.com.dsrl.ble.command.status;

public interface Status {
    byte getStatusCode();
}

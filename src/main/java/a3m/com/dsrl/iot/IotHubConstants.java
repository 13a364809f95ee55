/*
 * Holds the project code and protocol version as shared string constants.
 */
package a3m.com.dsrl.iot;

public class IotHubConstants {
    public static final String CONNECTED_EQUIPMENT_APP_PROJECT_CODE = "ceapp";
    public static final String CONNECTED_EQUIPMENT_APP_PROTOCOL_VERSION = "1.0";
}

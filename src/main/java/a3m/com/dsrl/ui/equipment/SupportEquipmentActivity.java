/*
 * Declares an empty class with no fields or methods.
 */
package a3m.com.dsrl.ui.equipment;

public class SupportEquipmentActivity {
}

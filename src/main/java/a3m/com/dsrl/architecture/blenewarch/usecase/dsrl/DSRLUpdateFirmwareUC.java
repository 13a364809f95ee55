/*
 * Declares an empty use case type with no fields or methods.
 */
package a3m.com.dsrl.architecture.blenewarch.usecase.dsrl;

public class DSRLUpdateFirmwareUC {
}

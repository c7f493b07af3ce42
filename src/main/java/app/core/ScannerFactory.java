/*
 * Contract for creating the scan service that matches a device model name.
 */
package app.core;

public interface ScannerFactory {
	BaseScanService create(String model);
}

/*
 * ScanView2 that can also supply the Rating it holds.
 */
package app.core;

public interface RequestHolder extends ScanView2 {

    Rating getRequest();
}

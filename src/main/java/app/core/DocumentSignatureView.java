/*
 * View contract for the document signature screen, adding nothing to ScanView2.
 */
package app.core;

public interface DocumentSignatureView extends ScanView2 {}

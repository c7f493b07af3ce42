/*
 * View contract for the signature screen: header display, panel host and dismissal.
 */
package app.core;

public interface SignatureView4 extends ScanView2 {

    void showHeader(SignatureHeader signatureHeader);

    PanelHost getSignatures();

    void dismiss2();
}

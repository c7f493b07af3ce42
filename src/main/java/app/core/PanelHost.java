/*
 * Contract that SignatureFragment2 uses on its current input panel: callback, visibility, rotation
 * and shown notice.
 */
package app.core;

public interface PanelHost {
    void setCallback(SignatureListener callback);

    boolean isPanelVisible();
    boolean isRotatable();

    void onPanelShown();
}

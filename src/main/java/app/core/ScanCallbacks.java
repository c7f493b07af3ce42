/*
 * Callbacks a scan screen exposes: a label, reloading and dismissal.
 */
package app.core;

public interface ScanCallbacks {
    String getLabel();

    void reload();

    void dismiss();
}

/*
 * Callbacks for toggling, opening, closing, cancelling, dismissing and confirming.
 */
package app.core;

public interface DialogEvents {
    void onToggle(boolean visible);
    void onClose();
    void onOpen();
    void onCancel();
    void onDismiss();
    void onConfirm();
}

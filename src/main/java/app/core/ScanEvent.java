package app.core;

public class ScanEvent {

    private final String barcode;
    private final BarcodeSource type;
    private final boolean success;
    private boolean soundEnabled;

    public ScanEvent(final String code, final BarcodeSource type) {
        // success defaults to false, so with sound enabled playFeedback plays nothing.
        this(code, type, false);
    }

    public ScanEvent(final String code, final BarcodeSource type, boolean success) {
        this.barcode = code;
        this.type = type;
        this.success = success;
        // Sound starts enabled for every new event.
        this.soundEnabled = true;
    }

    /**
     * Get the scanned barcode.
     * @return The barcode
     */
    public String getBarcode() {
        // Trims on every call, while toString shows the raw value. A null code throws
        // NullPointerException here.
        return barcode.trim();
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    /**
     * Play the ringtone for the event: the primary one for a successful scan while the flag is
     * set, the secondary one while it is cleared.
     */
    public void playFeedback() {
        // With sound enabled, an unsuccessful scan plays nothing. With it disabled, the secondary
        // ringtone plays whatever success is.
        if (this.soundEnabled) {
            if (this.success) {
                NotificationRingtones.getPrimaryRingtone().play();
            }
        } else {
            NotificationRingtones.getSecondaryRingtone().play();
        }
    }

    /**
     * To string method (for debugging).
     * @return The string to display
     */
    @Override
    public String toString() {
        // type must not be null, or toString throws NullPointerException.
        return String.format("{ScanEvent barcode=%s, type=%s} ", barcode, type.toString());
    }

    /**
     * The stop detail screen's names: the event is consumed (its feedback plays) once handed on,
     * and a lookup that is still to answer leaves it unconsumed (no sound).
     */
    public void consume() {
        playFeedback();
    }

    public void setConsumed(boolean consumed) {
        setSoundEnabled(consumed);
    }
}

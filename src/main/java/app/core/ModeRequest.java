package app.core;

/**
 * Event requesting a mode switch.
 */
public class ModeRequest {
    /**
     * Stays 0 until setMode is called. LicenseActivity requests mode 1.
     */
    private int mode;

    public int getMode() {
        return mode;
    }

    /**
     * Set mode to switch.
     * @param mode The mode
     * @return Itself
     */
    public ModeRequest setMode(int mode) {
        this.mode = mode;
        return this;
    }
}

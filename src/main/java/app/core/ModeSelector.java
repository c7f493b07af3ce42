package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class ModeSelector {
    private int mode;

    public ModeSelector setMode(int mode) {
        this.mode = mode;
        return this;
    }
}

package app.core;

/**
 * Posted by SignatureFragment2 when the signature screen is resumed or paused.
 */
public class SystemUiEvent {
    private boolean resumed;

    public SystemUiEvent resumed() {
        this.resumed = true;
        return this;
    }

    public SystemUiEvent paused() {
        this.resumed = false;
        return this;
    }
}

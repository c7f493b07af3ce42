package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class StopConfirmResult {
    private String stop;

    public String getStop() {
        return stop;
    }
}

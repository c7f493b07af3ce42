package app.core;

/**
 * Result code of an OpenSessionTask, posted to OpenSessionFragment.
 */
public class SessionResultEvent {
    private int result;

    public SessionResultEvent setResult(final int result) {
        this.result = result;
        return this;
    }

    public int getResult() {
        return result;
    }
}

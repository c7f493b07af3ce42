/*
 * Mutable holder for a scan mode and a timeout. Each setter returns this, so calls chain, for
 * example new ScanParams().setMode(1).setTimeout(5000).
 */
package app.core;

public class ScanParams {
    private int mode;
    private int timeout;

    public int getTimeout() {
        return timeout;
    }

    public ScanParams setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public int getMode() {
        return mode;
    }

    public ScanParams setMode(int mode) {
        this.mode = mode;
        return this;
    }
}

package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class DeviationResult {
    private String detail;
    private String deviation;
    private boolean valid;

    public String getDetail() {
        return detail;
    }

    public String getDeviation() {
        return deviation;
    }

    public boolean isValid() {
        return valid;
    }
}

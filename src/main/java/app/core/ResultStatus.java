package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class ResultStatus {
    private String code;

    public String getCode() {
        return code;
    }
}

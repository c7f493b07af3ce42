package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class OrderEntity {
    private String cadisId;

    public String getCadisId() {
        return cadisId;
    }
}

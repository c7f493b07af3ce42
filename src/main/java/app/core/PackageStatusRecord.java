package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PackageStatusRecord {
    private Long ownerId;

    public Long getOwnerId() {
        return ownerId;
    }
}

package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class StopEntity {
    private Long id;

    public Long getId() {
        return id;
    }
}

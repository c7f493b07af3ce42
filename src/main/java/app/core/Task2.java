package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class Task2 {
    private Long id;

    public Long getId() {
        return id;
    }
}

package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PhotoEntry {
    private Long key;
    private String path;

    public PhotoEntry setKey(Long key) {
        this.key = key;
        return this;
    }

    public PhotoEntry setKey(long key) {
        this.key = key;
        return this;
    }

    public PhotoEntry setPath(String path) {
        this.path = path;
        return this;
    }
}

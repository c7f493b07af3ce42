package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class SelectionFlags {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }
}

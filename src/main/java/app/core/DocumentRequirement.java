/*
 * Four document requirement constants; toString returns each one's single-letter code instead of
 * the constant name.
 */
package app.core;

public enum DocumentRequirement {
    NOT_REQUIRED("K"),
    ON_DISPLAY("U"),
    ON_DOCUMENT("B"),
    PHOTO("F");

    private final String code;

    DocumentRequirement(String code) {
        this.code = code;
    }

    @Override
    public final String toString() {
        return this.code;
    }
}

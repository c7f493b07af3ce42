/*
 * Immutable holder of an int status code.
 */
package app.core;

public class StatusCode {
    private final int code;

    public StatusCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

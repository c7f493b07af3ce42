/*
 * Immutable wrapper around an int code, tested by ResponseCodeMatcher.
 */
package app.core;

class ResponseCode {
    private final int code;

    ResponseCode(int code) {
        this.code = code;
    }

    int getCode() {
        return code;
    }
}

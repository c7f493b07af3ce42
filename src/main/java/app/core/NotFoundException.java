package app.core;

/**
 * Reports that the thing a request names is not stored (FetchTask: an unknown container).
 */
public class NotFoundException extends RuntimeException {

    public NotFoundException() {
        super("Not found.");
    }
}

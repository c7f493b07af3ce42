package app.core;

/**
 * Saves the signer chosen on the signer screen for the orders it was opened with.
 */
public interface DocumentWriter {
    Single<Void> save(String title, String name, String identification);
}

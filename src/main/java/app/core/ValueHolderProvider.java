package app.core;

/**
 * Supplies one ValueHolder result on request.
 */
public interface ValueHolderProvider {
    ValueHolder getResult();
}

/*
 * Builds a ListOption from a category and closed and allowed flags.
 */
package app.core;

public interface OptionFactory {
    ListOption createOption(String category, boolean closed, boolean allowed);
}

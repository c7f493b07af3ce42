package app.core;

/**
 * This is the abstract base of list items.
 */
public abstract class AbstractItem implements ListItemSource {
}

package app.core;

/**
 * This is the callback listener to reload a list item.
 */
public interface ChangeListener<T extends ListItemSource> {
    /**
     * Called when the item must be reloaded.
     *
     * @param item the item to refresh
     */
    void onChanged(T item);
}

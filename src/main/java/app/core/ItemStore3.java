/*
 * Contract for creating, loading, observing, saving and removing CommandRequest items, plus a
 * maximum text length.
 */
package app.core;

import java.util.List;

public interface ItemStore3 {
    CommandRequest createItem(String text);

    int getMaxLength();

    Observable<CommandRequest> loadItems();

    Observable<CommandRequest> observeItems();

    void removeItem(CommandRequest item);

    void saveItems(List<CommandRequest> items);
}

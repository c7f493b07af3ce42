package app.core;

/**
 * Item list source implemented by ItemRepository4.
 */
public interface ItemSource6 {
    LevelStats newStats();

    Observable<ItemInfo> loadItems();

    Single<Flag> runQuery(ItemListRequest item);
}

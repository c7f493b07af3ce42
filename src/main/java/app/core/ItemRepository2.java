/*
 * Contract for loading one media item by id as a Single, with a boolean flag named local.
 */
package app.core;

public interface ItemRepository2 {

    Single<MediaItem> fetchItemById(long id, boolean local);
}

package app.core;

import java.util.Collection;

/**
 * The stored photos of a package, an order or a set of items, as the photo documentation screen
 * reads and changes them, with the least and most photos it asks for. The sources implement the
 * first names; the screen calls the second ones.
 */
public interface BulkReadable {
    Single<Integer> countItems();

    Observable<Summary> getPages();

    /** Adds a photo with this file path as its caption. */
    Single<Boolean> handleBarcode(String caption);

    /** Deletes the stored photos with these ids. */
    Single<Boolean> hasItems(Collection<Long> ids);

    /** Null when there is no bound. */
    Integer getMinCount();

    Integer getMaxCount();

    /** 0 when the photos keep within the bounds, 1 when there are too few, 2 too many. */
    int check(Collection<Summary> photos);

    default Single<Integer> getCount() {
        return countItems();
    }

    default Observable<Summary> getPhotos() {
        return getPages();
    }

    default Single<Boolean> addPhoto(String caption) {
        return handleBarcode(caption);
    }

    default Single<Boolean> deletePhotos(Collection<Long> ids) {
        return hasItems(ids);
    }
}

/*
 * Source of hint tasks for one item, returned as an observable stream.
 */
package app.core;

public interface PackageItemsSource {
    Observable<HintTask> loadItems();
}

/*
 * Picks the list ordering: ExtendedItemComparator when DataCapturePrefs reports user scheduling,
 * otherwise the base ItemComparator.
 */
package app.core;

public class ComparatorFactory {
    public ItemOrder newComparator() {
        if (DataCapturePrefs.isScheduledByUser()) {
            return new ExtendedItemComparator();
        } else {
            return new ItemComparator();
        }
    }
}

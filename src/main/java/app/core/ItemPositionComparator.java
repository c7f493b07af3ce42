/*
 * Raw Comparator that casts both arguments to DisplayFeature and orders them by ascending
 * position, so any other element type throws ClassCastException.
 */
package app.core;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator {
    ItemPositionComparator() {
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return compareByPosition((DisplayFeature) obj, (DisplayFeature) obj2);
    }

    /**
     * Returns 0 for equal positions, so their relative order is left to the sort.
     */
    public final int compareByPosition(DisplayFeature displayFeature, DisplayFeature displayFeature2) {
        // Example: positions 2 and 5 give -1, and positions 5 and 2 give 1.
        if (displayFeature.getPosition() < displayFeature2.getPosition()) {
            return -1;
        }
        if (displayFeature.getPosition() == displayFeature2.getPosition()) {
            return 0;
        }
        return 1;
    }
}

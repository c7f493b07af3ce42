/*
 * Orders list items by status, highest first. A lower status on the left returns 1, so statuses 1
 * and 3 sort as 3, 1, and equal statuses compare as 0.
 */
package app.core;

import java.util.Comparator;

public class DescendingRankComparator implements Comparator<ListItemSource> {

    @Override
    public int compare(ListItemSource lhs, ListItemSource rhs) {
        return compareRank(lhs, rhs);
    }

    public int compareRank(ListItemSource lhs, ListItemSource rhs) {
        if (lhs.getStatus() < rhs.getStatus()) {
            return 1;
        }
        if (lhs.getStatus() > rhs.getStatus()) {
            return -1;
        }
        return 0;
    }
}

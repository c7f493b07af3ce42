/*
 * Extends the base item ordering: when both items have info state 0 or 4, only their extra ranks
 * decide the order; every other pair falls back to ItemComparator's rules.
 */
package app.core;

public class ExtendedItemComparator extends ItemComparator {
    @Override
    public int compare(ItemInfo lhs, ItemInfo rhs) {
        return compareItems(lhs, rhs);
    }

    @Override
    public int compareItems(ItemInfo lhs, ItemInfo rhs) {
        if (isExtendedKind(lhs.getInfoState()) && isExtendedKind(rhs.getInfoState())) {
            return compareExtraRanks(lhs.getExtraRank(), rhs.getExtraRank());
        }
        return super.compareItems(lhs, rhs);
    }

    /**
     * Ascending order with null ranks last: (3, null) gives -1, (null, 2) gives 1, and two nulls
     * give 0.
     */
    private int compareExtraRanks(Integer lhs, Integer rhs) {
        if (lhs == null && rhs == null) {
            return 0;
        } else if (lhs == null) {
            return 1;
        } else if (rhs == null) {
            return -1;
        } else if (lhs < rhs) {
            return -1;
        } else if (lhs > rhs) {
            return 1;
        }
        return 0;
    }

    boolean isExtendedKind(int status) {
        return (status == 0) || (status == 4);
    }
}

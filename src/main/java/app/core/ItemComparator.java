/*
 * Orders ItemInfo values by info state group first, then, within a group, by rank, sequence or
 * date. compareItems is the entry point; the protected helpers each return -1, 0 or 1 and are
 * reused by ExtendedItemComparator. In every helper, null ranks, sequences and dates sort after
 * non-null ones.
 */
package app.core;

class ItemComparator implements ItemOrder{
    @Override public int compare(ItemInfo lhs, ItemInfo rhs) {
        return compareItems(lhs, rhs);
    }
    public int compareItems(ItemInfo lhs, ItemInfo rhs) {
        int c;
        // Ties within a group are broken only for state 0 (record rank, then item sequence) or for
        // finished states (date); any other tie stays 0.
        if ((c = compareStatus(lhs.getInfoState(), rhs.getInfoState()))== 0) {
            if (lhs.getInfoState()== 0) {
                c = compareNullableRanks(lhs.getRecordRank(), rhs.getRecordRank());
                if (c== 0) {
                    c = compareNullableInts(lhs.getItemSequence(), rhs.getItemSequence());
                }
            } else if (DownloadStatus.Checks.isFinished(lhs.getInfoState())) {
                c = compareDates(lhs, rhs);
            }
        }
        return c;
    }

    protected int compareNullableInts(Integer lhs, Integer rhs) {
        if (lhs== null && rhs== null) {
            return 0;
        } else if (lhs== null) {
            return 1;
        } else if (rhs== null) {
            return -1;
        } else if (lhs < rhs) {
            return -1;
        } else if (lhs > rhs) {
            return 1;
        }
        return 0;
    }
    protected int compareStatus(int lhs, int rhs) {
        // Group order is states 1 and 2 first, then 0, then 4, then all others; states in the same
        // group compare equal, so (3, 7) gives 0 and (4, 1) gives 1.
        if (lhs== 1 || lhs== 2) {
            return (rhs== 1 || rhs== 2) ? 0 : -1;
        } else if (rhs== 1 || rhs== 2) {
            return 1;
        } else if (lhs== 0 && rhs!=0) {
            return -1;
        } else if (rhs== 0 && lhs!=0) {
            return 1;
        } else if (lhs== 4 && rhs!=4) {
            return -1;
        } else if (rhs== 4 && lhs!=4) {
            return 1;
        }
        return 0;
    }
    protected int compareNullableRanks(Integer lhs, Integer rhs) {
        if (lhs== null && rhs== null) {
            return 0;
        } else if (lhs== null) {
            return 1;
        } else if (rhs== null) {
            return -1;
        } else if (lhs < rhs) {
            return -1;
        } else if (lhs > rhs) {
            return 1;
        }
        return 0;
    }
    protected int compareDates(ItemInfo lhs, ItemInfo rhs) {
        DateTime lhsDate = lhs.getInfoDate();
        DateTime rhsDate = rhs.getInfoDate();
        if (lhsDate== null && rhsDate== null) {
            return 0;
        } else if (lhsDate== null) {
            return 1;
        } else if (rhsDate== null) {
            return -1;
        } else if (lhsDate.getMillis()== rhsDate.getMillis()) {
            return 0;
        }
        // Unequal non-null dates are decided by comparing the lhs millis with
        // ClockUtils.getMillis(rhsDate): a smaller lhs gives 1, otherwise -1.
        long nowMillis = ClockUtils.getMillis(rhsDate);

        return lhsDate.getMillis() < nowMillis ? 1 : -1;
    }
}

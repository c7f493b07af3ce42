package app.core;

import java.util.Comparator;

/**
 * Sorts items by their status flags.
 */
public class StatusComparator implements ScannedItemComparator
{
    private final PriorityComparator comparator = new PriorityComparator();

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((BaseItem) o1, (BaseItem) o2);
    }

    public int compareItems(BaseItem o1, BaseItem o2)
    {

        return comparator.comparePriority(o1.getFlags(), o2.getFlags());

    }

    /**
     * Orders status values: 1 first, then 2, then 0, then any other value, and 3 last.
     */
    static class PriorityComparator implements Comparator
    {

        @Override
        public int compare(Object o1, Object o2)
        {

            return comparePriority((Integer) o1, (Integer) o2);

        }

        /**
         * @return negative integer, zero, or positive integer as o1 sorts before, equal to, or after o2.
         */
        public int comparePriority(Integer o1, Integer o2)
        {
            if (o1 == 1 && o2 != 1)
                return -1;
            if (o2 == 1 && o1 != 1)
                return 1;

            if (o1 == 2 && o2 != 2)
                return -1;
            if (o2 == 2 && o1 != 2)
                return 1;

            if (o1 == 0 && o2 != 0)
                return -1;
            if (o2 == 0 && o1 != 0)
                return 1;

            if (o1 == 3 && o2 != 3)
                return 1;
            if (o2 == 3 && o1 != 3)
                return -1;

            return 0;
        }
    }
}

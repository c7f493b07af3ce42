package app.core;

/**
 * This is the item filter to check items against type, total, status and flag masks.
 */
public class ItemFilter extends ItemFilter2<ListItemSource> {
    /**
     * Only bit values 2 and 4 (and 8 and 0x10 for flags) are tested. A mask of 0 or 1 accepts
     * every item.
     */
    private final int typeMask;
    private final int sizeMask;
    private final int flagMask;
    private final int stateMask;

    /**
     * Creates an instance of the item filter.
     *
     * @param type  the type mask
     * @param size  the size mask
     * @param state the status mask
     * @param flags the flag mask
     */
    public ItemFilter(int type, int size, int state, int flags) {
        super();
        this.typeMask = type;
        this.sizeMask = size;
        this.stateMask = state;
        this.flagMask = flags;
    }

    @Override
    public boolean accept(ListItemSource item) {
        return matchesItem(item);
    }

    /**
     * Checks if the filter settings match the given list item.
     *
     * @param item the list item to test
     * @return true if the list item matches all set masks
     */
    public boolean matchesItem(ListItemSource item) {

        // Setting both type bits accepts no item, because a kind cannot be both 1 and 2.
        if ((this.typeMask & 2) != 0) {
            if (item.getKind() != 1) {
                return false;
            }
        }

        if ((this.typeMask & 4) != 0) {
            if (item.getKind() != 2) {
                return false;
            }
        }

        // The size bits test getTotal for exactly 0 or exactly 1. Setting both rejects every item.
        if ((this.sizeMask & 2) != 0) {
            if (item.getTotal() != 0) {
                return false;
            }
        }

        if ((this.sizeMask & 4) != 0) {
            if (item.getTotal() != 1) {
                return false;
            }
        }

        // getAck must be non-null whenever a flag bit is set. Every flag bit that is set must be
        // true on the item.
        if ((this.flagMask & 4) != 0) {
            if (!item.getAck().isNotify()) {
                return false;
            }
        }

        if ((this.flagMask & 8) != 0) {
            if (!item.getAck().isSharing()) {
                return false;
            }
        }

        if ((this.flagMask & 0x10) != 0) {
            if (!item.getAck().isOffline()) {
                return false;
            }
        }

        // Bit 2 requires status 0 and bit 4 requires a non-zero status. Setting both rejects every
        // item.
        if ((this.stateMask & 2) != 0) {
            if (item.getStatus() != 0) {
                return false;
            }
        }

        if ((this.stateMask & 4) != 0) {
            if (item.getStatus() == 0) {
                return false;
            }
        }

        return true;
    }
}

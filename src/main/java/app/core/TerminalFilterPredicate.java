/*
 * Item filter driven by three bit masks; accept casts each object to BaseItem and keeps it only if
 * it passes every check in matches. Bit 1 and any bit not tested below add no check, so masks of
 * 1, 1, 1 keep every item.
 */
package app.core;

public class TerminalFilterPredicate extends ItemFilter2 {
    private int typeMask = 1;
    private int releaseMask = 1;
    private int processingMask = 1;

    public TerminalFilterPredicate(int typeMask, int releaseMask, int processingMask) {
        super();
        this.typeMask = typeMask;
        this.releaseMask = releaseMask;
        this.processingMask = processingMask;
    }

    // Every bit set in a mask adds a condition the item has to meet.
    public boolean matches(final BaseItem terminal) {
        // Type bit 2 lets only items of type 0 through.
        if ((this.typeMask & 2) != 0 && terminal.getType() != 0) {
            return false;
        }

        if ((this.releaseMask & 2) != 0 && (terminal.getFlags() != 1)) {
            return false;
        }

        // Release bit 4 allows flags 0 or 2; with bit 2 also set, no item passes, since bit 2
        // demands flags 1.
        if ((this.releaseMask & 4) != 0 && terminal.getFlags() != 0 && terminal.getFlags() != 2) {
            return false;
        }

        // Processing bits 2 and 4 compare the title with "1" and "2", so setting both rejects
        // every item.
        if ((this.processingMask & 2) != 0 && !terminal.getTitle().equals("1")) {
            return false;
        }

        if ((this.processingMask & 4) != 0 && !terminal.getTitle().equals("2")) {
            return false;
        }

        // Processing bit 8 checks the flags, not the title, and keeps only items with flags 2.
        if ((this.processingMask & 8) != 0 && terminal.getFlags() != 2) {
            return false;
        }

        return true;
    }

    @Override
    public boolean accept(Object object) {
        return matches((BaseItem) object);
    }
}

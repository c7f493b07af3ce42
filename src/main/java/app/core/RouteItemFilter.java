/*
 * Accepts a route item only if it passes every check enabled by a set bit. Type bit 2 requires
 * priority 0 and bit 4 requires priority 1. State bits 4, 8 and 0x10 require the notify, sharing
 * and offline extras. Bit 1 adds no check, so flags of 1 accept every item.
 */
package app.core;

public class RouteItemFilter extends ItemFilter2<RouteItem2> {

    private int typeFlags = 1;
    private int stateFlags = 1;

    //region - Constructors

    public RouteItemFilter(int typeFlags, int stateFlags) {
        this.typeFlags = typeFlags;
        this.stateFlags = stateFlags;
    }

    @Override
    public boolean accept(RouteItem2 item) {
        // With type bits 2 and 4 both set, no item passes, because priority cannot be 0 and 1 at
        // once.
        if ((typeFlags & 2) != 0 && item.getPriority() != 0) {
            return false;
        }
        if ((typeFlags & 4) != 0 && item.getPriority() != 1) {
            return false;
        }
        if ((stateFlags & 4) != 0 && !item.getExtras().isNotify()) {
            return false;
        }
        if ((stateFlags & 8) != 0 && !item.getExtras().isSharing()) {
            return false;
        }
        // The last check returns directly: true when bit 0x10 is clear, otherwise the offline
        // flag.
        return ((stateFlags & 0x10) == 0) || item.getExtras().isOffline();
    }
    //endregion
}

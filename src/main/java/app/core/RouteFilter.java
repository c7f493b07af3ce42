/*
 * Decides whether a stop passes four bit masks: type, kind, plan and state. accept tests every set
 * bit in turn and rejects at the first failed test, so all set bits must hold together. For
 * example, typeFlags 2 keeps kinds 0 and 1, while typeFlags 6 keeps only kind 0, because kind 0
 * passes both type tests.
 */
package app.core;

// Bit 1 of each mask places no restriction; higher bits narrow the match.
public class RouteFilter extends ItemFilter2<RouteStop> {
    private int typeFlags = 1;
    private int kindFlags = 1;
    private int planFlags = 1;
    private int stateFlags = 1;

    public RouteFilter(int typeFlags, int kindFlags, int planFlags, int stateFlags) {
        this.typeFlags = typeFlags;
        this.kindFlags = kindFlags;
        this.planFlags = planFlags;
        this.stateFlags = stateFlags;
    }

    @Override
    public boolean accept(RouteStop item) {
        //Type
        if ((typeFlags & 2) != 0) {
            // A kind of 0 satisfies this test and the one for bit 4.
            if (item.getKind() != 1 && item.getKind() != 0) {
                return false;
            }
        }
        if ((typeFlags & 4) != 0) {
            if (item.getKind() != 2 && item.getKind() != 0) {
                return false;
            }
        }
        //Kind
        if ((kindFlags & 2) != 0) {
            // Kind bit 2 keeps only routeIndex 0, and bit 4 keeps only routeIndex 1.
            if (item.getRouteIndex() != 0) {
                return false;
            }
        }
        if ((kindFlags & 4) != 0) {
            if (item.getRouteIndex() != 1) {
                return false;
            }
        }
        //Plan
        if ((planFlags & 2) != 0) {
            // Plan bit 2 keeps stops in slot 0, and bit 4 keeps stops in any other slot.
            if (item.getSlot() != 0) {
                return false;
            }
        }
        if ((planFlags & 4) != 0) {
            if (item.getSlot() == 0) {
                return false;
            }
        }
        //State
        if ((stateFlags & 2) != 0) {
            //Has no alert level
            if (item.getAlertLevel() == 0) {
                return false;
            }
        }
        // State bits 4, 8 and 0x10 each require the matching flag on the stop's attributes.
        if ((stateFlags & 4) != 0) {
            //Is not notified
            if (!item.getAttributes().isNotify()) {
                return false;
            }
        }
        if ((stateFlags & 8) != 0) {
            //Is not shared
            if (!item.getAttributes().isSharing()) {
                return false;
            }
        }
        if ((stateFlags & 0x10) != 0) {
            //Is not offline
            if (!item.getAttributes().isOffline()) {
                return false;
            }
        }
        return true;
    }
}

/*
 * Holds a location and its counts with chaining setters; both start null, and
 * LoadingPickupActivity.showState reads both, so each must be set before display.
 */
package app.core;

class PickupState
{
    EquipmentInfo getLocation()
    {
        return this.location;
    }

    PickupState setLocation(EquipmentInfo location)
    {
        this.location = location;
        return this;
    }

    PickupCounts getCounts()
    {
        return this.counts;
    }

    PickupState setCounts(PickupCounts counts)
    {
        this.counts = counts;
        return this;
    }

    private PickupCounts counts;
    private EquipmentInfo location;
}

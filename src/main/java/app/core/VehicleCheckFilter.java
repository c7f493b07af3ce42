/*
 * Matches an inspection whose name equals "VehicleCheck_" plus the vehicle's mileage and whose
 * status equals "VehicleCheck". For example, mileage 1200 gives the key "VehicleCheck_1200".
 */
package app.core;

public class VehicleCheckFilter implements PredicateFilter {
    private final String key;
    private final String name;
    private final String prefix = "VehicleCheck";
    private final CheckParams vehicle;

    public VehicleCheckFilter(CheckParams vehicle) {
        this.vehicle = vehicle;
        this.name = "VehicleCheck";
        this.key = "VehicleCheck_" + this.vehicle.getMileage();
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean matches(Inspection inspection) {
        // getName and getStatus must not return null, or equals is called on null and throws.
        if (inspection.getName().equals(this.key) && inspection.getStatus().equals(this.name)) {
            return true;
        }
        return false;
    }
}

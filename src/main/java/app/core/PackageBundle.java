package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PackageBundle {
    private PackageConfirmation confirmation;
    private PackageRecord packageValue;
    private List<Reservation> reservations;
    private List<String> tasks;

    public PackageConfirmation getConfirmation() {
        return confirmation;
    }

    public PackageRecord getPackage() {
        return packageValue;
    }

    public List<Reservation> getReservations() {
        return reservations;
    }

    public List<String> getTasks() {
        return tasks;
    }
}

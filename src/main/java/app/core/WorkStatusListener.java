/*
 * Hook called with a reservation or a package status before it is saved, letting an implementation
 * change its fields.
 */
package app.core;

public interface WorkStatusListener {
    void onOrderUpdated(Reservation order);

    void onPackageUpdated(Subscription3 packageStatus);
}

/*
 * View callbacks for the order detail screen; displayOrder gets null when loading fails with a
 * LoadException.
 */
package app.core;

public interface OrderDetailView extends ScanView2 {

    void addAddress(Address addressLine);

    void displayOrder(OrderDetail2 order);

    void removeAddress(Address packageLine);

}

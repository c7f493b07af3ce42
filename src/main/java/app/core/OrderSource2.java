/*
 * Supplies the orders to show and an order's location by id.
 */
package app.core;

import app.core.Observable;

public interface OrderSource2 {

	Observable<MediaItem> getOrders();

	MeasurementSpec getOrder(long propertyId);
}

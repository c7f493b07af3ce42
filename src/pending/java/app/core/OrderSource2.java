package app.core;

import app.core.aVV;

public interface OrderSource2 {

	aVV<MediaItem> getOrders();

	/**
	 * Callers pass an order row id here, whatever the parameter is named.
	 */
	MeasurementSpec getOrder(long propertyId);
}

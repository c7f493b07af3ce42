package app.core;

import java.util.List;

import app.core.aVV;

public interface OrderSource {

	/**
	 * Returns one batch per loaded summary, in the order of the summary map.
	 */
	aVV<PickBatch> fetchOrders(List<Long> ids);
}

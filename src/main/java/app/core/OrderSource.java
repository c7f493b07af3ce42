/*
 * Contract that streams pick batches for a list of order ids.
 */
package app.core;

import java.util.List;

import app.core.Observable;

public interface OrderSource {

	Observable<PickBatch> fetchOrders(List<Long> ids);
}

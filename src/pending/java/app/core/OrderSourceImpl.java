package app.core;

import java.util.List;

import app.core.aVV;
import app.core.aWZ;

public class OrderSourceImpl implements OrderSource {
	final DataStore2 db;

	public OrderSourceImpl(DataStore2 db) {
		this.db = db;
	}

	@Override
	public aVV<PickBatch> fetchOrders(final List<Long> ids) {
		// Loading is wrapped in MapValuesTask, which reaches db through its owner.
		return aVV.a(new aWZ(new MapValuesTask(this, ids)));
	}
}

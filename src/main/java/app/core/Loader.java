package app.core;

import java.util.List;

import app.core.Single;

public interface Loader {

	/**
	 * Each id is an item id, fetched and handled in turn.
	 */
	Single<Void> loadAll(List<Long> ids);

	/** The DM closure's name for loadAll. */
	default Single<Void> loadStops(List<Long> ids) {
		return loadAll(ids);
	}
}

package app.core;

import java.util.List;

import app.core.aWa;

public interface Loader {

	/**
	 * Each id is an item id, fetched and handled in turn.
	 */
	aWa<Void> loadAll(List<Long> ids);
}

/*
 * Runs a PrepareTask for the loader's ids inside the loader's db execute call and returns what
 * that call returns.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class LoadAllTask implements Callable<Void> {
	final BaseLoader loader;
	final List ids;

	LoadAllTask(BaseLoader loader, List ids) {
		this.loader = loader;
		this.ids = ids;
	}

	@Override
	public Void call() {
		return loader.db.execute(new PrepareTask(this));
	}
}

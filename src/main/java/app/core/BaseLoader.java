/*
 * Base for loaders that prepare equipment status for a list of reservation ids. loadAll wraps a
 * LoadAllTask in a Single. That task runs PrepareTask through db.execute, which asks the
 * subclass's createHandler for a processor per reservation and uses buildRecord to create the
 * cursor each processor then handles. The logger, chain table and cache API are taken once in the
 * constructor and shared by those tasks.
 */
package app.core;

import java.util.List;

import app.core.Single;
import app.core.SingleFromCallable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseLoader implements Loader {

	protected final Logger log;
	protected final DataStore2 db;
	protected final DataStore2.ChainTable tx;
	protected final DataStore2.CacheApi repo;

	public BaseLoader(final String name, final DataStore2 db) {
		this.log = LoggerFactory.getLogger(name);
		this.db = db;
		this.tx = db.getChainTable();
		this.repo = db.getCacheApi();
	}

	protected abstract AbstractPackageProcessor createHandler(final Reservation item);

	@Override
	public Single<Void> loadAll(final List<Long> ids) {
		LoadAllTask task = new LoadAllTask(this, ids);
		return Single.create(new SingleFromCallable(task));
	}

	// Creates and saves a cursor for the record when none exists yet and its state is active.
	final SyncCursor buildRecord(final UsageRecord record, final Reservation item) {
		if (repo.loadEquipmentStatus(record.getCreatedAt()) == null) {
			final StateChange existing = repo.loadDeviationByBarcode(record.getLabel());
			if (existing != null && existing.isActive()) {
				// Limit, priority and retry count all start from the record's count.
				SyncCursor pkg = new SyncCursor()
						.setOffset(record.getCreatedAt())
						.setSequence(item.getBookingId())
						.setTotalBytes(item.getUpdatedAt())
						.setLabel(record.getLabel())
						.setLimit(record.getCount())
						.setPriority(record.getCount())
						.setRetryCount(record.getCount());
				return repo.insertEquipmentStatus(pkg);
			}
		}
		return null;
	}
}

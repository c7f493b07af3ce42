/*
 * Reads and writes stop, stop-status, signer and time-critical rows through a greenDAO session
 * taken at construction, and turns the results into domain records with EntityMapper and
 * QueryMappers. Reused queries are built once with placeholder values and cached in fields. On
 * each call the cached query is fetched with forCurrentThread and given its parameters by
 * position, so one cached query can serve callers on different threads. Several filters are raw
 * SQL fragments over STOP_STATUS that select stops by working state. Saves use insertOrReplace and
 * write the resulting row id back onto the record that was passed in.
 */
package app.core;

import android.database.Cursor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kam.android.lima.daos.SignerDao;
import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import kam.android.lima.daos.TimeCriticalStopDao;
import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.CountQuery;
import de.greenrobot.dao.query.Join;

/**
 *
 * A repository class for handling Stop's
 */
public class StopRepository implements DataStore2.ListStore {

	/**
	 * Raw SQL for getStopIdsByRoute. Its single ? is the stop type, and only stops that have a
	 * status row in working state 1 or 2 are returned.
	 */
	private final static String stopIdsByRouteSql = "SELECT " + StopDao.Properties.rowId.columnName + " FROM STOP WHERE "
			+ StopDao.Properties.type.columnName + "=? AND " + StopDao.Properties.rowId.columnName + " IN(SELECT "
			+ StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS WHERE "
			+ StopStatusDao.Properties.workingState.columnName + " IN(1,2))";
	/**
	 * Keeps stops that have no status row with a working state other than 4, so stops with no
	 * status at all also pass. The T. prefix refers to the stop table through the alias greenDAO
	 * gives the builder's main table.
	 */
	private final static String notInActiveStatusSql = "( T." + StopDao.Properties.rowId.columnName + " NOT IN (SELECT "
			+ StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS WHERE "
			+ StopStatusDao.Properties.workingState.columnName + " !=4) )";

	/**
	 * Stricter than the fragment above: a stop passes only if it has no status row at all.
	 * countInactiveStops uses it.
	 */
	private final static String notInStatusTableSql = "( T." + StopDao.Properties.rowId.columnName
			+ " NOT IN (SELECT " + StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS) )";
	/**
	 * Left unqualified, so it applies to the column of that name in whichever table the builder
	 * queries. observeStopsByCadisIds uses it for stops and observeActiveStatuses uses it for
	 * statuses.
	 */
	private final static String stopInActiveStatusSql = StopDao.Properties.rowId.columnName + " IN (SELECT "
			+ StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS WHERE "
			+ StopStatusDao.Properties.workingState.columnName + " IN(1,2))";

	private final static String stopInStatusSql = StopDao.Properties.rowId.columnName + " IN (SELECT "
			+ StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS WHERE "
			+ StopStatusDao.Properties.workingState.columnName + " IN(6,4,5))";
	/**
	 * Used by observeLatestStatus: it keeps statuses whose stop has a status in working state 6, 4
	 * or 5.
	 */
	private final static String statusInStatusSql = StopStatusDao.Properties.stopId.columnName + " IN (SELECT "
			+ StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS WHERE "
			+ StopStatusDao.Properties.workingState.columnName + " IN(6,4,5))";

	/**
	 * Keeps stops that have no status row, without the T. alias. observeStopsByCadisId uses it.
	 */
	private final static String notInStatusSql = "(" + StopDao.Properties.rowId.columnName + " NOT IN (SELECT "
			+ StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS))";
	/**
	 * Taken once in the constructor; some methods fetch the session again from DaoManager instead
	 * of using this field.
	 */
	private final SchemaSession session;

	/**
	 * Cached query templates, each null until its method first runs and reused after that.
	 * stopByNameQuery serves observeStopsByCadisAndType and stopByIdQuery serves
	 * observeStopsNotActive.
	 */
	private Query<StopEntity> stopByNameQuery;
	private Query<StopEntity> stopByIdQuery;

	private Query<StopStatus> stopStatusQuery;
	private CountQuery<Counter> timeCriticalCountQuery;
	private CountQuery<StopEntity> inactiveCountQuery;
	private CountQuery<StopEntity> activeCountQuery;
	private CountQuery<StopEntity> unrouteCountQuery;
	private Query<StopEntity> stopByTimeQuery;
	private Query<StopStatus> activeStatusQuery;
	private Query<StopStatus> latestStatusQuery;
	private Query<SortedItem> signerQuery;
	private Query<SortedItem> signerByIdQuery;

	public StopRepository() {

		session = DaoManager.INSTANCE.getDaoSession();
	}

	@Override
	public Observable<Stop> observeStopsByType(Object... type) {

		// This query is built fresh on each call, since the number of types changes the size of
		// the IN clause.
		QueryBuilder dbQuery = session.getStopDao().queryBuilder();
		dbQuery.where(StopDao.Properties.type.in(type), new WhereCondition[0]);
		return QueryMappers.queryStops(dbQuery.build());
	}

	@Override
	public Stop getStop(long stopId) {

		// Loads by primary key. A missing key makes load return null, which goes straight to
		// EntityMapper.toStop.
		return EntityMapper.toStop(session.getStopDao().load(Long.valueOf(stopId)));
	}

	@Override
	public Stop saveStop(Stop source) {

		// Over its stored row when it has one (the order updaters save a stop they read back); the
		// row id is written back onto source, which is returned.
		long createdId = session.getStopDao().insertOrReplace(EntityMapper.toStopEntity(source));
		source.setId(Long.valueOf(createdId));

		return source;
	}

	@Override
	public void refreshStop(long stopId) {

		// Runs DeferredStopLoad for this stop inside one database transaction.
		DaoManager.INSTANCE.getDaoSession().runInTx(new DeferredStopLoad(this, stopId));
	}

	@Override
	public Observable<Stop> observeStopsByTime(long time) {
		if (stopByTimeQuery == null) {
			QueryBuilder dbQuery = session.getStopDao().queryBuilder();
			dbQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.containerId, "=?", (Serializable) null), new WhereCondition[0]);

			stopByTimeQuery = dbQuery.build();
		}

		// Binds the time as parameter 0, which is the containerId condition set up when the query
		// was built.
		Query<StopEntity> preparedQuery = stopByTimeQuery.forCurrentThread();
		preparedQuery.setParameter(0, Long.valueOf(time));

		return QueryMappers.queryStops(preparedQuery);
	}

	@Override
	public void deleteStop(long stopId) {
		// Removes the status row keyed by the stop id, then passes the same id to
		// OrderRepository.deleteOrderCascade.
		session.getStopStatusDao().deleteByKey(Long.valueOf(stopId));
		new OrderRepository().deleteOrderCascade(stopId);

	}

	@Override
	public OptionalRecord getStopStatus(long stopId) {
		// Looks the status up by its primary key, whereas getStatusForStop matches the stopId
		// column; the two give the same row only when that key equals the stop id.
		return EntityMapper.toOptionalRecord(session.getStopStatusDao().load(Long.valueOf(stopId)));

	}

	@Override
	public OptionalRecord getStatusForStop(long stopId) {

		if (stopStatusQuery == null) {
			QueryBuilder dbQuery = session.getStopStatusDao().queryBuilder();
			dbQuery.where(new WhereCondition.PropertyCondition(StopStatusDao.Properties.stopId, "=?", (Serializable) null), new WhereCondition[0]);

			stopStatusQuery = dbQuery.build();
		}

		Query<StopStatus> preparedQuery = stopStatusQuery.forCurrentThread();
		preparedQuery.setParameter(0, Long.valueOf(stopId));

		// unique() throws if a stop has more than one status row; when there is none, null reaches
		// the mapper.
		return EntityMapper.toOptionalRecord(preparedQuery.unique());
	}

	@Override
	public OptionalRecord saveStopStatus(OptionalRecord source) {

		// Over its stored row when it has one: the order handlers save a status they read back.
		long createdId = session.getStopStatusDao().insertOrReplace(EntityMapper.toStopStatus(source));
		source.setId(Long.valueOf(createdId));

		return source;
	}

	@Override
	public Map<Long, FeatureFlags> getStopFeatures() {
		// Each of these note lookups creates a new StopNoteQueries and delegates to it.
		return new StopNoteQueries().loadAll();
	}

	@Override
	public Map<Long, List<LabelEntry>> getFeatureNotes(Object... features) {

		return new StopNoteQueries().loadFeatureNotes(features);
	}

	@Override
	public List<LabelEntry> getStopNotes(Long stopId, Object... noteFeatures) {

		// stopId is unboxed here, so it must not be null.
		return new StopNoteQueries().loadNotesForStop(stopId.longValue(), noteFeatures);
	}

	@Override
	public Quota getOrderStatus(long stopId) {
		return EntityMapper
				.toOrderStatus(session.getTimeCriticalStopDao().load(Long.valueOf(stopId)));
	}

	@Override
	public Observable<Stop> observeStopsByCadisIds(Collection<String> cadisIds, int wantedState) {
		QueryBuilder dbQuery = session.getStopDao().queryBuilder();
		// Matches any of the given cadis ids, with type equal to wantedState and a status in
		// working state 1 or 2. The query is built fresh each call because the number of ids
		// varies.
		dbQuery.where(StopDao.Properties.cadisId.in(cadisIds.toArray()),
				new WhereCondition[] { new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", Integer.valueOf(wantedState)),
						new WhereCondition.StringCondition(stopInActiveStatusSql) });
		Query<StopEntity> query = dbQuery.build();

		return QueryMappers.queryStops(query.forCurrentThread());
	}

	@Override
	public Observable<OptionalRecord> observeStopStatusesByType(int stopType) {
		QueryBuilder dbQuery = session.getStopStatusDao().queryBuilder();
		// Joins STOP on the status' stop id; the builder names the join J plus the join count
		// including this one, e.g. J1 when it is the first join.
		Join join = dbQuery.join(StopStatusDao.Properties.stopId, StopEntity.class, StopDao.Properties.rowId);
		// This type filter applies to the joined STOP row; the working-state filter below applies
		// to the status row itself.
		join.where(new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", Integer.valueOf(stopType)));
		dbQuery.where(StopStatusDao.Properties.workingState.in(Integer.valueOf(1), Integer.valueOf(2)));
		return QueryMappers.queryStatuses(dbQuery.build());
	}

	@Override
	public List<Long> getStopIdsByRoute(int routeEntryType) {
		Cursor cursor = null;
		List<Long> stopIds = new ArrayList<>();

		try {
			// Runs stopIdsByRouteSql directly on the database, passing the type as a string
			// argument, and collects column 0 of each row. An empty result gives an empty list,
			// never null.
			cursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(stopIdsByRouteSql,
					new String[] { String.valueOf(routeEntryType) });
			while (cursor.moveToNext()) {
				stopIds.add(cursor.getLong(0));

			}

		} finally {
			// cursor stays null if rawQuery throws, hence the check before closing it.
			if (cursor != null) {
				cursor.close();
			}
		}

		return stopIds;
	}

	@Override
	public Stop copyStop(Stop src, boolean copySigners) {

		EntityCloner cloner = new EntityCloner();
		StopEntity input = EntityMapper.toStopEntity(src);
		// The object is round-tripped through its entity form. The clone made by EntityCloner is
		// mapped back and given the clone's record id, so the Stop returned is the copy, not src.
		StopEntity clone = cloner.cloneStop(input, copySigners);
		Stop retVal = EntityMapper.toStop(clone);
		return retVal.setId(clone.getRecordId());
	}

	@Override
	public List<JournalEntry> copySigners(Stop src, Stop target) {
		EntityCloner cloner = new EntityCloner();
		StopEntity targetEntity = EntityMapper.toStopEntity(target);
		List<JournalEntry> clones = new ArrayList<>();

		// Clones every stored signer of src onto target and returns the mapped clones in query
		// order. src needs a non-null id, and a src with no signers yields an empty list.
		for (SortedItem each : querySigners(src.getId().longValue()).list()) {
			SortedItem signerClone = cloner.cloneSigner(each, targetEntity);
			JournalEntry clone = EntityMapper.toJournalEntry(signerClone);
			clones.add(clone);

		}

		return clones;
	}

	@Override
	public Observable<Stop> observeParkedStops(int stopType) {
		QueryBuilder dbQuery = session.getStopDao().queryBuilder();
		// A fresh query each call: parked must be true and type must equal stopType.
		dbQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.parked, "=?", Boolean.TRUE),
				new WhereCondition[] { new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", Integer.valueOf(stopType)) });

		return QueryMappers.queryStops(dbQuery.build());
	}

	@Override
	public Observable<Stop> observeStopsByCadisId(String parentCadisId, int stopType) {
		QueryBuilder dbQuery = session.getStopDao().queryBuilder();
		// Returns only stops with the given cadis id and type that have no status row at all.
		dbQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.cadisId, "=?", parentCadisId),
				new WhereCondition[] { new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", Integer.valueOf(stopType)),
						new WhereCondition.StringCondition(notInStatusSql) });

		return QueryMappers.queryStops(dbQuery.build());
	}

	@Override
	public Observable<OptionalRecord> observeStatusesByIds(Collection<Long> stopIds, int stopType) {
		QueryBuilder dbQuery = session.getStopStatusDao().queryBuilder();
		// The given ids are matched against the status row id column, together with the status
		// type.
		dbQuery.where(StopStatusDao.Properties.rowId.in(stopIds.toArray()),
				new WhereCondition[] { new WhereCondition.PropertyCondition(StopStatusDao.Properties.type, "=?", Integer.valueOf(stopType)) });

		return QueryMappers.queryStatuses(dbQuery.build());
	}

	@Override
	public Observable<JournalEntry> observeSigners(long stopId) {

		// The stop id given on the first call is used only when the query is built; parameter 0 is
		// bound again below on every call.
		if (signerQuery == null) {
			QueryBuilder dbQuery = session.getSignerDao().queryBuilder();
			dbQuery.where(new WhereCondition.PropertyCondition(SignerDao.Properties.stopId, "=?", Long.valueOf(stopId)), new WhereCondition[0]);

			signerQuery = dbQuery.build();
		}

		Query<SortedItem> preparedQuery = signerQuery.forCurrentThread();

		preparedQuery.setParameter(0, Long.valueOf(stopId));
		// The list is read at call time, then wrapped in an Observable that maps each row through
		// SignerModelMapper. Subscribers therefore see the rows as they were when this method ran.
		List<SortedItem> signerEntities = preparedQuery.list();

		Observable source = Observable.create(new OnSubscribeFromIterable(signerEntities));
		Observable recordSource = Observable.create(new OnSubscribeMap(source, new SignerModelMapper(this)));

		return recordSource;
	}

	@Override
	public Observable<Stop> observeStopsNotActive(Long wantedState) {

		if (stopByIdQuery == null) {
			QueryBuilder dbQuery = session.getStopDao().queryBuilder();
			dbQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.containerId, "=?", (Serializable) null),
					new WhereCondition[] { new WhereCondition.StringCondition(notInActiveStatusSql) });

			stopByIdQuery = dbQuery.build();
		}

		// Binds wantedState as parameter 0; only stops that pass notInActiveStatusSql are kept.
		Query<StopEntity> preparedQuery = stopByIdQuery.forCurrentThread();
		preparedQuery.setParameter(0, wantedState);

		return QueryMappers.queryStops(preparedQuery);
	}

	@Override
	public int countChangedStops(int stopType) {

		if (unrouteCountQuery == null) {

			QueryBuilder dbQuery = session.getStopDao().queryBuilder();
			// Counts stops of the given type whose changeIndicator is not 0. The type is parameter
			// 0; the 0 bound at build time stays as parameter 1.
			dbQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", (Serializable) null),
					new WhereCondition[] { new WhereCondition.PropertyCondition(StopDao.Properties.changeIndicator, "<>?", Integer.valueOf(0)) });

			unrouteCountQuery = dbQuery.buildCount();
		}

		CountQuery<StopEntity> preparedQuery = unrouteCountQuery.forCurrentThread();
		preparedQuery.setParameter(0, Integer.valueOf(stopType));
		long count = preparedQuery.count();

		return (int) count;
	}

	@Override
	public int countActiveStops(int stopType) {

		if (activeCountQuery == null) {

			QueryBuilder dbQuery = session.getStopDao().queryBuilder();
			// Counts stops of the type that are not parked and have no status outside working
			// state 4. A NULL parked value fails the <> test, so such rows are not counted.
			dbQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", (Serializable) null),
					new WhereCondition[] { new WhereCondition.PropertyCondition(StopDao.Properties.parked, "<>?", Boolean.TRUE),
							new WhereCondition.StringCondition(notInActiveStatusSql) });

			activeCountQuery = dbQuery.buildCount();
		}

		CountQuery<StopEntity> preparedQuery = activeCountQuery.forCurrentThread();
		preparedQuery.setParameter(0, Integer.valueOf(stopType));
		long count = preparedQuery.count();

		return (int) count;
	}

	@Override
	public int countInactiveStops(int stopType) {

		if (inactiveCountQuery == null) {

			QueryBuilder dbQuery = session.getStopDao().queryBuilder();
			// Counts stops of the type that are not parked and have no status row at all.
			dbQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", (Serializable) null),
					new WhereCondition[] { new WhereCondition.PropertyCondition(StopDao.Properties.parked, "<>?", Boolean.TRUE),
							new WhereCondition.StringCondition(notInStatusTableSql) });

			inactiveCountQuery = dbQuery.buildCount();
		}

		CountQuery<StopEntity> preparedQuery = inactiveCountQuery.forCurrentThread();
		preparedQuery.setParameter(0, Integer.valueOf(stopType));
		long count = preparedQuery.count();

		return (int) count;
	}

	@Override
	public int countTimeCriticalStops() {

		if (timeCriticalCountQuery == null) {

			QueryBuilder dbQuery = session.getTimeCriticalStopDao().queryBuilder();
			// Counts time-critical rows whose Level is not 0; this query has no parameters to
			// bind.
			dbQuery.where(new WhereCondition.PropertyCondition(TimeCriticalStopDao.Properties.Level, "<>?", Integer.valueOf(0)), new WhereCondition[0]);

			timeCriticalCountQuery = dbQuery.buildCount();
		}

		CountQuery<Counter> preparedQuery = timeCriticalCountQuery.forCurrentThread();

		long count = preparedQuery.count();

		return (int) count;
	}

	@Override
	public Observable<Stop> observeStopsByCadisAndType(String stopAddress, int wantedState) {
		if (stopByNameQuery == null) {
			QueryBuilder dbQuery = DaoManager.INSTANCE.getDaoSession().getStopDao().queryBuilder();
			dbQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.cadisId, "=?", (Serializable) null),
					new WhereCondition[] { new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", (Serializable) null) });

			stopByNameQuery = dbQuery.build();
		}

		// Parameters follow the order in which the conditions were given: 0 is the cadis id and 1
		// is the type.
		Query<StopEntity> preparedQuery = stopByNameQuery.forCurrentThread();
		preparedQuery.setParameter(0, stopAddress);
		preparedQuery.setParameter(1, Integer.valueOf(wantedState));
		return QueryMappers.queryStops(preparedQuery);
	}

	/**
	 * Helper for copySigners: it returns the per-thread query bound to stopId and leaves listing
	 * it to the caller.
	 */
	private Query<SortedItem> querySigners(long stopId) {
		if (signerByIdQuery == null) {
			QueryBuilder dbQuery;
			dbQuery = DaoManager.INSTANCE.getDaoSession().getSignerDao().queryBuilder();
			dbQuery.where(new WhereCondition.PropertyCondition(SignerDao.Properties.stopId, "=?", (Serializable) null), new WhereCondition[0]);
			signerByIdQuery = dbQuery.build();
		}

		Query<SortedItem> preparedQuery = signerByIdQuery.forCurrentThread();
		preparedQuery.setParameter(0, Long.valueOf(stopId));
		return preparedQuery;
	}

	@Override
	public void deleteTimeCriticalStop(long stopId) {
		// Removes only the time-critical row for this stop.
		session.getTimeCriticalStopDao().deleteByKey(Long.valueOf(stopId));

	}

	@Override
	public
	void clearStopDirectory() {
		// Deletes the stop directory on disk; no database rows are touched.
		FileUtils.deleteRecursively(StorageDirectories.getStopDirectory());
		
	}

	@Override
	public Observable<OptionalRecord> observeLatestStatus(int stopType) {

		if (latestStatusQuery == null) {
			QueryBuilder dbQuery = DaoManager.INSTANCE.getDaoSession().getStopStatusDao().queryBuilder();
			dbQuery.where(new WhereCondition.PropertyCondition(StopStatusDao.Properties.type, "=?", (Serializable) null),
					new WhereCondition[] { new WhereCondition.StringCondition(statusInStatusSql) });

			// Sorting descending with limit 1 means at most one status is returned: the one with
			// the latest timeOfProcessingEndMillis.
			dbQuery.orderDesc(StopStatusDao.Properties.timeOfProcessingEndMillis);
			dbQuery.limit(1);
			latestStatusQuery = dbQuery.build();
		}

		Query<StopStatus> preparedQuery = latestStatusQuery.forCurrentThread();
		preparedQuery.setParameter(0, Integer.valueOf(stopType));
		return QueryMappers.queryStatuses(preparedQuery);

	}

	@Override
	public Observable<OptionalRecord> observeActiveStatuses(int type) {
		if (activeStatusQuery == null) {
			QueryBuilder dbQuery = DaoManager.INSTANCE.getDaoSession().getStopStatusDao().queryBuilder();
			// Returns statuses of the given type that pass stopInActiveStatusSql. The query is
			// built once and bound to the type again on each call.
			dbQuery.where(new WhereCondition.PropertyCondition(StopStatusDao.Properties.type, "=?", (Serializable) null),
					new WhereCondition[] { new WhereCondition.StringCondition(stopInActiveStatusSql) });

			activeStatusQuery = dbQuery.build();
		}

		Query<StopStatus> preparedQuery = activeStatusQuery.forCurrentThread();
		preparedQuery.setParameter(0, Integer.valueOf(type));

		return QueryMappers.queryStatuses(preparedQuery);

	}

}

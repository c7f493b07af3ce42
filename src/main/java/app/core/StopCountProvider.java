/*
 * Counts and queries a tour's stops that have no STOP_STATUS row. The count query is built on
 * first use with placeholder parameters for tour and sequence, then reused and rebound per call.
 * The stop query is rebuilt on every call and mapped to an observable.
 */
package app.core;

import java.io.Serializable;

import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.CountQuery;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class StopCountProvider implements StopCountRepository.Counter {
    /**
     * Used by queryStops: excludes stops whose row id appears as a stop id in STOP_STATUS.
     */
    private static final String QUERY_CONDITION = ("(" + StopDao.Properties.rowId.columnName + " NOT IN (SELECT " + StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS))");
    /**
     * The same exclusion, qualified with the table alias T that the count query uses.
     */
    private static final String COUNT_CONDITION = ("( T." + StopDao.Properties.rowId.columnName + " NOT IN (SELECT " + StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS) )");
    /**
     * Built once per instance; forCurrentThread gives each thread its own copy, so concurrent
     * callers do not share bound parameters.
     */
    private CountQuery<StopEntity> countQuery;
    private final SchemaSession session = DaoManager.INSTANCE.getDaoSession();

    @Override
    public int countStops(int tour, int stopSequence) {
        // Null values are placeholders: parameter 0 (type) and parameter 1 (sequence) are bound on
        // each call below.
        if (this.countQuery == null) {
            QueryBuilder builder = this.session.getStopDao().queryBuilder();
            Property tourProperty = StopDao.Properties.type;
            WhereCondition.PropertyCondition tourCondition = new WhereCondition.PropertyCondition(tourProperty, "=?", (Serializable) null);
            WhereCondition[] conditions = new WhereCondition[3];
            Property sequenceProperty = StopDao.Properties.sequence;
            conditions[0] = new WhereCondition.PropertyCondition(sequenceProperty, "=?", (Serializable) null);
            Property disabledProperty = StopDao.Properties.parked;
            Boolean disabled = true;
            // Excludes parked stops; rows whose parked column is NULL also fail this SQL
            // comparison and are not counted.
            conditions[1] = new WhereCondition.PropertyCondition(disabledProperty, "<>?", disabled);
            conditions[2] = new WhereCondition.StringCondition(COUNT_CONDITION);
            builder.where(tourCondition, conditions);
            this.countQuery = builder.buildCount();
        }
        CountQuery<StopEntity> query = this.countQuery;
        CountQuery<StopEntity> scQuery = query.forCurrentThread();
        // Example: countStops(3, 5) counts stops with type 3 and sequence 5 that are not parked
        // and have no status row.
        scQuery.setParameter(0, Integer.valueOf(tour));
        scQuery.setParameter(1, Integer.valueOf(stopSequence));
        // The long count is narrowed to int.
        return (int) scQuery.count();
    }

    @Override
    public Observable<Stop> queryStops(int stopSequence, int tourOrdinal) {
        // The arguments run sequence first, then tour, the reverse of countStops; parked stops are
        // not excluded here.
        QueryBuilder builder = this.session.getStopDao().queryBuilder();
        WhereCondition sequenceCondition = StopDao.Properties.sequence.eq(stopSequence);
        WhereCondition[] conditions = new WhereCondition[2];
        Property tourProperty = StopDao.Properties.type;
        Integer tour = tourOrdinal;
        conditions[0] = new WhereCondition.PropertyCondition(tourProperty, "=?", tour);
        conditions[1] = new WhereCondition.StringCondition(QUERY_CONDITION);
        builder.where(sequenceCondition, conditions);
        return QueryMappers.queryStops(builder.build());
    }
}

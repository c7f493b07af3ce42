/*
 * Reads and saves position rows through greenDAO for DataStore2.SignatureRepository, mapping
 * entities with EntityMapper and QueryMappers.
 */
package app.core;

import java.io.Serializable;

import kam.android.lima.daos.PositionDao;

import app.core.Observable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class PositionRepository implements DataStore2.SignatureRepository {

    /**
     * Built on first use, with one placeholder on the orderId column.
     */
    private Query<MailBatch> positionsQuery;

    @Override
    public Observable<Itinerary> findPositions(long templateId) {
        if (positionsQuery == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession()
                    .getPositionDao()
                    .queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PositionDao.Properties.orderId, "=?", (Serializable) null), new WhereCondition[0]);
            positionsQuery = builder.build();
        }
        // The query is bound to the calling thread before the id is set, as greenDAO requires.
        Query<MailBatch> query = positionsQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(templateId));
        return QueryMappers.queryPositions(query);
    }

    @Override
    public Itinerary savePosition(Itinerary itinerary) {
        long id = DaoManager.INSTANCE.getDaoSession().
                getPositionDao()
                .insert(EntityMapper.toMailBatch(itinerary));
        // The inserted row's key is written back, so the caller's itinerary refers to the stored
        // row.
        itinerary.setItineraryId(id);
        return itinerary;
    }
}

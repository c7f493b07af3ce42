/*
 * Reads and writes order-feature rows as Receipt objects. observeReceipts lazily builds one
 * order-id query, keeps it in a field and binds the id on each call. save inserts a new row and
 * copies its generated id onto the record. update overwrites an existing row without changing any
 * id.
 */
package app.core;

import java.io.Serializable;

import kam.android.lima.daos.OrderFeatureDao;
import app.core.Observable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class OrderFeatureRepository implements DataStore2.ReportRepository
{
	private Query<TrackedItem> featureQuery;

	@Override
	public Observable<Receipt> observeReceipts(long orderId)
	{
		if (featureQuery == null) {
			QueryBuilder qb = DaoManager.INSTANCE.getDaoSession().getOrderFeatureDao().queryBuilder();
			// the order id is bound to parameter 0 on each call
			qb.where(new WhereCondition.PropertyCondition(OrderFeatureDao.Properties.OrderId, "=?", (Serializable) null), 
					new WhereCondition[]{});
			featureQuery = qb.build();
		}

		// A per-thread copy of the cached query keeps the bound order id from leaking between
		// threads.
		Query<TrackedItem> query = featureQuery.forCurrentThread();
		query.setParameter(0, orderId);
		return QueryMappers.queryReceipts(query);
	}

	@Override
	public Receipt save(Receipt record)
	{
		long id = DaoManager.INSTANCE.getDaoSession().getOrderFeatureDao()
				.insert(EntityMapper.toTrackedItem(record));
		record.setId(id);
		return record;
	}

	/** Writes the record's values over its row (the row key is the record's order id). */
	@Override
	public Receipt update(Receipt record)
	{
		DaoManager.INSTANCE.getDaoSession().getOrderFeatureDao().update(EntityMapper.toTrackedItem(record));
		return record;
	}
}

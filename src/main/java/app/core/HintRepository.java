/*
 * Loads an order's hints and inserts new ones through the Hint DAO. loadHints reuses one lazily
 * built query whose order-id parameter is bound on each call. insert stores the generated row id
 * back on the entity through setGroupId.
 */
package app.core;

import java.io.Serializable;

import kam.android.lima.daos.HintDao;
import app.core.Observable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class HintRepository implements DataStore2.DraftRepository
{
	private Query<Hint> hintsQuery;

	@Override
	public Observable<PageEntity> loadHints(long orderId)
	{
		if (hintsQuery == null) {
			QueryBuilder qb = DaoManager.INSTANCE.getDaoSession().getHintDao().queryBuilder();
			// the order id is bound to parameter 0 on each call
			qb.where(new WhereCondition.PropertyCondition(HintDao.Properties.orderId, "=?", (Serializable) null), 
					new WhereCondition[]{});
			hintsQuery = qb.build();
		}

		// A per-thread copy, so the bound parameter stays local to this thread.
		Query<Hint> query = hintsQuery.forCurrentThread();
		query.setParameter(0, orderId);
		return QueryMappers.queryHints(query);
	}

	@Override
	public PageEntity insert(PageEntity entity)
	{
		long id = DaoManager.INSTANCE.getDaoSession().getHintDao()
				.insert(EntityMapper.toToken(entity));
		entity.setGroupId(id);
		return entity;
	}
}

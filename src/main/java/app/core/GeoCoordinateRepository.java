/*
 * Reads and upserts geo-coordinate rows as MeasurementSpec objects. getByKey builds its owner-id
 * query once, caches it in a field and binds the key on each call. save looks up an existing row
 * through getByKey before writing with insertOrReplace.
 */
package app.core;

import java.io.Serializable;

import kam.android.lima.daos.GeoCoordinateDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class GeoCoordinateRepository implements DataStore2.EventRepository2
{
	private Query<GeoCoordinate> coordinateQuery;

	@Override
	public MeasurementSpec getByKey(long cadisId)
	{
		if (coordinateQuery == null) {
			QueryBuilder qb = DaoManager.INSTANCE.getDaoSession().getGeoCoordinateDao().queryBuilder();
			// the key is bound to parameter 0 on each call
			qb.where(new WhereCondition.PropertyCondition(GeoCoordinateDao.Properties.ownerId, "=?", (Serializable) null), 
					new WhereCondition[]{});
			coordinateQuery = qb.build();
		}

		// A per-thread copy of the cached query, so binding parameter 0 cannot clash with a call
		// on another thread.
		Query<GeoCoordinate> query = coordinateQuery.forCurrentThread();
		query.setParameter(0, cadisId);
		return EntityMapper.toMeasurementSpec(query.unique());
	}

	@Override
	public MeasurementSpec save(MeasurementSpec record)
	{
		MeasurementSpec entity = getByKey(record.getTimeout());
		// A found row takes the record's four values; otherwise the record itself is written.
		if (entity != null) {
			entity.setTimeout(record.getTimeout());
			entity.setUnit(record.getUnit());
			entity.setMaxValue(record.getMaxValue());
			entity.setMinValue(record.getMinValue());
		}
		else {
			entity = record;
		}
		entity.setInterval(DaoManager.INSTANCE.getDaoSession().getGeoCoordinateDao()
				.insertOrReplace(EntityMapper.toGeoCoordinate(entity)));
		return entity;
	}
}

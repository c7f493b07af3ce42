/*
 * Writes and counts attribute rows through the shared DAO session: insert maps a Playlist to an
 * entity and stores the new row id back on it.
 */
package app.core;

import kam.android.lima.daos.AttributeDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

public class AttributeRepository implements DataStore2.SizeRepositoryBase
{
	@Override
	public Playlist insert(Playlist playlist)
	{
		long id = DaoManager.INSTANCE.getDaoSession().getAttributeDao()
				.insert(EntityMapper.toReportEntry(playlist));
		playlist.setUserId(id);
		return playlist;
	}

	@Override
	public int countAttribute(String code, long orderId)
	{
		QueryBuilder qb = DaoManager.INSTANCE.getDaoSession().getAttributeDao().queryBuilder();
		// The two conditions are ANDed, so only rows matching both the order id and the code are
		// counted.
		qb.where(new WhereCondition.PropertyCondition(AttributeDao.Properties.orderId, "=?", orderId),
				new WhereCondition[]{
						new WhereCondition.PropertyCondition(AttributeDao.Properties.code, "=?", code)});
		return (int)qb.buildCount().count();
	}
}

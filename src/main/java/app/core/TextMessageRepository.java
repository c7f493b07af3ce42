/*
 * Reads, counts and writes text-message rows as CommandRequest objects. Each query is built lazily
 * on first use, cached in its own field and used per thread through forCurrentThread.
 * observeUnread and countUnread filter on the same two conditions, so a change to one filter needs
 * the same change in the other.
 */
package app.core;

import kam.android.lima.daos.TextMessageDao;
import app.core.Observable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.CountQuery;

public class TextMessageRepository implements DataStore2.ChargeRepository
{
	private CountQuery<AccessWindow>  countQuery;
	private Query<AccessWindow> sortedQuery;
	private Query<AccessWindow> pairQuery;

	@Override
	public Observable<CommandRequest> observeAll()
	{
		if (sortedQuery == null) {
			QueryBuilder<AccessWindow> qb = DaoManager.INSTANCE.getDaoSession().getTextMessageDao().queryBuilder();
			// Sorted ascending by TimestampMillis, so the oldest message comes first.
			qb.orderAsc(TextMessageDao.Properties.TimestampMillis);
			sortedQuery = qb.build();
		}
		return QueryMappers.queryCommandRequests(sortedQuery.forCurrentThread());
	}

	@Override
	public CommandRequest insert(CommandRequest request)
	{
		// insertOrReplace overwrites a row with the same key instead of failing, and the row id it
		// returns becomes the request id.
		long requestId = DaoManager.INSTANCE.getDaoSession().getTextMessageDao()
				.insertOrReplace(EntityMapper.toAccessWindow(request));
		request.setId(requestId);
		return request;
	}

	@Override
	public Observable<CommandRequest> observeUnread()
	{
		if (pairQuery == null) {
			QueryBuilder qb = DaoManager.INSTANCE.getDaoSession().getTextMessageDao().queryBuilder();
			// Unread means not mine and not read; the two conditions are ANDed.
			qb.where(new WhereCondition.PropertyCondition(TextMessageDao.Properties.mine, "=?", false),
					new WhereCondition[]{
							new WhereCondition.PropertyCondition(TextMessageDao.Properties.read,
									"=?", false)});
			pairQuery = qb.build();
		}
		return QueryMappers.queryCommandRequests(pairQuery.forCurrentThread());
	}

	@Override
	public int countUnread()
	{
		if (countQuery == null) {
			QueryBuilder<AccessWindow> qb = DaoManager.INSTANCE.getDaoSession().getTextMessageDao().queryBuilder();
			qb.where(new WhereCondition.PropertyCondition(TextMessageDao.Properties.mine, "=?", false),
					new WhereCondition[]{
							new WhereCondition.PropertyCondition(TextMessageDao.Properties.read,
									"=?", false)});
			countQuery = qb.buildCount();
		}
		// The long count is narrowed to int.
		return (int)countQuery.forCurrentThread().count();
	}
}

/*
 * Builds per-order feature flags from one raw SQL query and lists selected features of an order.
 * querySummaries selects each order's id, nachnahmebetrag and priotext plus three correlated COUNT
 * subqueries. readFlags turns each cursor row into a FeatureFlags, and getSummary runs that path
 * for a single order. loadFeatures goes through the order-feature DAO instead.
 */
package app.core;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kam.android.lima.daos.HintDao;
import kam.android.lima.daos.LoadingEquipmentDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderFeatureDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class OrderSummaryLoader
{
	/**
	 * Correlated subquery that counts the HINT rows whose order id equals the outer orders row, so
	 * each order gets its own count.
	 */
	public static final String hintsSubquery = " (SELECT COUNT(*) FROM HINT AS hints WHERE hints." + HintDao.Properties.orderId.columnName
			+ "=orders." + OrderDao.Properties.id.columnName + ") AS hints";
	/**
	 * Counts the ORDERS rows that share the outer row's id and whose gefahrgut column is 'J'. A
	 * nonzero result sets the flag.
	 */
	public static final String dgSubquery = " (SELECT COUNT(*) FROM ORDERS AS o WHERE o." + OrderDao.Properties.id.columnName
			+ "=orders." + OrderDao.Properties.id.columnName
			+ " AND o." + OrderDao.Properties.gefahrgut.columnName + "='J') AS dg";
	public static final String contSubquery = " (SELECT COUNT(*) FROM LOADING_EQUIPMENT AS cont "
			+ "WHERE cont." + LoadingEquipmentDao.Properties.OrderId.columnName
			+ "=orders." + OrderDao.Properties.id.columnName + ") AS cont";

	// columns: id, nachnahmebetrag, hints, dg, cont, priotext
	private static FeatureFlags readFlags(Cursor cursor)
	{
		FeatureFlags item = new FeatureFlags();
		// A count only matters as zero or nonzero. An order with 3 hints gives hints=3, so secure
		// is true, and a count of 0 gives false.
		item.setNotify(!TextUtils.isEmpty(cursor.getString(1)));
		item.setSecure(cursor.getLong(2) > 0);
		item.setSharing(cursor.getLong(3) > 0);
		item.setOffline(cursor.getLong(4) > 0);
		item.setFast(!TextUtils.isEmpty(cursor.getString(5)));
		return item;
	}

	public FeatureFlags getSummary(Long orderId)
	{
		List<Long> ids = new ArrayList<>();
		ids.add(orderId);
		Map<Long, FeatureFlags> summaries = querySummaries(ids);
		// Returns null when no order row has this id, because the map then has no entry for it.
		return summaries.get(orderId);
	}

	private Map<Long, FeatureFlags> querySummaries(List<Long> orderIds)
	{
		Map<Long, FeatureFlags> summaries = new HashMap<>();
		StringBuilder query = new StringBuilder();
		query.append("SELECT ");
		query.append(OrderDao.Properties.id.columnName).append(", ");
		query.append(OrderDao.Properties.nachnahmebetrag.columnName).append(", ");
		query.append(hintsSubquery).append(", ");
		query.append(dgSubquery).append(", ");
		query.append(contSubquery).append(", ");
		query.append(OrderDao.Properties.priotext.columnName);
		query.append(" FROM ORDERS AS orders");
		String[] ids = null;
		// A null list leaves out the WHERE clause, so every order is summarised. getSummary always
		// passes a one-element list.
		if (orderIds != null) {
			query.append(" WHERE orders.").append(OrderDao.Properties.id.columnName);
			query.append(" IN (").append(SqlPlaceholders.placeholders(orderIds.size())).append(")");
			ids = PrimitiveListUtils.toStringArray(orderIds);
		}
		Cursor cursor = null;
		try {
			// The ids are passed as bound string arguments for the IN placeholders and are not
			// spliced into the SQL text.
			cursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(query.toString(), ids);
			while (cursor.moveToNext()) {
				FeatureFlags summary = readFlags(cursor);
				summaries.put(cursor.getLong(0), summary);
			}
		}
		finally {
			// Closes the cursor whether reading finished or threw.
			if (cursor != null) {
				cursor.close();
			}
		}
		return summaries;
	}

	public List<LabelEntry> loadFeatures(Long orderId, Object... ids)
	{
		// Built afresh on each call and not cached. Rows must match the order id and have a
		// FeatureId among ids.
		QueryBuilder<TrackedItem> qb = DaoManager.INSTANCE.getDaoSession().getOrderFeatureDao().queryBuilder();
		qb.where(new WhereCondition.PropertyCondition(OrderFeatureDao.Properties.OrderId, "=?", orderId),
				new WhereCondition[]{OrderFeatureDao.Properties.FeatureId.in(ids)});
		Query<TrackedItem> query = qb.build();
		List<TrackedItem> records = query.list();
		List<LabelEntry> items = new ArrayList<>();
		for (TrackedItem record : records) {
			LabelEntry item = toItem(record);
			items.add(item);
		}
		return items;
	}

	private static LabelEntry toItem(TrackedItem record)
	{
		LabelEntry item = new LabelEntry();
		item.setLabel(record.getName());
		item.setValue(record.getPayload());
		return item;
	}
}

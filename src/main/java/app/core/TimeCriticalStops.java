/*
 * Sorts stops into urgent, partial and normal groups by comparing the current time with two points
 * taken back from each stop's end time. Only unparked type-1 stops with an end time are
 * considered, and each must have no STOP_STATUS row or one with status 0. The three groups are
 * written through TimeCriticalUpdate in one DAO transaction. A CriticalResult returns the partial
 * and urgent groups together with the earliest pending open point or end time.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import kam.android.lima.daos.TimeCriticalStopDao;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class TimeCriticalStops {

  /**
   * Subtracted from each end time to give the point after which a stop counts as partial; its
   * length comes from Period.b().
   */
  private static final Period openStatusFilter = Period.b();
  /**
   * Zero, so the urgent point is the end time itself.
   */
  private static final Period completedStatusFilter = Period.ZERO;

  /**
   * Keeps stops that have no STOP_STATUS row, or that have a STOP_STATUS row with status 0; a stop
   * whose status rows all hold other values is excluded.
   */
  private static final String criticalFilterClause = " ( " +
      StopDao.Properties.rowId.columnName + " NOT IN " +
      "(SELECT " + StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS) OR " +
      StopDao.Properties.rowId.columnName + " IN " +
      "(" +
      "SELECT " + StopStatusDao.Properties.stopId.columnName + " " +
      "FROM STOP_STATUS " +
      "WHERE " + StopDao.Properties.rowId.columnName + "=" + StopStatusDao.Properties.stopId.columnName + " " +
      "AND " + StopStatusDao.Properties.status.columnName + "=0" +
      ")" +
      ")";

  private static final Logger log = LoggerFactory.getLogger(TimeCriticalStops.class.getName());

  public CriticalResult computeCriticalStops() {
    // This condition and the three below are combined with AND: type 1, a non-null end time
    // string, not parked, and the status clause.
    WhereCondition.PropertyCondition cond = new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", 1);
    QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getStopDao().queryBuilder();

    builder.where(cond, new WhereCondition[] {new WhereCondition.PropertyCondition(StopDao.Properties.endTimeString, " IS NOT NULL"),
      new WhereCondition.PropertyCondition(StopDao.Properties.parked, "=?", false),
      new WhereCondition.StringCondition(criticalFilterClause)});

    Query query = builder.build();
    // Gathers all matching stops into one list through toBlocking().single(), so the calling
    // thread waits for the query.
    List<Stop> stops = (List<Stop>) QueryMappers.queryStops(query).toList().toBlocking().single();

    List<Stop> partialCritical = new ArrayList<>();
    List<Stop> urgentCritical = new ArrayList<>();
    List<Stop> normalCritical = new ArrayList<>();

    LocalDateTimeValue nearest = null;
    LocalDateTimeValue nextDeadline = null;

    final CriticalResult result = new CriticalResult();
    result.stopsByGroup = new HashMap<>();

    LocalDateTimeValue now = CadisTime.INSTANCE.nowAsCadisTime();

    // Each stop lands in exactly one group. Example: with an end time of 12:00, a current time of
    // 12:05 gives urgent, while a current time of exactly 12:00 is not later, so the stop is
    // checked against its open point instead.
    for (Stop stop : stops) {
      LocalDateTimeValue endPoint = stop.getEndTime();
      LocalDateTimeValue openStatusPoint = endPoint.minus(openStatusFilter);
      LocalDateTimeValue completedPoint = endPoint.minus(completedStatusFilter);

      if (completedPoint == null) {
        throw new IllegalArgumentException("Partial cannot be null");
      }

      if (now.compareTo(completedPoint) > 0) {
  		  urgentCritical.add(stop);
      } else if (openStatusPoint == null) {
        throw new IllegalArgumentException("Partial cannot be null");
      } else if (now.compareTo(openStatusPoint) > 0) {
  		  // Partial means the open point has passed but the end time has not, so only the end time
  		  // can become the next deadline.
  		  partialCritical.add(stop);

        if (nextDeadline == null || completedPoint.compareTo(nextDeadline) < 0) {
          nextDeadline = completedPoint;
        }
      } else {
        // Normal means both points are still ahead: the open point competes for nearest and the
        // end time for nextDeadline.
        normalCritical.add(stop);

        if (nearest == null || openStatusPoint.compareTo(nearest) < 0) {
          nearest = openStatusPoint;
        }

        if (nextDeadline == null || completedPoint.compareTo(nextDeadline) < 0) {
          nextDeadline = completedPoint;
        }
      }
    }

    // Normal stops are not put in the map; only keys 1 and 2 are present, even when their lists
    // are empty.
    result.stopsByGroup.put(1, partialCritical);
    result.stopsByGroup.put(2, urgentCritical);

    try {
      // Saves the normal, partial and urgent lists with tags 0, 1 and 2 inside one transaction.
      // Any exception is logged and not rethrown, so the result is still returned.
      DaoManager.INSTANCE.getDaoSession().runInTx(new TimeCriticalUpdate(this, normalCritical, partialCritical, urgentCritical));
    } catch (Exception ex) {
      log.warn("Calculation of time critical Stops failed.", ex);
    }

    // earliestTime is the earlier of nearest and nextDeadline. Example: normal stops with open
    // points 10:00 and 10:30 and end times 11:00 and 11:15 give nearest 10:00 and nextDeadline
    // 11:00, so 10:00; a partial stop ending at 9:45 would make nextDeadline 9:45, and that would
    // win. With no normal or partial stop both are null, and so is earliestTime.
    if (nearest != null) {
      if (nextDeadline != null && nearest.compareTo(nextDeadline) >= 0) {
        nearest = nextDeadline;
      }

      result.earliestTime = nearest;
    } else {
      result.earliestTime = nextDeadline;
    }

    return result;
  }

  /**
   * Inner non-static class, so each result keeps a reference to the TimeCriticalStops that built
   * it.
   */
  public class CriticalResult {

    public Map<Integer, List<Stop>> stopsByGroup;
    public LocalDateTimeValue earliestTime;
  }

  /**
   * Inserts one Counter per stop, built from the stop's record id, with the tag stored as its
   * count. When called from TimeCriticalUpdate it runs inside that transaction, so one failing
   * insert rolls back the whole batch.
   */
  final void saveCriticalStops(List<Stop> stops, int tag) {
    TimeCriticalStopDao dao = DaoManager.INSTANCE.getDaoSession().getTimeCriticalStopDao();

    for (Stop stop : stops) {
      Counter entity = new Counter(stop.getRecordId());
      entity.setCount(tag);
      dao.insert(entity);
    }
  }
}

/*
 * Reads per-stop flags and feature notes from the local database, using hand-built SQL passed to
 * the DAO session's raw query. The five subquery strings each count order-related rows for the
 * stop in an outer row aliased stops, so they only work inside a query over STOP AS stops.
 * loadForStops selects them after the row id, and toStopFlags reads them back by column position.
 * Feature notes come from one query built by buildFeatureQuery, either for all stops grouped into
 * a map or for one stop as a list. Every method closes its cursor in a finally block.
 */
package app.core;

import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kam.android.lima.daos.HintDao;
import kam.android.lima.daos.LoadingEquipmentDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderFeatureDao;
import kam.android.lima.daos.StopDao;

public class StopNoteQueries {

  /**
   * Counts hint rows joined to the stop's orders by order id, so a stop whose two orders carry
   * three hints in total yields 3.
   */
  public static final String hintsSubquery = " " +
      "(" +
      "SELECT COUNT(*) " +
      "FROM ORDERS AS orders,HINT AS hints " +
      "WHERE orders." + OrderDao.Properties.stopId.columnName + "=stops." + StopDao.Properties.rowId.columnName + " " +
      "AND hints." + HintDao.Properties.orderId.columnName + "=orders." + OrderDao.Properties.id.columnName +
      ") AS hints";

  /**
   * Counts the stop's orders whose gefahrgut column holds exactly 'J'; other values, NULL
   * included, are not counted.
   */
  public static final String dgSubquery = " " +
      "(" +
      "SELECT COUNT(*) " +
      "FROM ORDERS AS orders " +
      "WHERE orders." + OrderDao.Properties.stopId.columnName + "=stops." + StopDao.Properties.rowId.columnName + " " +
      "AND " + OrderDao.Properties.gefahrgut.columnName + "='J'" +
      ") AS dg";

  /**
   * Counts loading-equipment rows linked to the stop's orders, one per equipment row rather than
   * one per order.
   */
  public static final String equipSubquery = " " +
      "(" +
      "SELECT COUNT(*) " +
      "FROM ORDERS AS orders,LOADING_EQUIPMENT AS equip " +
      "WHERE orders." + OrderDao.Properties.stopId.columnName + "=stops." + StopDao.Properties.rowId.columnName + " " +
      "AND equip." + LoadingEquipmentDao.Properties.OrderId.columnName + "=orders." + OrderDao.Properties.id.columnName +
      ") AS equip";

  /**
   * Counts the stop's orders whose nachnahmebetrag is neither NULL nor the empty string; a value
   * made only of spaces still counts.
   */
  public static final String codCountSubquery = " " +
      "(SELECT COUNT(*) " +
      "FROM ORDERS AS orders " +
      "WHERE orders." + OrderDao.Properties.stopId.columnName + "=stops." + StopDao.Properties.rowId.columnName + " " +
      "AND orders." + OrderDao.Properties.nachnahmebetrag.columnName + " NOT NULL " +
      "AND NOT orders." + OrderDao.Properties.nachnahmebetrag.columnName + "='' " +
      ") as cod";

  /**
   * Applies the same test to priotext under the same alias cod; values are read by column
   * position, so the repeated name does not change which flag gets which count.
   */
  public static final String secondCodCountSubquery = " " +
      "(SELECT COUNT(*) " +
      "FROM ORDERS AS orders " +
      "WHERE orders." + OrderDao.Properties.stopId.columnName + "=stops." + StopDao.Properties.rowId.columnName + " " +
      "AND orders." + OrderDao.Properties.priotext.columnName + " NOT NULL " +
      "AND NOT orders." + OrderDao.Properties.priotext.columnName + "='' " +
      ") as cod";

  /**
   * Expects the column order used by loadForStops: index 0 is the row id, and indices 1 to 5 are
   * the hint, gefahrgut, equipment, nachnahmebetrag and priotext counts. A flag is true when its
   * count is above zero, so 1 or 12 gives true and 0 gives false.
   */
  private static FeatureFlags toStopFlags(Cursor cursor) {
    FeatureFlags result = new FeatureFlags();
    result.setSecure(cursor.getLong(1) > 0L);
    result.setSharing(cursor.getLong(2) > 0L);
    result.setOffline(cursor.getLong(3) > 0L);
    result.setNotify(cursor.getLong(4) > 0L);
    result.setFast(cursor.getLong(5) > 0L);
    return result;
  }

  /**
   * Expects the columns of buildFeatureQuery: index 1 (FeatureId) becomes the label and index 2
   * (DisplayFeatureId) the value, while index 0, the stop id, is left to the caller.
   */
  private static LabelEntry toNote(Cursor cursor) {
    LabelEntry result = new LabelEntry();
    result.setLabel(cursor.getString(1));
    result.setValue(cursor.getString(2));
    return result;
  }

  /**
   * Builds SQL that lists, for each stop, the display features of its orders that carry the
   * requested feature id. The inner subqueries keep only ORDER_FEATURE rows with that feature id
   * whose order belongs to the outer stop s. The GROUP BY collapses repeats into one row per
   * display feature and stop, and every row's FeatureId equals the requested value.
   */
  private static String buildFeatureQuery(Long stopId, Object... flags) {
    // Exactly one flag is accepted; passing none, or two or more, throws before any SQL is built.
    if (flags.length != 1) {
      throw new RuntimeException("Not supported yet.");
    }

    StringBuilder builder = new StringBuilder();

    builder.append("SELECT s.").append(StopDao.Properties.rowId.columnName);
    builder.append(" as stopId, f.").append(OrderFeatureDao.Properties.FeatureId.columnName);
    builder.append(", f.").append(OrderFeatureDao.Properties.DisplayFeatureId.columnName);
    builder.append(" FROM STOP as s, ORDER_FEATURE as f");
    // subquery
    builder.append(" WHERE ( f.").append(OrderFeatureDao.Properties.Id.columnName).append(" IN ");
    builder.append("(SELECT f.").append(OrderFeatureDao.Properties.Id.columnName);
    // The flag becomes text through String.valueOf and is quoted by sqlEscapeString, so a flag of
    // 7 becomes '7' and any quote inside the text is doubled.
    builder.append(" FROM ORDER_FEATURE as f WHERE f.").append(OrderFeatureDao.Properties.FeatureId.columnName).append("=").append(DatabaseUtils.sqlEscapeString(String.valueOf(flags[0])));
    builder.append(" AND f.").append(OrderFeatureDao.Properties.OrderId.columnName).append(" IN ");
    builder.append("(SELECT o.").append(OrderDao.Properties.id.columnName);
    builder.append(" FROM ORDERS AS o WHERE o.").append(OrderDao.Properties.stopId.columnName).append("=s.").append(StopDao.Properties.rowId.columnName);
    builder.append(")");
    builder.append("))");

    // A null stop id leaves the query open to every stop; otherwise the id is appended as a plain
    // number, so stop 42 adds an equality test against 42.
    if (stopId != null) {
      builder.append(" AND s.").append(StopDao.Properties.rowId.columnName).append("=").append(stopId);
    }

    builder.append(" GROUP BY f.").append(OrderFeatureDao.Properties.DisplayFeatureId.columnName);
    builder.append(", s.").append(StopDao.Properties.rowId.columnName);

    return builder.toString();
  }

  /**
   * Returns flags for every stop row, keyed by row id; a stop with no orders gets all five flags
   * false.
   */
  public Map<Long, FeatureFlags> loadAll() {
    return loadForStops(null);
  }

  private Map<Long, FeatureFlags> loadForStops(List<Long> ids) {
    Map<Long, FeatureFlags> resultMap = new HashMap<>();
    StringBuilder builder = new StringBuilder();
    builder.append("SELECT ").append(StopDao.Properties.rowId.columnName).append(", ");
    builder.append(hintsSubquery).append(", ");
    builder.append(dgSubquery).append(", ");
    builder.append(equipSubquery).append(", ");
    builder.append(codCountSubquery).append(", ");
    builder.append(secondCodCountSubquery);
    builder.append(" FROM STOP AS stops");

    // With a list, only the given row ids are selected. The ids are joined with commas, so [4, 9]
    // becomes IN (4,9), and a null element throws NullPointerException while the SQL is built.
    if (ids != null) {
      builder.append(" WHERE stops.").append(StopDao.Properties.rowId.columnName).append(" IN (");
      int pos = 0;

      for (Long id : ids) {
        builder.append(id.toString());
        pos++;
        if (pos != ids.size()) {
          builder.append(",");
        }
      }

      builder.append(")");
    }

    Cursor cursor = null;

    try {
      SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();
      // No selection arguments are passed, because every value is already written into the SQL
      // text.
      cursor = daoSession.getDatabase().rawQuery(builder.toString(), null);

      while (cursor.moveToNext()) {
        FeatureFlags vehicleFlags = toStopFlags(cursor);
        // Each row's id is the key, and put replaces any earlier entry with the same id.
        resultMap.put(cursor.getLong(0), vehicleFlags);
      }
    } finally {
      // If rawQuery itself throws, cursor is still null and there is nothing to close; otherwise
      // the cursor is closed even when mapping a row fails.
      if (cursor != null) {
        cursor.close();
      }
    }

    return resultMap;
  }

  /**
   * Runs the feature query over all stops and groups the notes by stop id. A stop without a
   * matching feature has no key at all, so a lookup returns null rather than an empty list. Any
   * number of flags other than one throws RuntimeException.
   */
  public Map<Long, List<LabelEntry>> loadFeatureNotes(Object... featureFlags) {
    Map<Long, List<LabelEntry>> resultMap = new HashMap<>();
    Cursor cursor = null;

    try {
      SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();

      String query = buildFeatureQuery(null, featureFlags);
      cursor = daoSession.getDatabase().rawQuery(query, null);

      while (cursor.moveToNext()) {
        LabelEntry vehicleNote = toNote(cursor);
        long stopId = cursor.getLong(0);
        List<LabelEntry> vehicleNotes = resultMap.get(stopId);

        // Each stop's list is created on its first row and reused for later rows, so the cursor's
        // order is kept within each list.
        if (vehicleNotes == null) {
          vehicleNotes = new ArrayList<>();
          resultMap.put(stopId, vehicleNotes);
        }

        vehicleNotes.add(vehicleNote);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return resultMap;
  }

  /**
   * Runs the same query limited to one stop and returns an empty list, never null, when the stop
   * has no matching feature.
   */
  public List<LabelEntry> loadNotesForStop(long stopId, Object... featureFlags) {
    List<LabelEntry> vehicleNotes = new ArrayList<>();

    Cursor cursor = null;

    try {
      SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();

      String query = buildFeatureQuery(stopId, featureFlags);
      cursor = daoSession.getDatabase().rawQuery(query, null);

      while (cursor.moveToNext()) {
        LabelEntry vehicleNote = toNote(cursor);
        vehicleNotes.add(vehicleNote);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    return vehicleNotes;
  }
}

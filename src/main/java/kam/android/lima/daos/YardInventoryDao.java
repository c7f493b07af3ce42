/*
 * Maps YardInventory objects to rows of the YARD_INVENTORY SQLite table for the greenDAO
 * AbstractDao base class. createTable and dropTable manage the table itself. bindValues writes an
 * entity's fields into a prepared statement, and the two readEntity methods turn a cursor row into
 * a new or an existing entity. updateKeyAfterInsert stores the generated row id on the entity,
 * which getKey then returns. Every method depends on the same fixed column order, which Properties
 * also records.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.YardInventory;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps YardInventory to YARD_INVENTORY. The column order in createTable fixes three things that must
 * agree: the 1-based bind indices in bindEntity, the 0-based cursor offsets in readYardInventory,
 * and the positions in Properties.
 */
public class YardInventoryDao extends AbstractDao<YardInventory, Long> {
   /**
    * Table name; the SQL in createTable and dropTable spells it out literally instead of reading
    * this constant, so both must change together.
    */
   public static final String TABLENAME = "YARD_INVENTORY";

   public YardInventoryDao(DaoConfig config, SchemaSession session) {
      super(config, session);
   }

   /**
    * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on a
    * database that already has the table does nothing instead of failing.
    */
   public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
      String constraint;
      if(ifNotExists) {
         constraint = "IF NOT EXISTS ";
      } else {
         constraint = "";
      }

      StringBuilder sql = new StringBuilder();
      sql.append("CREATE TABLE ");
      sql.append(constraint);
      // The two flag columns are INTEGER NOT NULL and hold the 0 or 1 that bindValues writes. _id
      // autoincrements, so a row inserted without an id gets one from SQLite.
      sql.append("\"YARD_INVENTORY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"SWAP_BODY_ID\" TEXT NOT NULL ,\"SWAP_BODY_ID_CHKSUM\" TEXT,\"USER\" TEXT,\"REMARK\" TEXT,\"SIGNAL_STRENGTH\" INTEGER,\"LATITUDE\" REAL,\"LONGITUDE\" REAL,\"TIMESTAMP\" INTEGER,\"IS_EXPORTED\" INTEGER NOT NULL ,\"HAS_CHANGED_SINCE_EXPORT\" INTEGER NOT NULL );");
      db.execSQL(sql.toString());
   }

   /**
    * With ifExists false, dropping a table that does not exist raises an SQL error instead of
    * being ignored.
    */
   public static void dropTable(SQLiteDatabase db, boolean ifExists) {
      String constraint;
      if(ifExists) {
         constraint = "IF EXISTS ";
      } else {
         constraint = "";
      }

      StringBuilder sql = new StringBuilder();
      sql.append("DROP TABLE ");
      sql.append(constraint);
      sql.append("\"YARD_INVENTORY\"");
      db.execSQL(sql.toString());
   }

   protected void bindValues(SQLiteStatement statement, YardInventory entity) {
      // Old bindings are cleared first, so any column skipped below because its value is null goes
      // in as NULL rather than keeping a previous entity's value.
      statement.clearBindings();
      Long id = entity.getId();
      // A null id leaves parameter 1 NULL, so the AUTOINCREMENT column gets a fresh key on insert.
      if(id != null) {
         statement.bindLong(1, id.longValue());
      }

      // SWAP_BODY_ID is NOT NULL and is bound without a null check, so every YardInventory must carry a
      // swap body id.
      statement.bindString(2, entity.getTitle());
      String text = entity.getSubtitle();
      if(text != null) {
         statement.bindString(3, text);
      }

      text = entity.getCode();
      if(text != null) {
         statement.bindString(4, text);
      }

      text = entity.getDescription();
      if(text != null) {
         statement.bindString(5, text);
      }

      // getPriority fills SIGNAL_STRENGTH (parameter 6), and the Integer is widened to long for
      // bindLong.
      Integer signalStrength = entity.getPriority();
      if(signalStrength != null) {
         statement.bindLong(6, signalStrength.intValue());
      }

      // getScore and getWeight fill LATITUDE and LONGITUDE, parameters 7 and 8, reusing one local.
      Double coordinate = entity.getScore();
      if(coordinate != null) {
         statement.bindDouble(7, coordinate.doubleValue());
      }

      coordinate = entity.getWeight();
      if(coordinate != null) {
         statement.bindDouble(8, coordinate.doubleValue());
      }

      Long timestamp = entity.getCreatedAt();
      if(timestamp != null) {
         statement.bindLong(9, timestamp.longValue());
      }

      // Booleans become 1 or 0 for the NOT NULL flag columns: isPublished true binds 1 to
      // IS_EXPORTED, and isArchived false binds 0 to HAS_CHANGED_SINCE_EXPORT.
      long exported;
      if(entity.isPublished()) {
         exported = 1L;
      } else {
         exported = 0L;
      }

      statement.bindLong(10, exported);
      long changed;
      if(entity.isArchived()) {
         changed = 1L;
      } else {
         changed = 0L;
      }

      statement.bindLong(11, changed);
   }

   /**
    * Returns null for a null entity as well as for one not yet inserted.
    */
   public Long getKey(YardInventory entity) {
      Long key;
      if(entity != null) {
         key = entity.getId();
      } else {
         key = null;
      }

      return key;
   }

   /**
    * offset is the cursor index of this entity's first column, so offset + 0 is _id, and a NULL
    * there yields a null key rather than a number.
    */
   public Long readKey(Cursor cursor, int offset) {
      Long key;
      if(cursor.isNull(offset + 0)) {
         key = null;
      } else {
         key = Long.valueOf(cursor.getLong(offset + 0));
      }

      return key;
   }

   /**
    * Builds a new entity, reading column offset + n for the n-th column of createTable. Nullable
    * columns are tested with isNull first so that a NULL stays null instead of becoming a number.
    */
   public YardInventory readEntity(Cursor cursor, int offset) {
      Long id;
      if(cursor.isNull(offset + 0)) {
         id = null;
      } else {
         id = Long.valueOf(cursor.getLong(offset + 0));
      }

      // SWAP_BODY_ID is NOT NULL in the schema, so it is read without an isNull test.
      String swapBodyId = cursor.getString(offset + 1);
      String swapBodyIdChksum;
      if(cursor.isNull(offset + 2)) {
         swapBodyIdChksum = null;
      } else {
         swapBodyIdChksum = cursor.getString(offset + 2);
      }

      String user;
      if(cursor.isNull(offset + 3)) {
         user = null;
      } else {
         user = cursor.getString(offset + 3);
      }

      String remark;
      if(cursor.isNull(offset + 4)) {
         remark = null;
      } else {
         remark = cursor.getString(offset + 4);
      }

      Integer signalStrength;
      if(cursor.isNull(offset + 5)) {
         signalStrength = null;
      } else {
         signalStrength = Integer.valueOf(cursor.getInt(offset + 5));
      }

      Double latitude;
      if(cursor.isNull(offset + 6)) {
         latitude = null;
      } else {
         latitude = Double.valueOf(cursor.getDouble(offset + 6));
      }

      Double longitude;
      if(cursor.isNull(offset + 7)) {
         longitude = null;
      } else {
         longitude = Double.valueOf(cursor.getDouble(offset + 7));
      }

      Long timestamp;
      if(cursor.isNull(offset + 8)) {
         timestamp = null;
      } else {
         timestamp = Long.valueOf(cursor.getLong(offset + 8));
      }

      boolean exported;
      // Any nonzero stored value counts as true: 1 gives true and 0 gives false.
      if(cursor.getShort(offset + 9) != 0) {
         exported = true;
      } else {
         exported = false;
      }

      boolean changedSinceExport;
      if(cursor.getShort(offset + 10) != 0) {
         changedSinceExport = true;
      } else {
         changedSinceExport = false;
      }

      // Arguments follow column order, so the constructor's parameters must keep that order too.
      return new YardInventory(id, swapBodyId, swapBodyIdChksum, user, remark, signalStrength, latitude, longitude, timestamp, exported, changedSinceExport);
   }

   /**
    * Called after an insert with SQLite's row id. Writing it into the entity makes getKey return
    * it, so later updates and deletes address the right row.
    */
   protected Long updateKeyAfterInsert(YardInventory entity, long rowId) {
      entity.setId(Long.valueOf(rowId));
      return Long.valueOf(rowId);
   }

   /**
    * Each Property's first argument is the column index used as the cursor offset above, and its
    * fourth marks the primary key. Only those indices matter, not the order of the declarations.
    */
   public static class Properties {
      public static final Property id = new Property(0, Long.class, "id", true, "_id");
      public static final Property latitude = new Property(6, Double.class, "latitude", false, "LATITUDE");
      public static final Property longitude = new Property(7, Double.class, "longitude", false, "LONGITUDE");
      public static final Property hasChangedSinceExport = new Property(10, Boolean.TYPE, "hasChangedSinceExport", false, "HAS_CHANGED_SINCE_EXPORT");
      public static final Property isExported = new Property(9, Boolean.TYPE, "isExported", false, "IS_EXPORTED");
      public static final Property remark = new Property(4, String.class, "remark", false, "REMARK");
      public static final Property signalStrength = new Property(5, Integer.class, "signalStrength", false, "SIGNAL_STRENGTH");
      public static final Property swapBodyId = new Property(1, String.class, "swapBodyId", false, "SWAP_BODY_ID");
      public static final Property swapBodyIdChksum = new Property(2, String.class, "swapBodyIdChksum", false, "SWAP_BODY_ID_CHKSUM");
      public static final Property timestamp = new Property(8, Long.class, "timestamp", false, "TIMESTAMP");
      public static final Property user = new Property(3, String.class, "user", false, "USER");

   }

    /**
     * Refreshes an existing entity in place from the same columns. Unlike the other readEntity, it
     * also tests SWAP_BODY_ID with isNull, and it passes each value through the setters that pair
     * with the getters in bindValues.
     */
    @Override
    public void readEntity(Cursor cursor, YardInventory entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPriority(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setScore(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setWeight(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setPublished(cursor.getShort(offset + 9) != 0);
        entity.setArchived(cursor.getShort(offset + 10) != 0);
    }

    /**
     * Returning true tells AbstractDao that existing entity objects may be modified, matching the
     * setters the in-place readEntity calls.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps YardInventoryPhoto objects to YARD_INVENTORY_PHOTO rows, each of which holds a
 * YARD_INVENTORY_ID with a file name and a UID string. createTable also builds an index on
 * YARD_INVENTORY_ID. bindValues and both readEntity methods use the column order _id,
 * YARD_INVENTORY_ID, FILE_NAME, UID. updateKeyAfterInsert puts the new row id on the entity
 * through setKey, the value getKey reads.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SchemaSession;
import app.core.YardInventoryPhoto;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps YardInventoryPhoto to YARD_INVENTORY_PHOTO. Each row points at a yard inventory row through
 * YARD_INVENTORY_ID, and column order fixes bind indices and cursor offsets as in
 * YardInventoryDao.
 */
public class YardInventoryPhotoDao extends AbstractDao<YardInventoryPhoto, Long> {
   public static final String TABLENAME = "YARD_INVENTORY_PHOTO";

   public YardInventoryPhotoDao(DaoConfig config, SchemaSession session) {
      super(config, session);
   }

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
      // YARD_INVENTORY_ID is NOT NULL but declares no foreign key, so SQLite does not check that a
      // matching inventory row exists.
      sql.append("\"YARD_INVENTORY_PHOTO\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"YARD_INVENTORY_ID\" INTEGER NOT NULL ,\"FILE_NAME\" TEXT,\"UID\" TEXT);");
      db.execSQL(sql.toString());
      // A second statement indexes YARD_INVENTORY_ID, so finding the photos of one inventory row
      // need not scan the table. The same IF NOT EXISTS prefix keeps a repeated call from failing
      // on the index too.
      sql = new StringBuilder();
      sql.append("CREATE INDEX ");
      sql.append(constraint);
      sql.append("IDX_YARD_INVENTORY_PHOTO_YARD_INVENTORY_ID ON YARD_INVENTORY_PHOTO (\"YARD_INVENTORY_ID\");");
      db.execSQL(sql.toString());
   }

   /**
    * Only the table is named; SQLite removes its index along with it.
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
      sql.append("\"YARD_INVENTORY_PHOTO\"");
      db.execSQL(sql.toString());
   }

   protected void bindValues(SQLiteStatement statement, YardInventoryPhoto entity) {
      statement.clearBindings();
      // Parameter 1 stays NULL when the key is null, so SQLite assigns a new _id on insert.
      Long id = entity.getKey();
      if(id != null) {
         statement.bindLong(1, id.longValue());
      }

      // getTimestamp supplies YARD_INVENTORY_ID and is bound with no null check, matching the NOT
      // NULL column.
      statement.bindLong(2, entity.getTimestamp());
      String text = entity.getName();
      if(text != null) {
         statement.bindString(3, text);
      }

      text = entity.getValue();
      if(text != null) {
         statement.bindString(4, text);
      }

   }

   public Long getKey(YardInventoryPhoto entity) {
      Long key;
      if(entity != null) {
         key = entity.getKey();
      } else {
         key = null;
      }

      return key;
   }

   /**
    * offset + 0 is _id, and a NULL there yields a null key.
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

   public YardInventoryPhoto readEntity(Cursor cursor, int offset) {
      Long id;
      if(cursor.isNull(offset + 0)) {
         id = null;
      } else {
         id = Long.valueOf(cursor.getLong(offset + 0));
      }

      // YARD_INVENTORY_ID cannot be NULL, so it is read straight into a primitive long.
      long yardInventoryId = cursor.getLong(offset + 1);
      String fileName;
      if(cursor.isNull(offset + 2)) {
         fileName = null;
      } else {
         fileName = cursor.getString(offset + 2);
      }

      String uid;
      if(cursor.isNull(offset + 3)) {
         uid = null;
      } else {
         uid = cursor.getString(offset + 3);
      }

      return new YardInventoryPhoto(id, yardInventoryId, fileName, uid);
   }

   protected Long updateKeyAfterInsert(YardInventoryPhoto entity, long rowId) {
      entity.setKey(Long.valueOf(rowId));
      return Long.valueOf(rowId);
   }

   public static class Properties {
      public static final Property fileName = new Property(2, String.class, "fileName", false, "FILE_NAME");
      public static final Property id = new Property(0, Long.class, "id", true, "_id");
      public static final Property uid = new Property(3, String.class, "uid", false, "UID");
      /**
       * Typed Long.TYPE, a primitive, because its column is NOT NULL; the other properties use
       * boxed types because their columns may hold NULL.
       */
      public static final Property yardInventoryId = new Property(1, Long.TYPE, "yardInventoryId", false, "YARD_INVENTORY_ID");

   }

    /**
     * Refreshes an existing entity from the same four columns, using setKey and setTimestamp for
     * _id and YARD_INVENTORY_ID.
     */
    @Override
    public void readEntity(Cursor cursor, YardInventoryPhoto entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

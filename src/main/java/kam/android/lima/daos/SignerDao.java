/*
 * Maps SortedItem objects to the SQLite table SIGNER through greenDAO's AbstractDao. Each row has
 * an _id, a nullable NAME and a mandatory STOP_ID. The static methods create or drop the table.
 * bindValues, readEntity and updateKeyAfterInsert move values between entities and rows, using the
 * column order 0 id, 1 NAME, 2 STOP_ID.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SchemaSession;
import app.core.SortedItem;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SIGNER".
*/
public class SignerDao extends AbstractDao<SortedItem, Long> {

    public static final String TABLENAME = "SIGNER";

    /**
     * Properties of entity SortedItem.
    */
    public static class Properties {
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property name = new Property(1, String.class, "name", false, "NAME");
		/**
		 * Primitive long, because STOP_ID is NOT NULL and is read without an isNull check.
		 */
		public final static Property stopId = new Property(2, long.class, "stopId", false, "STOP_ID");
    }
    
    public SignerDao(DaoConfig config, SchemaSession sc) {
        super(config, sc);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No index is created, so ifNotExists only guards the table.
        db.execSQL("CREATE TABLE " + constraint + "\"SIGNER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"STOP_ID\" INTEGER NOT NULL );"); // 2: stopId
        
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SIGNER\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, SortedItem entity) {
        // Clearing resets the parameters to NULL, so a null id or name is stored as NULL, and a
        // null id lets SQLite generate the AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
			stmt.bindLong(1, id);
        }

	    String name = entity.getName();
	    if (name != null) {
	        stmt.bindString(2, name);
	    }

	    // STOP_ID is filled from getSortOrder and bound unconditionally, so that the NOT NULL
	    // column always gets a value.
	    stmt.bindLong(3, entity.getSortOrder()); 
       
    }
    
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public SortedItem readEntity(Cursor cursor, int offset) {
        // The constructor receives id, NAME and STOP_ID in column order. Only the first two can be
        // NULL and are checked with isNull.
        SortedItem entity = new SortedItem(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
				cursor.getLong(offset + 2) // stopId
        );
        return entity;
    }

    /**
     * The row id equals _id, which is an INTEGER PRIMARY KEY, so the entity now holds its key.
     */
    protected Long updateKeyAfterInsert(SortedItem entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(SortedItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, SortedItem entity, int offset) {
        // Refills the instance in place: offset + 1 goes to setName and offset + 2 to
        // setSortOrder.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortOrder(cursor.getLong(offset + 2));
    }

    /**
     * True lets AbstractDao write keys and reloaded values into existing SortedItem instances.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps Sequence objects to the SQLite table SEQUENCE through greenDAO's AbstractDao. The table
 * holds one row per unique SEQUENCE_ID text together with an integer NEXT_SEQUENCE. The static
 * methods create or drop the table and its index. bindValues, readEntity and updateKeyAfterInsert
 * move values between the entity and rows, all with the column order 0 id, 1 SEQUENCE_ID, 2
 * NEXT_SEQUENCE.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.Sequence;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SEQUENCE".
*/
public class SequenceDao extends AbstractDao<Sequence, Long> {

    public static final String TABLENAME = "SEQUENCE";

    /**
     * Properties of entity Sequence.
    */
    public static class Properties {
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property sequenceId = new Property(1, String.class, "sequenceId", false, "SEQUENCE_ID");
		/**
		 * Primitive int matches the NOT NULL column and the getInt read with no null check.
		 */
		public final static Property nextSequence = new Property(2, int.class, "nextSequence", false, "NEXT_SEQUENCE");				
    }
    
    public SequenceDao(DaoConfig config, SchemaSession sc) {
        super(config, sc);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because SEQUENCE_ID is NOT NULL UNIQUE, inserting a second row with the same value fails
        // with a constraint error instead of creating a duplicate.
        db.execSQL("CREATE TABLE " + constraint + "\"SEQUENCE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SEQUENCE_ID\" TEXT NOT NULL UNIQUE ," + // 1: SEQUENCE_ID
                "\"NEXT_SEQUENCE\" INTEGER NOT NULL );"); // 2: NEXT_SEQUENCE                
        db.execSQL("CREATE INDEX " + constraint + "IDX_SEQUENCE_SEQUENCE_ID"
                + " ON SEQUENCE" + " (\"SEQUENCE_ID\");"); // 1: SEQUENCE_ID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEQUENCE\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, Sequence entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL after clearBindings, so SQLite assigns the
        // AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
			stmt.bindLong(1, id);
        }
        
		// Bound without a null check, so getName must not return null: Android's bindString
		// rejects null with an IllegalArgumentException.
		stmt.bindString(2, entity.getName());
		// getLevel feeds NEXT_SEQUENCE, parameter 3.
		stmt.bindLong(3, entity.getLevel());		
        
    }
    
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public Sequence readEntity(Cursor cursor, int offset) {
		// The constructor receives id, SEQUENCE_ID and NEXT_SEQUENCE in column order. The last two
		// are read without isNull because both columns are NOT NULL.
		Sequence entity = new Sequence(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.getString(offset + 1), cursor.getInt(offset + 2)
        );
        return entity;
    }

    /**
     * The row id equals _id, so the entity now carries the key that updates and deletes use.
     */
    protected Long updateKeyAfterInsert(Sequence entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(Sequence entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public void readEntity(Cursor cursor, Sequence entity, int offset) {
        // Refills the given instance in place with the same mapping: column offset + 1 goes to
        // setName and offset + 2 to setLevel.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLevel(cursor.getInt(offset + 2));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

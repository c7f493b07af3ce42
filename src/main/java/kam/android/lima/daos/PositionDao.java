/*
 * Maps MailBatch objects to rows of the SQLite table POSITION through greenDAO's AbstractDao. The
 * static createTable and dropTable methods manage the table and its ORDER_ID index, and
 * createTable has to run before any other method touches the table. bindValues writes one entity
 * into an insert or update statement, and the two readEntity methods turn a cursor row back into
 * an entity, either as a new one or by refilling an existing one. updateKeyAfterInsert writes the
 * generated row id back. All of these depend on one column order: Properties, the CREATE TABLE
 * statement, the bind indexes and the cursor offsets must stay in step.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.MailBatch;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "POSITION".
*/
public class PositionDao extends AbstractDao<MailBatch, Long> {

    /**
     * Same name as the quoted literal in createTable, dropTable and the index statement, so a
     * rename has to change all of them.
     */
    public static final String TABLENAME = "POSITION";

    /**
     * Properties of entity MailBatch.
    */
    public static class Properties {
		/**
		 * Ordinal i is column i in createTable, cursor column offset + i in both readEntity
		 * methods, and statement parameter i + 1 in bindValues. Adding or reordering a column
		 * therefore means editing all four places together.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		public final static Property anzahl1 = new Property(1, Integer.class, "anzahl1", false, "ANZAHL1");
		public final static Property verpackungsart1 = new Property(2, String.class, "verpackungsart1", false, "VERPACKUNGSART1");
		public final static Property anzahl2 = new Property(3, Integer.class, "anzahl2", false, "ANZAHL2");
		public final static Property verpackungsart2 = new Property(4, String.class, "verpackungsart2", false, "VERPACKUNGSART2");
		public final static Property anzahl3 = new Property(5, Integer.class, "anzahl3", false, "ANZAHL3");
		public final static Property verpackungsart3 = new Property(6, String.class, "verpackungsart3", false, "VERPACKUNGSART3");
		public final static Property wareninhalt = new Property(7, String.class, "wareninhalt", false, "WARENINHALT");
		public final static Property nummer = new Property(8, String.class, "nummer", false, "NUMMER");
		public final static Property bruttogewicht = new Property(9, String.class, "bruttogewicht", false, "BRUTTOGEWICHT");
		public final static Property frachtgewicht = new Property(10, String.class, "frachtgewicht", false, "FRACHTGEWICHT");
		public final static Property laenge = new Property(11, String.class, "laenge", false, "LAENGE");				
		public final static Property breite = new Property(12, String.class, "breite", false, "BREITE");
		public final static Property hoehe = new Property(13, String.class, "hoehe", false, "HOEHE");
		public final static Property bemerkung = new Property(14, String.class, "bemerkung", false, "BEMERKUNG");
		public final static Property cadisPositionsnummer = new Property(15, String.class, "cadisPositionsnummer", false, "CADIS_POSITIONSNUMMER");
		public final static Property sequenceNumber = new Property(16, Integer.class, "sequenceNumber", false, "SEQUENCE_NUMBER");
		/**
		 * Primitive long, because ORDER_ID is declared NOT NULL and is read without an isNull
		 * check.
		 */
		public final static Property orderId = new Property(17, long.class, "orderId", false, "ORDER_ID");
				
    }
    
    /**
     * Passes the table configuration and the owning session on to AbstractDao unchanged; greenDAO
     * builds its statements from this configuration.
     */
    public PositionDao(DaoConfig config, SchemaSession sc) {
        super(config, sc);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix guards both the table and the index. With true, a repeat call on an
        // existing database does nothing. With false, execSQL throws if either object already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"POSITION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ANZAHL1\" INTEGER," + // 1: ANZAHL1
                "\"VERPACKUNGSART1\" TEXT," + // 2: VERPACKUNGSART1
                "\"ANZAHL2\" INTEGER," + // 3: ANZAHL2
                "\"VERPACKUNGSART2\" TEXT," + // 4: VERPACKUNGSART2
                "\"ANZAHL3\" INTEGER," + // 5: ANZAHL3
                "\"VERPACKUNGSART3\" TEXT," + // 6: VERPACKUNGSART3
                "\"WARENINHALT\" TEXT," + // 7: WARENINHALT
                "\"NUMMER\" TEXT," + // 8: NUMMER
                "\"BRUTTOGEWICHT\" TEXT," + // 9: BRUTTOGEWICHT
                "\"FRACHTGEWICHT\" TEXT," + // 10: FRACHTGEWICHT
                "\"LAENGE\" TEXT," + // 11: LAENGE
                "\"BREITE\" TEXT," + // 12: BREITE
                "\"HOEHE\" TEXT," + // 13: HOEHE
                "\"BEMERKUNG\" TEXT," + // 14: BEMERKUNG
                "\"CADIS_POSITIONSNUMMER\" TEXT," + // 15: CADIS_POSITIONSNUMMER
                "\"SEQUENCE_NUMBER\" INTEGER," + // 16: SEQUENCE_NUMBER
                "\"ORDER_ID\" INTEGER NOT NULL );"); // 17: ORDER_ID
        // Speeds up queries that filter on ORDER_ID. SQLite removes an index together with its
        // table, so dropTable needs no DROP INDEX of its own.
        db.execSQL("CREATE INDEX " + constraint + "IDX_POSITION_ORDER_ID"
                + " ON POSITION" + " (\"ORDER_ID\");"); // 17: ORDER_ID
        
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POSITION\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, MailBatch entity) {
        // Clearing resets every parameter to NULL. A field skipped below because it is null is
        // then stored as SQL NULL, instead of keeping a value that an earlier entity bound on the
        // same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so SQLite generates the AUTOINCREMENT key on insert
        // and updateKeyAfterInsert copies it into the entity.
        Long id = entity.getBatchId();
        if (id != null) {
			stmt.bindLong(1, id);
        }

        // Columns are filled by position from the entity's getters: parameter 2 (ANZAHL1) comes
        // from getBatchSize, parameter 3 (VERPACKUNGSART1) from getBatchName, and so on up to
        // parameter 18. Only the order links a getter to its column, and readEntity relies on the
        // same order.
        Integer anzahl1 = entity.getBatchSize();
        if (anzahl1 != null) {
			// bindLong widens the Integer to long; readEntity reads the column back with getInt.
			stmt.bindLong(2, anzahl1);
        }

        String verpackungsart1 = entity.getBatchName();
        if (verpackungsart1 != null) {
			stmt.bindString(3, verpackungsart1);
        }  
        
        Integer anzahl2 = entity.getSequence();
        if (anzahl2 != null) {
			stmt.bindLong(4, anzahl2);
        }

        String verpackungsart2 = entity.getQueueName();
        if (verpackungsart2 != null) {
			stmt.bindString(5, verpackungsart2);
        }
        
        Integer anzahl3 = entity.getPriority();
        if (anzahl3 != null) {
			stmt.bindLong(6, anzahl3);
        }

        String verpackungsart3 = entity.getChannel();
        if (verpackungsart3 != null) {
			stmt.bindString(7, verpackungsart3);
        }

        // From here to parameter 16, each String getter feeds a TEXT column under the same rule: a
        // null value becomes SQL NULL.
        String wareninhalt = entity.getRecipient();
        if (wareninhalt != null) {
			stmt.bindString(8, wareninhalt);
        }        

        String nummer = entity.getSubject();
        if (nummer != null) {
			stmt.bindString(9, nummer);
        }    

        String bruttogewicht = entity.getBody();
        if (bruttogewicht != null) {
			stmt.bindString(10, bruttogewicht);
        }

        String frachtgewicht = entity.getSignature();
        if (frachtgewicht != null) {
			stmt.bindString(11, frachtgewicht);
        }
 
		String laenge = entity.getTemplate();
		if (laenge != null) {
			stmt.bindString(12, laenge);
		}

        String breite = entity.getContentType();
        if (breite != null) {
			stmt.bindString(13, breite);
        }

        String hoehe = entity.getEncoding();
        if (hoehe != null) {
			stmt.bindString(14, hoehe);
        }                                        
 
        String bemerkung = entity.getChecksum();
        if (bemerkung != null) {
			stmt.bindString(15, bemerkung);
        }
 
        String cadisPositionsnummer = entity.getErrorText();
        if (cadisPositionsnummer != null) {
			stmt.bindString(16, cadisPositionsnummer);
        }
        
        // Parameter 17 is SEQUENCE_NUMBER, ordinal 16, and getStatusCode fills it.
        Integer sequenceNumber = entity.getStatusCode();
        if (sequenceNumber != null) {
			stmt.bindLong(17, sequenceNumber);
        }
        // ORDER_ID is bound without a null branch, so that the NOT NULL column always receives a
        // value.
        stmt.bindLong(18, entity.getQueuedMillis());
    }
    
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, which is nonzero when a query
        // puts other columns first. A NULL key gives null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public MailBatch readEntity(Cursor cursor, int offset) {
        // Passes the 18 columns to the MailBatch constructor in table order. The isNull checks
        // keep NULL as null instead of a number or string read from it. The final ORDER_ID column
        // is read directly and relies on its NOT NULL constraint.
        MailBatch entity = new MailBatch(
        		cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
        		cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // anzahl1
        		cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // verpackungsart1
        		cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // anzahl2
        		cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // verpackungsart2
        		cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // anzahl3
        		cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // verpackungsart3
        		cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // wareninhalt
        		cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // nummer
        		cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bruttogewicht
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // frachtgewicht
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // laenge
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // breite
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // hoehe
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // bemerkung
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // cadisPositionsnummer
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // sequenceNumber
                cursor.getLong(offset + 17) // orderId
        );
        return entity;
    }

    /**
     * SQLite's row id equals _id because _id is an INTEGER PRIMARY KEY. Storing it on the entity
     * lets later updates and deletes find the row.
     */
    protected Long updateKeyAfterInsert(MailBatch entity, long rowId) {
        entity.setBatchId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one that was never inserted, so a caller cannot
     * tell these two cases apart from the result.
     */
    public Long getKey(MailBatch entity) {
        if (entity != null) {
            return entity.getBatchId();
        } else {
            return null;
        }
    }

    /**
     * Refills an existing instance instead of creating a new one, using the same column-to-setter
     * mapping as bindValues; for example, column offset + 1 goes to setBatchSize. This keeps
     * object identity, for example when greenDAO refreshes an entity.
     */
    @Override
    public void readEntity(Cursor cursor, MailBatch entity, int offset) {
        entity.setBatchId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBatchSize(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setBatchName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSequence(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setQueueName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPriority(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setChannel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRecipient(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubject(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBody(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSignature(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTemplate(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setContentType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEncoding(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChecksum(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setErrorText(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStatusCode(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        // Read without isNull, relying on the NOT NULL constraint of ORDER_ID.
        entity.setQueuedMillis(cursor.getLong(offset + 17));
    }

    /**
     * True tells AbstractDao that MailBatch instances are mutable, so it may write generated keys
     * and reloaded column values into them.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

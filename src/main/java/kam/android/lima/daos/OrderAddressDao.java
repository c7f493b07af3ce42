/*
 * Stores and loads ReportRow entities in the ORDER_ADDRESS table through the greenDAO AbstractDao
 * callbacks. createTable and dropTable manage the table, which has no index of its own. bindValues
 * writes an entity's fields into insert parameters, and updateKeyAfterInsert puts the key SQLite
 * assigned back through setRowId. The two readEntity overloads rebuild an entity from a cursor
 * row. Apart from the static TABLENAME, the class holds no state beyond the DaoConfig passed to
 * the constructor.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.ReportRow;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Columns 0 to 13 keep the same order in createTable, in bindValues (parameters 1 to 13 for the
 * fields, 14 for ORDER_ID), in both readEntity overloads and in Properties. All of them must
 * change together.
 */
public class OrderAddressDao extends AbstractDao<ReportRow, Long> {

    public static final String TABLENAME = "ORDER_ADDRESS";

    public OrderAddressDao(DaoConfig config, SchemaSession schemaSession) {
        super(config, schemaSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this again on an existing schema raises no error; with
        // false, it fails if the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id and ORDER_ID may be NULL. LATITUDE and LONGITUDE are REAL, so
        // they go through bindDouble and getDouble.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_ADDRESS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"NAME\" TEXT," +
                "\"NAME2\" TEXT," +
                "\"STREET\" TEXT," +
                "\"STREET2\" TEXT," +
                "\"ZIP\" TEXT," +
                "\"CITY\" TEXT," +
                "\"COUNTRY_CODE\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"CONTACT_PERSON\" TEXT," +
                "\"TYPE\" INTEGER," +
                "\"LATITUDE\" REAL," +
                "\"LONGITUDE\" REAL," +
                "\"ORDER_ID\" INTEGER NOT NULL );");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_ADDRESS\"";
        db.execSQL(sql);
    }

    // Stores the generated row id on the entity after an insert.

    // Binds the entity's columns to an insert statement.

    protected void bindValues(SQLiteStatement stmt, ReportRow entity) {
        // The statement is reused across entities. Clearing it first makes each field skipped
        // below for being null read as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getRowId();
        // A null row id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key,
        // which updateKeyAfterInsert copies back through setRowId.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Entity getters map to columns by position, not by name. getTitle fills NAME, getSubtitle
        // NAME2, getCode STREET, getOwner STREET2, getRegion ZIP, getStatus CITY, getCategory
        // COUNTRY_CODE, getComment PHONE and getLabel CONTACT_PERSON.
        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String name2 = entity.getSubtitle();
        if (name2 != null) {
            stmt.bindString(3, name2);
        }

        String street = entity.getCode();
        if (street != null) {
            stmt.bindString(4, street);
        }

        String street2 = entity.getOwner();
        if (street2 != null) {
            stmt.bindString(5, street2);
        }

        String zip = entity.getRegion();
        if (zip != null) {
            stmt.bindString(6, zip);
        }

        String city = entity.getStatus();
        if (city != null) {
            stmt.bindString(7, city);
        }

        String countryCode = entity.getCategory();
        if (countryCode != null) {
            stmt.bindString(8, countryCode);
        }

        String phone = entity.getComment();
        if (phone != null) {
            stmt.bindString(9, phone);
        }

        String contactPerson = entity.getLabel();
        if (contactPerson != null) {
            stmt.bindString(10, contactPerson);
        }

        // getCount fills the INTEGER column TYPE. The Integer is widened to long for bindLong, and
        // a null stays NULL.
        Integer type = entity.getCount();
        if (type != null) {
            stmt.bindLong(11, type);
        }

        // getWeight fills LATITUDE and getRatio fills LONGITUDE, each only when non-null.
        Double latitude = entity.getWeight();
        if (latitude != null) {
            stmt.bindDouble(12, latitude);
        }

        Double longitude = entity.getRatio();
        if (longitude != null) {
            stmt.bindDouble(13, longitude);
        }
        // getTimestamp fills ORDER_ID. It is a primitive and the column is NOT NULL, so it is
        // bound with no check and read back with a plain getLong.
        stmt.bindLong(14, entity.getTimestamp());
    }

    // Reads the primary key at the given cursor offset.

    // Reads a whole entity starting at the given cursor offset.

    public Long readKey(Cursor cursor, int offset) {
        // Cursor.getLong returns 0 for NULL, so the isNull check keeps a missing key distinct from
        // id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns begin in the cursor. With offset 0, ORDER_ID is column
     * 13; with offset 14, after another fourteen-column entity, it is column 27.
     */
    public ReportRow readEntity(Cursor cursor, int offset) {
        return new ReportRow(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12),
                cursor.getLong(offset + 13)
        );
    }

    /**
     * Because _id is an INTEGER PRIMARY KEY, the rowid returned by the insert is the key itself,
     * stored through setRowId.
     */
    protected Long updateKeyAfterInsert(ReportRow entity, long rowId) {
        entity.setRowId(rowId);
        return rowId;
    }

    // Returns the entity's primary key.

    public Long getKey(ReportRow entity) {
        return entity != null ? entity.getRowId() : null;
    }

    public static class Properties {

        /**
         * Ordinals match the cursor offsets. The property names follow the column names, not the
         * entity's getter names, so a query built from Name filters on the NAME column that
         * getTitle fills.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Name2 = new Property(2, String.class, "name2", false, "NAME2");
        public final static Property Street = new Property(3, String.class, "street", false, "STREET");
        public final static Property Street2 = new Property(4, String.class, "street2", false, "STREET2");
        public final static Property Zip = new Property(5, String.class, "zip", false, "ZIP");
        public final static Property City = new Property(6, String.class, "city", false, "CITY");
        public final static Property CountryCode = new Property(7, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
        public final static Property ContactPerson = new Property(9, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property Type = new Property(10, Integer.class, "type", false, "TYPE");
        public final static Property Latitude = new Property(11, Double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(12, Double.class, "longitude", false, "LONGITUDE");
        /**
         * OrderId is the only primitive-typed property, matching the one NOT NULL data column.
         */
        public final static Property OrderId = new Property(13, long.class, "orderId", false, "ORDER_ID");
    }

    /**
     * Refreshes an existing instance with the same getter-to-column pairing as bindValues and the
     * constructor form. All three must change together.
     */
    @Override
    public void readEntity(Cursor cursor, ReportRow entity, int offset) {
        entity.setRowId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSubtitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOwner(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegion(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategory(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLabel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setWeight(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setRatio(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        // ORDER_ID is read with no isNull check because the column is NOT NULL.
        entity.setTimestamp(cursor.getLong(offset + 13));
    }

    /**
     * Returning true lets the base class change existing instances, as updateKeyAfterInsert and
     * the in-place readEntity do.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

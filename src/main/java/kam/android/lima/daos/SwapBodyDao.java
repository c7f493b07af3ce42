package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SwapBodyEntity;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps SwapBodyEntity entities to SWAP_BODY rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class SwapBodyDao extends AbstractDao<SwapBodyEntity, Long> {

    public static final String TABLENAME = "SWAP_BODY";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Code = new Property(1, String.class, "code", false, "CODE");
        public final static Property Status = new Property(2, int.class, "sortIndex", false, "STATUS");
        public final static Property name = new Property(3, String.class, "name", false, "NAME");
        public final static Property capacity = new Property(4, Integer.class, "capacity", false, "CAPACITY");
        public final static Property length = new Property(5, int.class, "length", false, "LENGTH");
        public final static Property model = new Property(6, String.class, "model", false, "MODEL");
        public final static Property plate = new Property(7, String.class, "plate", false, "PLATE");
        public final static Property address = new Property(8, String.class, "address", false, "ADDRESS");
        public final static Property city = new Property(9, String.class, "city", false, "CITY");
        public final static Property postalCode = new Property(10, String.class, "postalCode", false, "POSTAL_CODE");
        public final static Property region = new Property(11, String.class, "region", false, "REGION");
        public final static Property country = new Property(12, String.class, "country", false, "COUNTRY");
        public final static Property zone = new Property(13, String.class, "zone", false, "ZONE");
        public final static Property contact = new Property(14, String.class, "contact", false, "CONTACT");
        public final static Property phone = new Property(15, String.class, "phone", false, "PHONE");
        public final static Property email = new Property(16, String.class, "email", false, "EMAIL");
        public final static Property website = new Property(17, String.class, "website", false, "WEBSITE");
        public final static Property latitude = new Property(18, Double.class, "latitude", false, "LATITUDE");
        public final static Property longitude = new Property(19, Double.class, "longitude", false, "LONGITUDE");
        public final static Property updatedAt = new Property(20, Long.class, "updatedAt", false, "UPDATED_AT");
    }

    public SwapBodyDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SWAP_BODY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CODE\" TEXT," + // 1: Code
                "\"STATUS\" INTEGER NOT NULL ," + // 2: Status
                "\"NAME\" TEXT," + // 3: name
                "\"CAPACITY\" INTEGER," + // 4: capacity
                "\"LENGTH\" INTEGER NOT NULL ," + // 5: length
                "\"MODEL\" TEXT," + // 6: model
                "\"PLATE\" TEXT," + // 7: plate
                "\"ADDRESS\" TEXT," + // 8: address
                "\"CITY\" TEXT," + // 9: city
                "\"POSTAL_CODE\" TEXT," + // 10: postalCode
                "\"REGION\" TEXT," + // 11: region
                "\"COUNTRY\" TEXT," + // 12: country
                "\"ZONE\" TEXT," + // 13: zone
                "\"CONTACT\" TEXT," + // 14: contact
                "\"PHONE\" TEXT," + // 15: phone
                "\"EMAIL\" TEXT," + // 16: email
                "\"WEBSITE\" TEXT," + // 17: website
                "\"LATITUDE\" REAL," + // 18: latitude
                "\"LONGITUDE\" REAL," + // 19: longitude
                "\"UPDATED_AT\" INTEGER);"); // 20: updatedAt
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWAP_BODY_CODE ON SWAP_BODY" +
                " (\"CODE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWAP_BODY\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SwapBodyEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }
        stmt.bindLong(3, entity.getSortIndex());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        Integer capacity = entity.getCapacity();
        if (capacity != null) {
            stmt.bindLong(5, capacity);
        }
        stmt.bindLong(6, entity.getLength());

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(7, model);
        }

        String plate = entity.getPlate();
        if (plate != null) {
            stmt.bindString(8, plate);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(9, address);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(10, city);
        }

        String postalCode = entity.getPostalCode();
        if (postalCode != null) {
            stmt.bindString(11, postalCode);
        }

        String region = entity.getRegion();
        if (region != null) {
            stmt.bindString(12, region);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(13, country);
        }

        String zone = entity.getZone();
        if (zone != null) {
            stmt.bindString(14, zone);
        }

        String contact = entity.getContact();
        if (contact != null) {
            stmt.bindString(15, contact);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(16, phone);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(17, email);
        }

        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(18, website);
        }

        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(19, latitude);
        }

        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(20, longitude);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(21, updatedAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SwapBodyEntity readEntity(Cursor cursor, int offset) {
        return new SwapBodyEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.getInt(offset + 2), // Status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // capacity
            cursor.getInt(offset + 5), // length
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // model
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // plate
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // address
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // city
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // postalCode
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // region
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // country
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // zone
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contact
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // phone
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // email
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // website
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // latitude
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // longitude
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // updatedAt
        );
    }

    @Override
    public void readEntity(Cursor cursor, SwapBodyEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSortIndex(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCapacity(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setLength(cursor.getInt(offset + 5));
        entity.setModel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlate(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCity(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPostalCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setRegion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCountry(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setZone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContact(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPhone(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEmail(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWebsite(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLatitude(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setLongitude(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setUpdatedAt(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
    }

    @Override
    protected Long updateKeyAfterInsert(SwapBodyEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SwapBodyEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.Gefahrgut;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Gefahrgut entities to GEFAHRGUT rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class GefahrgutDao extends AbstractDao<Gefahrgut, Long> {

    public static final String TABLENAME = "GEFAHRGUT";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property orderId = new Property(1, long.class, "orderId", false, "ORDER_ID");
        public final static Property unNr = new Property(2, String.class, "unNr", false, "UN_NR");
        public final static Property stoffBezeichnung = new Property(3, String.class, "stoffBezeichnung", false, "STOFF_BEZEICHNUNG");
        public final static Property verpackungsGruppe = new Property(4, String.class, "verpackungsGruppe", false, "VERPACKUNGS_GRUPPE");
        public final static Property gefahrZettelMusterNr = new Property(5, String.class, "gefahrZettelMusterNr", false, "GEFAHR_ZETTEL_MUSTER_NR");
    }

    public GefahrgutDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GEFAHRGUT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"UN_NR\" TEXT," + // 2: unNr
                "\"STOFF_BEZEICHNUNG\" TEXT," + // 3: stoffBezeichnung
                "\"VERPACKUNGS_GRUPPE\" TEXT," + // 4: verpackungsGruppe
                "\"GEFAHR_ZETTEL_MUSTER_NR\" TEXT);"); // 5: gefahrZettelMusterNr
        db.execSQL("CREATE INDEX " + constraint + "IDX_GEFAHRGUT_ORDER_ID ON GEFAHRGUT" +
                " (\"ORDER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GEFAHRGUT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Gefahrgut entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());

        String unNr = entity.getUnNr();
        if (unNr != null) {
            stmt.bindString(3, unNr);
        }

        String stoffBezeichnung = entity.getStoffBezeichnung();
        if (stoffBezeichnung != null) {
            stmt.bindString(4, stoffBezeichnung);
        }

        String verpackungsGruppe = entity.getVerpackungsGruppe();
        if (verpackungsGruppe != null) {
            stmt.bindString(5, verpackungsGruppe);
        }

        String gefahrZettelMusterNr = entity.getGefahrZettelMusterNr();
        if (gefahrZettelMusterNr != null) {
            stmt.bindString(6, gefahrZettelMusterNr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Gefahrgut readEntity(Cursor cursor, int offset) {
        return new Gefahrgut( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // unNr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stoffBezeichnung
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // verpackungsGruppe
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // gefahrZettelMusterNr
        );
    }

    @Override
    public void readEntity(Cursor cursor, Gefahrgut entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getLong(offset + 1));
        entity.setUnNr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStoffBezeichnung(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVerpackungsGruppe(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGefahrZettelMusterNr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(Gefahrgut entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Gefahrgut entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

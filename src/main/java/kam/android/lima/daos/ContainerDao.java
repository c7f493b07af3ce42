package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.ReportFile;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ReportFile entities to CONTAINER rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class ContainerDao extends AbstractDao<ReportFile, Long> {

    public static final String TABLENAME = "CONTAINER";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property cadisId = new Property(1, String.class, "name", false, "CADIS_ID");
        public final static Property externalId = new Property(2, String.class, "title", false, "EXTERNAL_ID");
        public final static Property type = new Property(3, Integer.class, "count", false, "TYPE");
        public final static Property sequence = new Property(4, Integer.class, "limit", false, "SEQUENCE");
        public final static Property name = new Property(5, String.class, "description", false, "NAME");
        public final static Property changeIndicator = new Property(6, int.class, "priority", false, "CHANGE_INDICATOR");
    }

    public ContainerDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTAINER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CADIS_ID\" TEXT," + // 1: cadisId
                "\"EXTERNAL_ID\" TEXT," + // 2: externalId
                "\"TYPE\" INTEGER," + // 3: type
                "\"SEQUENCE\" INTEGER," + // 4: sequence
                "\"NAME\" TEXT," + // 5: name
                "\"CHANGE_INDICATOR\" INTEGER NOT NULL );"); // 6: changeIndicator
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTAINER_CADIS_ID ON CONTAINER" +
                " (\"CADIS_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTAINER\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ReportFile entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(4, count);
        }

        Integer limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(5, limit);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(6, description);
        }
        stmt.bindLong(7, entity.getPriority());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReportFile readEntity(Cursor cursor, int offset) {
        return new ReportFile( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cadisId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // externalId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // sequence
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getInt(offset + 6) // changeIndicator
        );
    }

    @Override
    public void readEntity(Cursor cursor, ReportFile entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLimit(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPriority(cursor.getInt(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(ReportFile entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReportFile entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.ContainerStatus;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ContainerStatus entities to CONTAINER_STATUS rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class ContainerStatusDao extends AbstractDao<ContainerStatus, Long> {

    public static final String TABLENAME = "CONTAINER_STATUS";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property containerId = new Property(1, long.class, "rank", false, "CONTAINER_ID");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property code = new Property(3, String.class, "code", false, "CODE");
        public final static Property label = new Property(4, String.class, "label", false, "LABEL");
        public final static Property note = new Property(5, String.class, "note", false, "NOTE");
        public final static Property createdAt = new Property(6, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property updatedAt = new Property(7, Long.class, "updatedDate", false, "UPDATED_AT");
        public final static Property deletedAt = new Property(8, Long.class, "deletedAt", false, "DELETED_AT");
    }

    public ContainerStatusDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONTAINER_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTAINER_ID\" INTEGER NOT NULL ," + // 1: containerId
                "\"TITLE\" TEXT," + // 2: title
                "\"CODE\" TEXT," + // 3: code
                "\"LABEL\" TEXT," + // 4: label
                "\"NOTE\" TEXT," + // 5: note
                "\"CREATED_AT\" INTEGER," + // 6: createdAt
                "\"UPDATED_AT\" INTEGER," + // 7: updatedAt
                "\"DELETED_AT\" INTEGER);"); // 8: deletedAt
        db.execSQL("CREATE INDEX " + constraint + "IDX_CONTAINER_STATUS_CONTAINER_ID ON CONTAINER_STATUS" +
                " (\"CONTAINER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTAINER_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ContainerStatus entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRank());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(4, code);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(6, note);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt);
        }

        Long updatedDate = entity.getUpdatedDate();
        if (updatedDate != null) {
            stmt.bindLong(8, updatedDate);
        }

        Long deletedAt = entity.getDeletedAt();
        if (deletedAt != null) {
            stmt.bindLong(9, deletedAt);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ContainerStatus readEntity(Cursor cursor, int offset) {
        return new ContainerStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // containerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // code
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // label
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // note
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createdAt
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // updatedAt
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // deletedAt
        );
    }

    @Override
    public void readEntity(Cursor cursor, ContainerStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRank(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUpdatedDate(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDeletedAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(ContainerStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ContainerStatus entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

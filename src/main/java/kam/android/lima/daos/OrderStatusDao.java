package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.OrderStatus;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps OrderStatus entities to ORDER_STATUS rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class OrderStatusDao extends AbstractDao<OrderStatus, Long> {

    public static final String TABLENAME = "ORDER_STATUS";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property orderId = new Property(1, long.class, "ticketId", false, "ORDER_ID");
        public final static Property stopStatusId = new Property(2, long.class, "entryId", false, "STOP_STATUS_ID");
        public final static Property cadisId = new Property(3, String.class, "title", false, "CADIS_ID");
        public final static Property type = new Property(4, Integer.class, "seatCount", false, "TYPE");
        public final static Property subType = new Property(5, String.class, "firstName", false, "SUB_TYPE");
        public final static Property orderNumber = new Property(6, String.class, "header", false, "ORDER_NUMBER");
        public final static Property status = new Property(7, String.class, "status", false, "STATUS");
        public final static Property substatus = new Property(8, String.class, "substatus", false, "SUBSTATUS");
        public final static Property stateCode = new Property(9, String.class, "resultCode", false, "STATE_CODE");
        public final static Property workingState = new Property(10, int.class, "state", false, "WORKING_STATE");
        public final static Property orderCount = new Property(11, int.class, "orderCount", false, "ORDER_COUNT");
        public final static Property missingCount = new Property(12, int.class, "missingCount", false, "MISSING_COUNT");
        public final static Property scannedCount = new Property(13, int.class, "scannedCount", false, "SCANNED_COUNT");
        public final static Property doneCount = new Property(14, int.class, "doneCount", false, "DONE_COUNT");
        public final static Property pieceCount = new Property(15, int.class, "pieceCount", false, "PIECE_COUNT");
        public final static Property extraCount = new Property(16, int.class, "extraCount", false, "EXTRA_COUNT");
        public final static Property completedFlag = new Property(17, String.class, "completedFlag", false, "COMPLETED_FLAG");
        public final static Property documentValue = new Property(18, String.class, "documentValue", false, "DOCUMENT_VALUE");
        public final static Property documentRequirement = new Property(19, String.class, "documentRequirement", false, "DOCUMENT_REQUIREMENT");
        public final static Property secondDocumentValue = new Property(20, String.class, "secondDocumentValue", false, "SECOND_DOCUMENT_VALUE");
        public final static Property secondDocumentRequirement = new Property(21, String.class, "secondDocumentRequirement", false, "SECOND_DOCUMENT_REQUIREMENT");
        public final static Property pickName = new Property(22, String.class, "pickName", false, "PICK_NAME");
        public final static Property handledCount = new Property(23, int.class, "handledCount", false, "HANDLED_COUNT");
        public final static Property createdByMobileCount = new Property(24, int.class, "createdByMobileCount", false, "CREATED_BY_MOBILE_COUNT");
    }

    public OrderStatusDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"STOP_STATUS_ID\" INTEGER NOT NULL ," + // 2: stopStatusId
                "\"CADIS_ID\" TEXT," + // 3: cadisId
                "\"TYPE\" INTEGER," + // 4: type
                "\"SUB_TYPE\" TEXT," + // 5: subType
                "\"ORDER_NUMBER\" TEXT," + // 6: orderNumber
                "\"STATUS\" TEXT," + // 7: status
                "\"SUBSTATUS\" TEXT," + // 8: substatus
                "\"STATE_CODE\" TEXT," + // 9: stateCode
                "\"WORKING_STATE\" INTEGER NOT NULL ," + // 10: workingState
                "\"ORDER_COUNT\" INTEGER NOT NULL ," + // 11: orderCount
                "\"MISSING_COUNT\" INTEGER NOT NULL ," + // 12: missingCount
                "\"SCANNED_COUNT\" INTEGER NOT NULL ," + // 13: scannedCount
                "\"DONE_COUNT\" INTEGER NOT NULL ," + // 14: doneCount
                "\"PIECE_COUNT\" INTEGER NOT NULL ," + // 15: pieceCount
                "\"EXTRA_COUNT\" INTEGER NOT NULL ," + // 16: extraCount
                "\"COMPLETED_FLAG\" TEXT," + // 17: completedFlag
                "\"DOCUMENT_VALUE\" TEXT," + // 18: documentValue
                "\"DOCUMENT_REQUIREMENT\" TEXT," + // 19: documentRequirement
                "\"SECOND_DOCUMENT_VALUE\" TEXT," + // 20: secondDocumentValue
                "\"SECOND_DOCUMENT_REQUIREMENT\" TEXT," + // 21: secondDocumentRequirement
                "\"PICK_NAME\" TEXT," + // 22: pickName
                "\"HANDLED_COUNT\" INTEGER NOT NULL ," + // 23: handledCount
                "\"CREATED_BY_MOBILE_COUNT\" INTEGER NOT NULL );"); // 24: createdByMobileCount
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_STATUS_ORDER_ID ON ORDER_STATUS" +
                " (\"ORDER_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_STATUS_STOP_STATUS_ID ON ORDER_STATUS" +
                " (\"STOP_STATUS_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OrderStatus entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTicketId());
        stmt.bindLong(3, entity.getEntryId());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        Integer seatCount = entity.getSeatCount();
        if (seatCount != null) {
            stmt.bindLong(5, seatCount);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }

        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(7, header);
        }

        String status = entity.getName();
        if (status != null) {
            stmt.bindString(8, status);
        }

        String substatus = entity.getTimezone();
        if (substatus != null) {
            stmt.bindString(9, substatus);
        }

        String resultCode = entity.getResultCode();
        if (resultCode != null) {
            stmt.bindString(10, resultCode);
        }
        stmt.bindLong(11, entity.getState());
        stmt.bindLong(12, entity.getOrderCount());
        stmt.bindLong(13, entity.getMissingCount());
        stmt.bindLong(14, entity.getScannedCount());
        stmt.bindLong(15, entity.getDoneCount());
        stmt.bindLong(16, entity.getPieceCount());
        stmt.bindLong(17, entity.getExtraCount());

        String completedFlag = entity.getCompletedFlag();
        if (completedFlag != null) {
            stmt.bindString(18, completedFlag);
        }

        String documentValue = entity.getDocumentValue();
        if (documentValue != null) {
            stmt.bindString(19, documentValue);
        }

        String documentRequirement = entity.getDocumentRequirement();
        if (documentRequirement != null) {
            stmt.bindString(20, documentRequirement);
        }

        String secondDocumentValue = entity.getSecondDocumentValue();
        if (secondDocumentValue != null) {
            stmt.bindString(21, secondDocumentValue);
        }

        String secondDocumentRequirement = entity.getSecondDocumentRequirement();
        if (secondDocumentRequirement != null) {
            stmt.bindString(22, secondDocumentRequirement);
        }

        String pickName = entity.getPickName();
        if (pickName != null) {
            stmt.bindString(23, pickName);
        }
        stmt.bindLong(24, entity.getHandledCount());
        stmt.bindLong(25, entity.getCreatedByMobileCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderStatus readEntity(Cursor cursor, int offset) {
        return new OrderStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // orderId
            cursor.getLong(offset + 2), // stopStatusId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cadisId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // subType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderNumber
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // substatus
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // stateCode
            cursor.getInt(offset + 10), // workingState
            cursor.getInt(offset + 11), // orderCount
            cursor.getInt(offset + 12), // missingCount
            cursor.getInt(offset + 13), // scannedCount
            cursor.getInt(offset + 14), // doneCount
            cursor.getInt(offset + 15), // pieceCount
            cursor.getInt(offset + 16), // extraCount
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // completedFlag
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // documentValue
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // documentRequirement
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // secondDocumentValue
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // secondDocumentRequirement
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // pickName
            cursor.getInt(offset + 23), // handledCount
            cursor.getInt(offset + 24) // createdByMobileCount
        );
    }

    @Override
    public void readEntity(Cursor cursor, OrderStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTicketId(cursor.getLong(offset + 1));
        entity.setEntryId(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSeatCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeader(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimezone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResultCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setState(cursor.getInt(offset + 10));
        entity.setOrderCount(cursor.getInt(offset + 11));
        entity.setMissingCount(cursor.getInt(offset + 12));
        entity.setScannedCount(cursor.getInt(offset + 13));
        entity.setDoneCount(cursor.getInt(offset + 14));
        entity.setPieceCount(cursor.getInt(offset + 15));
        entity.setExtraCount(cursor.getInt(offset + 16));
        entity.setCompletedFlag(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setDocumentValue(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDocumentRequirement(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSecondDocumentValue(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSecondDocumentRequirement(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setPickName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setHandledCount(cursor.getInt(offset + 23));
        entity.setCreatedByMobileCount(cursor.getInt(offset + 24));
    }

    @Override
    protected Long updateKeyAfterInsert(OrderStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderStatus entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

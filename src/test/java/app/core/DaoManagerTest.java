package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.SessionInfoDao;
import kam.android.lima.daos.StopDao;

@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {

    private SchemaSession session;

    @Before
    public void openDatabase() {
        session = DaoManager.INSTANCE.getDaoSession();
    }

    @Test
    public void writesStopsAndOrdersAndQueriesThemByCondition() {
        StopEntity stop = new StopEntity();
        stop.setCode("S-1");
        stop.setTimestamp(7L);
        stop.setTitle("Depot");
        stop.setLatitude(48.1);
        long stopId = session.getStopDao().insert(stop);
        assertEquals(Long.valueOf(stopId), stop.getRecordId());

        session.getOrderDao().insert(order("O-1", stopId, false));
        session.getOrderDao().insert(order("O-2", stopId, true));
        session.getOrderDao().insert(order("O-3", stopId + 1, false));

        // A fresh session reads from the database, not from the identity scope.
        SchemaSession other = new SchemaMaster(session.getDatabase()).newSession();
        StopEntity read = other.getStopDao().load(stopId);
        assertEquals("S-1", read.getCode());
        assertEquals("Depot", read.getTitle());
        assertEquals(7L, read.getTimestamp());
        assertEquals(48.1, read.getLatitude(), 0.0);

        List<Order> unparked = other.getOrderDao().queryBuilder()
                .where(OrderDao.Properties.stopId.eq(stopId), OrderDao.Properties.parked.eq(false))
                .orderAsc(OrderDao.Properties.cadisId)
                .list();
        assertEquals(1, unparked.size());
        assertEquals("O-1", unparked.get(0).getTitle());
        assertEquals(stopId, unparked.get(0).getStartMillis());

        List<StopEntity> byName = other.getStopDao().queryBuilder()
                .where(StopDao.Properties.name.like("Dep%")).list();
        assertEquals(1, byName.size());
    }

    @Test
    public void clearAllEmptiesTheTablesAndRestartsTheIds() {
        long stopId = session.getStopDao().insert(new StopEntity());
        session.getOrderDao().insert(order("O-1", stopId, false));

        DaoManager.INSTANCE.clearAll(true);

        assertEquals(0, session.getStopDao().count());
        assertEquals(0, session.getOrderDao().count());
        // The id counters start again after clearAll.
        assertEquals(1L, session.getStopDao().insert(new StopEntity()));
    }

    @Test
    public void createsTheSessionTableBesideTheSchema() {
        SQLiteDatabase db = session.getDatabase();
        assertEquals(50790401, db.getVersion());
        SessionInfo info = new SessionInfo();
        info.setLoginToken("token");
        info.setTraining(true);
        long id = session.getSessionInfoDao().insert(info);
        SessionInfo read = new SchemaMaster(db).newSession().getSessionInfoDao().load(id);
        assertEquals("token", read.getLoginToken());
        assertTrue(read.isTraining());
    }

    @Test
    public void upgradeCallsBeforeMigrateBeforeTheMigrationAndAfterMigrateAfterIt() {
        // A 3.7.0 database with one stop; the upgrade to 3.7.1 rebuilds the schema tables.
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("upgrade.db", Context.MODE_PRIVATE, null);
        SchemaMaster.createAllTables(old, false);
        SessionInfoDao.createTable(old, false);
        new SchemaMaster(old).newSession().getStopDao().insert(new StopEntity());
        old.setVersion(VersionNumber.pack(3, 7, 0));
        old.close();

        List<String> seen = new ArrayList<>();
        MigrationListener listener = new MigrationListener() {
            @Override
            public void beforeMigrate(SQLiteDatabase db, VersionNumber oldVersion, VersionNumber newVersion) {
                seen.add("before: " + DatabaseUtils.queryNumEntries(db, StopDao.TABLENAME) + " stops");
            }

            @Override
            public void afterMigrate(SQLiteDatabase db, VersionNumber oldVersion, VersionNumber newVersion) {
                seen.add("after: " + DatabaseUtils.queryNumEntries(db, StopDao.TABLENAME) + " stops");
            }
        };
        DatabaseHelper helper = new DatabaseHelper(context, "upgrade.db", null, Collections.singletonList(listener));
        helper.getWritableDatabase();
        helper.close();

        assertEquals(List.of("before: 1 stops", "after: 0 stops"), seen);
    }

    private static Order order(String cadisId, long stopId, boolean parked) {
        Order order = new Order();
        order.setTitle(cadisId);
        order.setStartMillis(stopId);
        order.setActive(parked);
        return order;
    }
}

/*
 * Builds the greenDAO layer over the app's SQLite database. The static helpers create or drop the
 * tables by calling each DAO's generated createTable or dropTable in a fixed order. The nested
 * OpenHelper runs table creation when Android first creates the database file. Constructing a
 * SchemaMaster over an open database registers the DAO classes, which fills the inherited
 * daoConfigMap with one DaoConfig per class. newSession passes that map to a SchemaSession, which
 * builds its own DAOs from it. The schema version literal appears in the constructor, in the
 * helper and in its log line, so those three must change together.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import kam.android.lima.daos.AttributeDao;
import kam.android.lima.daos.ChecklistDao;
import kam.android.lima.daos.ChecklistInspectionDao;
import kam.android.lima.daos.ChecklistTaskDao;
import kam.android.lima.daos.ContainerDao;
import kam.android.lima.daos.ContainerStatusDao;
import kam.android.lima.daos.GefahrgutDao;
import kam.android.lima.daos.GeoCoordinateDao;
import kam.android.lima.daos.GlobalProcessingDataDao;
import kam.android.lima.daos.GpsExportPositionDao;
import kam.android.lima.daos.GpsTrackingPositionDao;
import kam.android.lima.daos.HintDao;
import kam.android.lima.daos.InboundMessageDao;
import kam.android.lima.daos.LoadingEquipmentDao;
import kam.android.lima.daos.LoadingEquipmentStatusDao;
import kam.android.lima.daos.LoadingEquipmentStatusDeviationDao;
import kam.android.lima.daos.OrderAddressDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderFeatureDao;
import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.OrderStatusPhotoDao;
import kam.android.lima.daos.OutboundMessageDao;
import kam.android.lima.daos.PackageStatusDao;
import kam.android.lima.daos.PackageStatusPhotoDao;
import kam.android.lima.daos.PackagesDao;
import kam.android.lima.daos.PositionDao;
import kam.android.lima.daos.SequenceDao;
import kam.android.lima.daos.SessionInfoDao;
import kam.android.lima.daos.SignerDao;
import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import kam.android.lima.daos.StopStatusPhotoDao;
import kam.android.lima.daos.SwapBodyDamageDao;
import kam.android.lima.daos.SwapBodyDao;
import kam.android.lima.daos.SwapBodyPhotoDao;
import kam.android.lima.daos.TextMessageDao;
import kam.android.lima.daos.TimeCriticalStopDao;
import kam.android.lima.daos.UserScheduleDao;
import kam.android.lima.daos.ValueAddedServiceDao;
import kam.android.lima.daos.VehicleDao;
import kam.android.lima.daos.YardInventoryDamageDao;
import kam.android.lima.daos.YardInventoryDao;
import kam.android.lima.daos.YardInventoryPhotoDao;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.AbstractDaoMaster;

/**
 * Extends greenDAO's AbstractDaoMaster, which holds the database handle, the schema version and
 * the daoConfigMap that this class fills and later hands to every session.
 */
public class SchemaMaster extends AbstractDaoMaster {
  /**
   * Creates underlying database table using DAOs.
   */
  public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
    // Each line passes ifNotExists unchanged to one DAO's static createTable. This method opens no
    // transaction of its own, so a caller outside onCreate that wants all-or-nothing creation must
    // wrap the call itself.
    InboundMessageDao.createTable(db, ifNotExists);
    OutboundMessageDao.createTable(db, ifNotExists);
    SequenceDao.createTable(db, ifNotExists);
    ContainerDao.createTable(db, ifNotExists);
    ContainerStatusDao.createTable(db, ifNotExists);
    StopDao.createTable(db, ifNotExists);
    StopStatusDao.createTable(db, ifNotExists);
    StopStatusPhotoDao.createTable(db, ifNotExists);
    UserScheduleDao.createTable(db, ifNotExists);
    TimeCriticalStopDao.createTable(db, ifNotExists);
    OrderDao.createTable(db, ifNotExists);
    OrderAddressDao.createTable(db, ifNotExists);
    GeoCoordinateDao.createTable(db, ifNotExists);
    OrderStatusDao.createTable(db, ifNotExists);
    OrderStatusPhotoDao.createTable(db, ifNotExists);
    HintDao.createTable(db, ifNotExists);
    SignerDao.createTable(db, ifNotExists);
    PackagesDao.createTable(db, ifNotExists);
    PackageStatusDao.createTable(db, ifNotExists);
    PackageStatusPhotoDao.createTable(db, ifNotExists);
    PositionDao.createTable(db, ifNotExists);
    OrderFeatureDao.createTable(db, ifNotExists);
    AttributeDao.createTable(db, ifNotExists);
    GefahrgutDao.createTable(db, ifNotExists);
    ValueAddedServiceDao.createTable(db, ifNotExists);
    LoadingEquipmentDao.createTable(db, ifNotExists);
    LoadingEquipmentStatusDao.createTable(db, ifNotExists);
    LoadingEquipmentStatusDeviationDao.createTable(db, ifNotExists);
    TextMessageDao.createTable(db, ifNotExists);
    GpsTrackingPositionDao.createTable(db, ifNotExists);
    GpsExportPositionDao.createTable(db, ifNotExists);
    GlobalProcessingDataDao.createTable(db, ifNotExists);
    VehicleDao.createTable(db, ifNotExists);
    SwapBodyDao.createTable(db, ifNotExists);
    SwapBodyDamageDao.createTable(db, ifNotExists);
    SwapBodyPhotoDao.createTable(db, ifNotExists);
    YardInventoryDao.createTable(db, ifNotExists);
    YardInventoryDamageDao.createTable(db, ifNotExists);
    YardInventoryPhotoDao.createTable(db, ifNotExists);
    // A DAO whose table has to exist after onCreate needs a line in this list, because registering
    // the class in the constructor creates no table.
    ChecklistDao.createTable(db, ifNotExists);
    ChecklistTaskDao.createTable(db, ifNotExists);
    ChecklistInspectionDao.createTable(db, ifNotExists);
  }

  /**
   * Drops underlying database table using DAOs.
   */
  public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
    // The calls run in the same order as in createAllTables, with nothing catching errors, so if
    // one dropTable throws, the tables listed after it stay in place.
    InboundMessageDao.dropTable(db, ifExists);
    OutboundMessageDao.dropTable(db, ifExists);
    SequenceDao.dropTable(db, ifExists);
    ContainerDao.dropTable(db, ifExists);
    ContainerStatusDao.dropTable(db, ifExists);
    StopDao.dropTable(db, ifExists);
    StopStatusDao.dropTable(db, ifExists);
    StopStatusPhotoDao.dropTable(db, ifExists);
    UserScheduleDao.dropTable(db, ifExists);
    TimeCriticalStopDao.dropTable(db, ifExists);
    OrderDao.dropTable(db, ifExists);
    OrderAddressDao.dropTable(db, ifExists);
    GeoCoordinateDao.dropTable(db, ifExists);
    OrderStatusDao.dropTable(db, ifExists);
    OrderStatusPhotoDao.dropTable(db, ifExists);
    HintDao.dropTable(db, ifExists);
    SignerDao.dropTable(db, ifExists);
    PackagesDao.dropTable(db, ifExists);
    PackageStatusDao.dropTable(db, ifExists);
    PackageStatusPhotoDao.dropTable(db, ifExists);
    PositionDao.dropTable(db, ifExists);
    OrderFeatureDao.dropTable(db, ifExists);
    AttributeDao.dropTable(db, ifExists);
    GefahrgutDao.dropTable(db, ifExists);
    ValueAddedServiceDao.dropTable(db, ifExists);
    LoadingEquipmentDao.dropTable(db, ifExists);
    LoadingEquipmentStatusDao.dropTable(db, ifExists);
    LoadingEquipmentStatusDeviationDao.dropTable(db, ifExists);
    TextMessageDao.dropTable(db, ifExists);
    GpsTrackingPositionDao.dropTable(db, ifExists);
    GpsExportPositionDao.dropTable(db, ifExists);
    GlobalProcessingDataDao.dropTable(db, ifExists);
    VehicleDao.dropTable(db, ifExists);
    SwapBodyDao.dropTable(db, ifExists);
    SwapBodyDamageDao.dropTable(db, ifExists);
    SwapBodyPhotoDao.dropTable(db, ifExists);
    YardInventoryDao.dropTable(db, ifExists);
    YardInventoryDamageDao.dropTable(db, ifExists);
    YardInventoryPhotoDao.dropTable(db, ifExists);
    ChecklistDao.dropTable(db, ifExists);
    ChecklistTaskDao.dropTable(db, ifExists);
    ChecklistInspectionDao.dropTable(db, ifExists);
  }


  /**
   * Creates all tables when the database is first created.
   */
  public static abstract class OpenHelper extends SQLiteOpenHelper {
    /**
     * context, name and factory go straight to SQLiteOpenHelper with a fixed version, so Android
     * calls onCreate for a new file and onUpgrade when the stored version is lower. OpenHelper
     * stays abstract because SQLiteOpenHelper's onUpgrade is not implemented here, so a concrete
     * subclass has to supply it.
     */
    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, 50790401);
    }

    /**
     * Runs only for a newly created database file, where no table exists yet, so ifNotExists is
     * false. SQLiteOpenHelper wraps onCreate in a transaction, so a createTable that throws rolls
     * back the tables created before it.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
      // The number in this message is a separate literal and is not read from the helper, so it
      // has to be edited together with the version passed to super.
      Log.i("greenDAO", "Creating tables for schema version 50790401");
      createAllTables(db, false);
    }
  }

  /**
   * The db must already be open. The constructor only registers DAO classes and creates no tables,
   * so the tables come from OpenHelper.onCreate or from an explicit createAllTables call.
   */
  public SchemaMaster(SQLiteDatabase db) {
    // Stores the database and the schema version in AbstractDaoMaster, using the same number as
    // OpenHelper.
    super(db, 50790401);
    // registerDaoClass builds a DaoConfig for the class and stores it in daoConfigMap under that
    // class. SchemaSession looks up each config by the same class, so dropping a line here gives
    // that lookup nothing to find.
    registerDaoClass(InboundMessageDao.class);
    registerDaoClass(OutboundMessageDao.class);
    registerDaoClass(SequenceDao.class);
    registerDaoClass(ContainerDao.class);
    registerDaoClass(ContainerStatusDao.class);
    registerDaoClass(StopDao.class);
    registerDaoClass(StopStatusDao.class);
    registerDaoClass(StopStatusPhotoDao.class);
    registerDaoClass(UserScheduleDao.class);
    registerDaoClass(TimeCriticalStopDao.class);
    registerDaoClass(OrderDao.class);
    registerDaoClass(OrderAddressDao.class);
    registerDaoClass(GeoCoordinateDao.class);
    registerDaoClass(OrderStatusDao.class);
    registerDaoClass(OrderStatusPhotoDao.class);
    registerDaoClass(HintDao.class);
    registerDaoClass(SignerDao.class);
    registerDaoClass(PackagesDao.class);
    registerDaoClass(PackageStatusDao.class);
    registerDaoClass(PackageStatusPhotoDao.class);
    registerDaoClass(PositionDao.class);
    registerDaoClass(OrderFeatureDao.class);
    registerDaoClass(AttributeDao.class);
    registerDaoClass(GefahrgutDao.class);
    registerDaoClass(ValueAddedServiceDao.class);
    registerDaoClass(LoadingEquipmentDao.class);
    registerDaoClass(LoadingEquipmentStatusDao.class);
    registerDaoClass(LoadingEquipmentStatusDeviationDao.class);
    registerDaoClass(TextMessageDao.class);
    registerDaoClass(GpsTrackingPositionDao.class);
    registerDaoClass(GpsExportPositionDao.class);
    registerDaoClass(SessionInfoDao.class);
    registerDaoClass(GlobalProcessingDataDao.class);
    registerDaoClass(VehicleDao.class);
    registerDaoClass(SwapBodyDao.class);
    registerDaoClass(SwapBodyDamageDao.class);
    registerDaoClass(SwapBodyPhotoDao.class);
    registerDaoClass(YardInventoryDao.class);
    registerDaoClass(YardInventoryDamageDao.class);
    registerDaoClass(YardInventoryPhotoDao.class);
    registerDaoClass(ChecklistDao.class);
    registerDaoClass(ChecklistTaskDao.class);
    registerDaoClass(ChecklistInspectionDao.class);
  }

  /**
   * Every call builds a new SchemaSession with its own DAO instances, so sessions never share a
   * DAO object. The scope type passed here is always IdentityScopeType.Session.
   */
  public SchemaSession newSession() {
    // db and daoConfigMap are the inherited fields, and every session reads this one map.
    // SchemaSession adds the identity scope to its own copy of each config, so creating sessions
    // leaves the master's configs without a scope.
    return new SchemaSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  /**
   * Works like newSession() but applies the caller's scope type to every DAO config of the new
   * session. With IdentityScopeType.None, for example, the DAOs keep no entity cache, so two loads
   * of one key give two distinct objects.
   */
  public SchemaSession newSession(IdentityScopeType type) {
    return new SchemaSession(db, type, daoConfigMap);
  }

}

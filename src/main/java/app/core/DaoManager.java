package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The core database access.
 */
public enum DaoManager {
  /**
   * A single-element enum, so one manager exists per process.
   */
  INSTANCE;

  private static final Logger LOG = LoggerFactory.getLogger(DaoManager.class);

  private Context context;

  private SchemaSession daoSession;

  public final void initialize(Context context, List<MigrationListener> observers) {
    LOG.info("Start initialize DaoManager.");
    // Calling this a second time only logs a warning. It still goes on and replaces the context
    // and the session.
    if (this.context != null) {
      LOG.warn("DaoManager already initialized!");
    }
    // just store the reference in
    // the database to access the data
    this.context = context;
    // This version is only logged here; the helper below does not receive it.
    VersionNumber currentVersion = new VersionNumber(50790401);
    LOG.info("Current schema version={}", currentVersion);
    DatabaseHelper helper =
        new DatabaseHelper(context, "cadis.db", null, observers);

    SQLiteDatabase db = helper.getWritableDatabase();
    daoSession = new SchemaMaster(db).newSession();
  }

  /**
   * Stays null until initialize has run, and every store depends on it.
   */
  public final SchemaSession getDaoSession() {
    return daoSession;
  }


  /**
   * Requires initialize first. Message tables are kept unless includingMessages is true.
   */
  public final void clearAll(boolean includingMessages) {
    SchemaSession daoSession = INSTANCE.getDaoSession();
    // remove all transport orders
    daoSession.getContainerDao().deleteAll();
    // remove all orders
    daoSession.getOrderDao().deleteAll();
    // remove all time critical stops
    daoSession.getTimeCriticalStopDao().deleteAll();
    // remove stop information
    daoSession.getContainerStatusDao().deleteAll();
    daoSession.getStopStatusDao().deleteAll();
    daoSession.getStopStatusPhotoDao().deleteAll();
    // remove loading equipment information
    daoSession.getLoadingEquipmentDao().deleteAll();
    daoSession.getLoadingEquipmentStatusDao().deleteAll();
    daoSession.getLoadingEquipmentStatusDeviationDao().deleteAll();
    // remove the hints
    daoSession.getHintDao().deleteAll();
    // remove the schedules
    daoSession.getUserScheduleDao().deleteAll();
    // remove the signer
    daoSession.getSignerDao().deleteAll();
    // remove the notifications
    daoSession.getTextMessageDao().deleteAll();
    // remove the settings
    daoSession.getPositionDao().deleteAll();
    daoSession.getStopDao().deleteAll();
    // remove the attributes
    daoSession.getAttributeDao().deleteAll();
    // remove the gpsTracking
    daoSession.getGpsTrackingPositionDao().deleteAll();
    daoSession.getGpsExportPositionDao().deleteAll();
    // remove the package information
    daoSession.getPackageStatusPhotoDao().deleteAll();
    daoSession.getPackageStatusDao().deleteAll();
    daoSession.getPackagesDao().deleteAll();
    daoSession.getGefahrgutDao().deleteAll();
    daoSession.getValueAddedServiceDao().deleteAll();
    // remove global processing data
    daoSession.getGlobalProcessingDataDao().deleteAll();
    daoSession.getVehicleDao().deleteAll();
    daoSession.getOrderFeatureDao().deleteAll();
    daoSession.getContainerDao().deleteAll();
    daoSession.getLoadingEquipmentStatusDeviationDao().deleteAll();
    daoSession.getValueAddedServiceDao().deleteAll();

    if (includingMessages) {
      daoSession.getInboundMessageDao().deleteAll();
      daoSession.getOutboundMessageDao().deleteAll();
    }
    // important, reset the id counters of sqlite
    daoSession.getDatabase().execSQL("UPDATE sqlite_sequence SET seq = 0");
  }
}

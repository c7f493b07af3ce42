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
    daoSession.getContainerDao().i();
    // remove all orders
    daoSession.getOrderDao().i();
    // remove all time critical stops
    daoSession.getTimeCriticalStopDao().i();
    // remove stop information
    daoSession.getContainerStatusDao().i();
    daoSession.getStopStatusDao().i();
    daoSession.getStopStatusPhotoDao().i();
    // remove loading equipment information
    daoSession.getLoadingEquipmentDao().i();
    daoSession.getLoadingEquipmentStatusDao().i();
    daoSession.getLoadingEquipmentStatusDeviationDao().i();
    // remove the hints
    daoSession.getHintDao().i();
    // remove the schedules
    daoSession.getUserScheduleDao().i();
    // remove the signer
    daoSession.getSignerDao().i();
    // remove the notifications
    daoSession.getTextMessageDao().i();
    // remove the settings
    daoSession.getPositionDao().i();
    daoSession.getStopDao().i();
    // remove the attributes
    daoSession.getAttributeDao().i();
    // remove the gpsTracking
    daoSession.getGpsTrackingPositionDao().i();
    daoSession.getGpsExportPositionDao().i();
    // remove the package information
    daoSession.getPackageStatusPhotoDao().i();
    daoSession.getPackageStatusDao().i();
    daoSession.getPackagesDao().i();
    daoSession.getGefahrgutDao().i();
    daoSession.getValueAddedServiceDao().i();
    // remove global processing data
    daoSession.getGlobalProcessingDataDao().i();
    daoSession.getVehicleDao().i();
    daoSession.getOrderFeatureDao().i();
    daoSession.getTourDao().i();
    daoSession.getDeviationDao().i();
    daoSession.getServiceDao().i();

    if (includingMessages) {
      daoSession.getInboundMessageDao().i();
      daoSession.getOutboundMessageDao().i();
    }
    // important, reset the id counters of sqlite
    daoSession.getDatabase().execSQL("UPDATE sqlite_sequence SET seq = 0");
  }
}

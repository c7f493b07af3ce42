/*
 * Turns each accepted location into a Reading and either sends it at once through
 * GeoTelegramSender or stores it in the GpsExportPosition table while not exporting. The exporting
 * flag is set by start() and by connection-info callbacks. Whenever the flag turns on, the stored
 * readings are loaded in id order, sent as one batch and then handed to a database transaction.
 * Subclasses can supply their own logger class and override the protected send, queue and mapping
 * steps.
 */
package app.core;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

import kam.android.lima.daos.GpsExportPositionDao;


import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.Query;

/**
 * Receives locations from the location tracker and sends them to the gps location server if
 * connected. If not connected locations are enqueued for later export.
 */
public class LocationExporter implements ConnectionInfoListener {
	/**
	 * Chooses between sending and queueing; it starts false, so locations are stored until a
	 * connection is seen.
	 */
	protected boolean exporting = false;
    protected final Logger log;
    GpsExportPositionDao positionDao;

    public LocationExporter() {
        this(LocationExporter.class);
    }

    public LocationExporter(Class clazz) {
        this.log = LoggerFactory.getLogger(clazz);
    }

    public void start() {
        log.info("Location exporter initialized.");

        if (CommunicationManager.INSTANCE.isConnected()) {
            exporting = true;
            // Flushes the readings queued while offline before any new location is recorded.
            exportQueued();
        }

        CommunicationManager.INSTANCE.addMessageListener(this);
    }

    public void stop() {
        log.info("Location exporter deinitialized.");

        exporting = false;
        CommunicationManager.INSTANCE.removeMessageListener(this);
    }

	@Override
	public synchronized void onConnectionInfo(ConnectionInfo info) {
		// Only the timeout values 5 and 2 change anything: 5 switches to queueing, and 2 switches
		// to direct sending and flushes the queue. Any other value leaves the mode as it is.
		switch (info.getTimeoutMs()) {
			case 5:
				this.exporting = false;
				break;
			case 2:
				this.exporting = true;
				this.exportQueued();
				break;
		}
	}

	/**
	 * Sends <code>location</code> if exporting, otherwise enqueues it for later export.
	 */
	public synchronized void recordLocation(Location location, MovementState movementState) {
        Reading reading = new Reading();
        // The timestamp comes from the fix time, not from the time of recording, so queued
        // readings keep their original time.
        reading.setTimestamp(new DateTime(location.getTime()));
        reading.setLatitude(location.getLatitude());
        reading.setLongitude(location.getLongitude());
        reading.setState(movementStateCode(movementState));
        if (exporting) {
            log.trace("Send location lat: {} lon: {}.", reading.getLatitude(), reading.getLongitude());
            sendLocation(reading);
        } else {
            log.trace("Queue location lat: {} lon: {}.", reading.getLatitude(), reading.getLongitude());
            queueLocation(reading);
        }
	}

    protected void sendLocation(Reading reading) {
        List<Reading> geoTelegrams = new ArrayList<>();
        geoTelegrams.add(reading);
        exportLocations(geoTelegrams);
    }

    public void exportLocations(List<Reading> geoTelegrams) {
        GeoTelegramSender.sendGeoTelegrams(geoTelegrams);
    }

    /**
     * Map movement state code to a short symbol.
     */
    protected String movementStateCode(MovementState movementState) {
        // IN_MOVE maps to F and IN_HALT to R; every other state, including NO_VALID_DATA, maps to
        // U.
        switch (movementState) {
            case IN_MOVE:
                return "F";
            case IN_HALT:
                return "R";
            default:
                return "U";
        }
    }

    protected void exportQueued() {
        List<Reading> geoTelegrams = loadQueuedLocations();
        // An empty queue sends nothing and opens no transaction.
        if (geoTelegrams.size() > 0) {
            log.info("Connected to server, export {} queued locations.", geoTelegrams.size());
            exportLocations(geoTelegrams);
            submitExport(geoTelegrams);
        }
    }

    protected void queueLocation(Reading reading) {
        ensureDao();
        positionDao.insertOrReplace(reading);
    }

    private Query<Reading> pendingQuery;

    protected List<Reading> loadQueuedLocations() {
        ensureDao();

        // The query is built only once, ordered by id so that readings go out in the order they
        // were stored.
        if (pendingQuery == null) {
            QueryBuilder<Reading> builder = positionDao.queryBuilder();
            builder.orderAsc(GpsExportPositionDao.Properties.id);
            pendingQuery = builder.build();
        }
        // Reuse the built query, bound to the current thread.
        pendingQuery = pendingQuery.forCurrentThread();

        return pendingQuery.list();
    }

    protected void submitExport(List<Reading> geoTelegrams) {
        ensureDao();
        DaoManager.INSTANCE.getDaoSession().runInTx(new ListDispatcher(this, geoTelegrams));
    }

    private void ensureDao() {
        // The DAO is fetched lazily from the shared session on the first queue, load or submit.
        if (positionDao == null) {
            positionDao = DaoManager.INSTANCE.getDaoSession().getGpsExportPositionDao();
        }
    }
}

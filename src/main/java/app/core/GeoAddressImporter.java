/*
 * Imports geo address telegrams. Once registered with TelegramReceiver, each message with id
 * GEOADRESSINFO is read as a place name plus latitude and longitude. The stored place with that
 * name is looked up, and its coordinates are written to two records: a measurement entry keyed by
 * the place's row id, and the address stored under the place's timestamp. The updated address then
 * goes through this instance's rule collector. All stores come from StoreHolder2's DataStore2 and
 * are fetched once per instance. Each import runs between acquiring and releasing a timed wake
 * lock.
 */
package app.core;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GeoAddressImporter implements MessageImporter, Registrable, TelegramReceiver.MessageCallback {

    private static final Logger log = LoggerFactory.getLogger(GeoAddressImporter.class);
    private final DataStore2 database     = StoreHolder2.Instance
            .getStore();
    private final DataStore2.EventRepository2 stops       = database.getEventRepository2();
    private final DataStore2.ListStore          addresses = database.getListStore();
    private final DataStore2.ItemStore          places    = database.getItemStore();
    private final RuleHandler        ruleEngine = new RuleCollector();
    private final EventSource ruleSink   = new EventDispatcher(Schedulers.io(), Schedulers.io());
    /**
     * Handle returned by addHandler. Null means not registered; register checks it to avoid adding
     * the handler twice, and unregister checks it to avoid removing a handler that isn't there.
     */
    private StatusCode            registration;

    @Override
    public void register() {
        if (this.registration == null) {
            StatusCode ticket = TelegramReceiver.INSTANCE.addHandler(RequestTemplates.buildGeoAdressInfo(), this);
            this.registration = ticket;
        } else {
            log.info("Already registered for messages.");
        }

    }

    @Override
    public void unregister() {
        if (this.registration != null) {
            TelegramReceiver.INSTANCE.removeHandler(this.registration);
            // Cleared so that a later register call adds the handler again.
            this.registration = null;
        }

    }

    public void importMessage(ParsedNode msg, RuleHandler rules, EventSource sinks) {
        Context app = AppContextHolder.INSTANCE.getContext();
        // The lock uses flags 0 and the class name as its tag. It is released in finally, so it is
        // freed even when the import throws.
        TimedWakeLock wakeLock = (new TimedWakeLockBuilder()).setContext(app)
                .setTag(GeoAddressImporter.class.getName()).setFlags(0).build();
        wakeLock.acquire();

        try {
            // The node must be a ParsedLine; any other node type throws ClassCastException here,
            // and the lock is still released.
            ParsedLine line = (ParsedLine) msg;
            log.info("Start importing message {}.", line);
            this.importAddress(line);
        } finally {
            wakeLock.release();
        }

    }

    @Override
    public void onMessage(ParsedNode message) {
        // Messages with any other id are ignored.
        if (message.getId().equals("GEOADRESSINFO")) {
            ParsedNode addressInfo = message;
            this.importMessage(addressInfo, new RuleCollector(), this.ruleSink);
        }

    }

    private void importAddress(ParsedLine addressInfo) {
        // Field 1 is the place name. Fields 3 and 4 hold degree-minute-second text, which
        // Gps.parseDms turns into decimal latitude and longitude.
        String userDefinedName = addressInfo.getField(1);
        double lat = Gps.parseDms(addressInfo.getField(3));
        double lon = Gps.parseDms(addressInfo.getField(4));
        // If no place matches and null comes back, the telegram is skipped.
        MediaItem place = this.findPlace(userDefinedName);
        if (place == null) {
            log.warn("No place named {} is stored; telegram skipped.", userDefinedName);
            return;
        }
        // An address must exist under the place's timestamp, because the calls below dereference
        // it.
        Stop address = this.findAddress(place.getTimestamp());
        // Keyed by the place's row id. A new entry is created when none exists, so a measurement
        // is saved in either case.
        MeasurementSpec stop = this.findStop(place.getRowId().longValue());
        if (stop == null) {
            stop = new MeasurementSpec();
        }
        // Field mapping: unit holds the place name, interval the row id, max value the latitude
        // and min value the longitude.
        stop.setUnit(userDefinedName).setInterval(place.getRowId())
                .setMaxValue(Double.valueOf(lat)).setMinValue(Double.valueOf(lon));
        this.stops.save(stop);
        address.setLatitude(Double.valueOf(lat)).setLongitude(Double.valueOf(lon));
        this.addresses.saveStop(address);
        // Runs after both saves, so the rule sees the address with its new coordinates. Results
        // build up in this instance's collector across imports.
        this.ruleEngine.handle(new ApiStopProvider(), address);
    }

    private MeasurementSpec findStop(long time) {
        return this.stops.getByKey(time);
    }

    private MediaItem findPlace(String placeName) {
        return this.places.getStopsByOrderId(placeName);
    }

    private Stop findAddress(long startTime) {
        return this.addresses.getStop(startTime);
    }
}

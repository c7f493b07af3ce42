package app.core;

import java.util.List;

/**
 * Driver AVIS: tells the customers of a stop's orders that the driver is on the way. An order asks
 * for it with the order feature FAHRERAVIS; once its AVIS telegram has been sent the feature reads
 * DRIVER_AVIS_DONE, so each order is announced once.
 */
public class DriverAvisManager {
    static final String AVIS_FEATURE = "FAHRERAVIS";

    final DataStore2 store;
    final AvisTelegramExporter telegramSender = new AvisTelegramExporter();

    public DriverAvisManager(DataStore2 store) {
        this.store = store;
    }

    /** True for the display feature id that asks for a driver AVIS. */
    public static boolean isAvisFeature(String displayFeatureId) {
        return AVIS_FEATURE.equals(displayFeatureId);
    }

    /** The order's feature row that still asks for a driver AVIS, or null. */
    Receipt findReceipt(Long orderId) {
        List<Receipt> features = store.getReportRepository().observeReceipts(orderId).toList().toBlocking().single();
        for (Receipt feature : features) {
            if (isAvisFeature(feature.getCurrency())) {
                return feature;
            }
        }
        return null;
    }

    public boolean isEligible(Long orderId) {
        return findReceipt(orderId) != null;
    }

    /** Sends the AVIS for each order of the stop that still asks for one. */
    public Single<Void> sendAvis(long stopId) {
        return Single.create(new SingleFromCallable<Void>(new AvisTripJob(this, new AvisTelegramData(), stopId)));
    }

    /** The stop list's name for sendAvis (the SMS AVIS action, AvisPresenter). */
    public Single<Void> sendSms(long stopId) {
        return sendAvis(stopId);
    }

    /** Sends the AVIS with the given status for each order of source that still asks for one. */
    public Single<Void> send(AvisOrderSource source, AvisTelegramData avis) {
        return Single.create(new SingleFromCallable<Void>(new TripAvisTask(this, source, avis)));
    }

    /** Reloads the order and sends the AVIS for it. */
    public Single<Void> send(long orderId, AvisTelegramData avis) {
        return Single.create(new SingleFromCallable<Void>(new TripAvisLoadTask(this, orderId, avis)));
    }

    /** The order screen's SMS AVIS for one order (OrderActionDelegate): reloads it and sends its AVIS. */
    public Single<Void> load(long orderId) {
        return send(orderId, new AvisTelegramData());
    }

    /** Stamps the AVIS with the current time and queues its telegram. */
    Single<Void> sendTelegram(AvisTelegramData avis) {
        return Single.create(new SingleFromCallable<Void>(new TripAvisNotifyTask(this, avis)));
    }

    /** Marks the order's AVIS done once its telegram went out. */
    SingleSubscriber<Void> markDone(AvisTelegramData avis) {
        return new AvisDoneCallback(this, avis);
    }
}

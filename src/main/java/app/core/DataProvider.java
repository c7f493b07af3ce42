package app.core;

import java.util.Collection;

/**
 * Access point for the loading-equipment, feature and swap repositories. The repositories return
 * Observable streams; single lookups return plain objects.
 */
public interface DataProvider {

    LoadingEquipmentRepository loadingEquipment();

    AdditionalFeatureRepository additionalFeatures();

    /** The route stop builders' name for additionalFeatures. */
    default AdditionalFeatureRepository createFilter() {
        return additionalFeatures();
    }

    /** The stop details' name (the order's detail entries are sorted with it, as ItemMapper5 does). */
    default AdditionalFeatureRepository getConfiguration() {
        return additionalFeatures();
    }

    /** The order selection presenters' name (their order options are sorted with it, as ItemMapper5 does). */
    default AdditionalFeatureRepository getSettings() {
        return additionalFeatures();
    }

    SwapRepository swaps();

    /** StopsPresenter's name for swaps(). */
    default SwapRepository getSwapRepository() {
        return swaps();
    }

    /**
     * The loading equipment catalogue under the name the equipment texts read it by.
     */
    default LoadingEquipmentRepository getRepository() {
        return loadingEquipment();
    }

    /**
     * The loading equipment catalogue under the name the equipment store looks barcodes up in.
     */
    default LoadingEquipmentRepository getBarcodeApi() {
        return loadingEquipment();
    }


    interface AdditionalFeatureRepository {
        Observable<DisplayFeature> features(String taskId);
    }


    interface LoadingEquipmentRepository {
        Observable<LoadingDeviation> deviations(String eventId);
        LoadingEquipmentType type(String type);
        Observable<LoadingEquipmentType> types(String eventId);
        LoadingDeviation deviation(String deviation);

        default LoadingEquipmentType getEquipmentType(String type) {
            return type(type);
        }

        default LoadingDeviation getDeviation(String deviation) {
            return deviation(deviation);
        }

        // The equipment store's names (LoadingEquipmentRepository's barcode lookups): the
        // deviations offered for a code, one deviation, and the equipment type.

        default Observable<LoadingDeviation> observeOptions(String eventId) {
            return deviations(eventId);
        }

        default LoadingDeviation getOption(String deviation) {
            return deviation(deviation);
        }

        default LoadingEquipmentType getStateChange(String type) {
            return type(type);
        }
    }

    /**
     * Both methods emit Boolean streams. The batch form takes any collection of event ids.
     */
    interface SwapRepository {
        Observable<Boolean> areAllowed(Collection<String> eventIds);


        Observable<Boolean> isAllowed(String eventId);

        /** StopGroupSubscriber's name for isAllowed: whether a track's code joins the stop group. */
        default Observable<Boolean> loadGroup(String eventId) {
            return isAllowed(eventId);
        }
    }

}

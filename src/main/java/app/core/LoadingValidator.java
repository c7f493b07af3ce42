package app.core;

/**
 * The loading variant's package status rule (LoadingFactory2): a scanned package takes the status
 * and reason it is offered directly when its order status already stands at them (as
 * SimplePickupListener sets "1"/"0" for a simple pickup); otherwise the scan runs its transaction.
 */
public class LoadingValidator implements ServiceApi.Validator {
    protected final DataStore2 dataStore;

    public LoadingValidator(DataStore2 dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public boolean tryLock(String status, String reason, Subscription3 packageStatus) {
        if (packageStatus == null || packageStatus.getOwnerId() == null) {
            return false;
        }
        Reservation orderStatus = dataStore.getChainTable().getOrderStatusById(packageStatus.getOwnerId());
        return orderStatus != null && status.equals(orderStatus.getStreet()) && reason.equals(orderStatus.getZipCode());
    }
}

/*
 * Package side of barcode handling, built from Callables that are submitted to the shared store
 * and wrapped in Singles. findPackages starts a PackageSearchTask. Several matches come back to
 * resolvePackages, which groups them by the reservation of each package's order and either lists
 * them all with status 4 or processes the one clear candidate through processPackage.
 * PackageProcessTask then calls processUnhandled or handleAlreadyHandled, which save a status
 * record and report status 2 or 3. Every result that lists packages is built by toPackageItems,
 * which reads the order, stop and reservation of each package.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.Single;
import app.core.SingleFromCallable;
import app.core.ScalarSynchronousSingle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PackageService {
    /**
     * Shared with the task classes, which log through this field.
     */
    static final Logger logger = LoggerFactory.getLogger(PackageService.class);

    /**
     * Store that both runs the submitted tasks and supplies the four sub-stores below;
     * PackageSearchCallable and PackageLoadTask2 submit to it.
     */
    final DataStore2 cache = StoreHolder2.Instance.getStore();

    final DataStore2.LoadCounter barcodes = cache.getLoadCounter();

    final DataStore2.ChainTable packages = cache.getChainTable();

    final DataStore2.ListStore orders = cache.getListStore();

    final DataStore2.TaskStore containers = cache.getTaskStore();

    public Single<PackageResult> findPackages(String barcode) {
        PackageSearchCallable searchTask = new PackageSearchCallable(this, barcode);
        return Single.create(new SingleFromCallable(searchTask));
    }

    /**
     * Reached only with two or more packages. Any package in group 1 makes the whole list come
     * back with status 4; for example, groups 1, 0, 0 give a three-item status-4 result, whereas
     * OrderProcessor would pick the lone group-1 order.
     */
    Single<PackageResult> resolvePackages(List<Passenger> packages, String barcode) {
        Map<Integer, List<Passenger>> packagesByUrgency = groupPackagesByStatus(packages);
        List<Passenger> inProcessPackages = packagesByUrgency.get(1);
        if ((inProcessPackages == null) || (inProcessPackages.size() == 0)) {
            logger.debug("Multiple packages found for barcode {}, none of them in process.", barcode);
            // Group 0 is consulted only when no package is in group 1.
            return resolveProcessablePackages(packages, barcode, packagesByUrgency);
        } else {
            logger.debug("Multiple packages in process found for barcode {}.", barcode);
            List<PackageItemView> packageItems = toPackageItems(packages);
            PackageResult result = new PackageResult().setBarcode(barcode)
                    .setStatus(4)
                    .setItems(packageItems);
            // An already-known result is wrapped as an immediate Single, so every branch returns
            // the same type as processPackage.
            return new ScalarSynchronousSingle<>(result);
        }
    }

    /**
     * Builds one view per package in input order; each one costs three store reads in
     * toPackageItem.
     */
    final List<PackageItemView> toPackageItems(List<Passenger> packages) {
        List<PackageItemView> packageViews = new ArrayList<>();
        for (Passenger subscription : packages) {
            PackageItemView packageView = toPackageItem(subscription);
            packageViews.add(packageView);
        }
        return packageViews;
    }

    /**
     * The package's getLoyaltyPoints value keys its order and also becomes the sequence. The
     * stop's account id becomes orderId and its shipment id the deadline. processed is true only
     * when the reservation's getInfantCount is exactly 1, and status copies the package's getAge
     * value.
     */
    private PackageItem toPackageItem(Passenger subscription) {
        MediaItem mediaItem = this.packages.getOrder(subscription.getLoyaltyPoints());
        Stop stop = orders.getStop(mediaItem.getTimestamp());
        Reservation reservation = packages.getOrderStatus(mediaItem.getRowId());
        boolean hasInProcess = (reservation.getInfantCount() == 1);
        return new PackageItem().setLabel(subscription.getLastName())
                .setPackageId(subscription.getPassengerId())
                .setSequence(subscription.getLoyaltyPoints())
                .setOrderId(stop.getAccountId())
                .setDeadline(stop.getShipmentId())
                .setProcessed(hasInProcess)
                .setStatus(subscription.getAge());
    }

    private Single<PackageResult> resolveProcessablePackages(List<Passenger> packages, String barcode,
                                                          Map<Integer, List<Passenger>> packagesByUrgency) {
        // Packages whose group is neither 0 nor 1 are never picked singly; they only appear in the
        // status-4 listings.
        List<Passenger> possiblyPackages = packagesByUrgency.get(0);
        if ((possiblyPackages == null) || (possiblyPackages.size() == 0)) {
            logger.debug("Multiple packages found for barcode {}, none of them processable.", barcode);
            List<PackageItemView> packageItems = toPackageItems(packages);
            PackageResult result = new PackageResult().setBarcode(barcode)
                    .setStatus(4)
                    .setItems(packageItems);
            return new ScalarSynchronousSingle<>(result);
        } else if (possiblyPackages.size() == 1) {
            logger.debug("Exactly one processable package found for barcode {}.", barcode);
            long packageId = possiblyPackages.get(0).getPassengerId();
            // The lone candidate is processed like a sole match, through PackageLoadTask2 and
            // PackageProcessTask.
            return processPackage(barcode, packageId);
        } else {
            logger.debug("Multiple processable packages found for barcode {}.", barcode);
            // All input packages are listed, not only the processable ones.
            List<PackageItemView> packageItems = toPackageItems(packages);
            PackageResult result = new PackageResult().setBarcode(barcode)
                    .setStatus(4)
                    .setItems(packageItems);
            return new ScalarSynchronousSingle<>(result);
        }
    }

    /**
     * Deferred: the returned Single submits work only when it is subscribed.
     */
    public Single<PackageResult> processPackage(String barcode, long packageId) {
        PackageLoadTask2 task = new PackageLoadTask2(this, packageId, barcode);
        return Single.create(new SingleFromCallable(task));
    }

    final PackageResult processUnhandled(Passenger packageV, Subscription3 subscription, MediaItem mediaItem,
                                         Stop stop) throws IOException {
        // Sets tier "1", channel "0", auto-renew on and the owner id to the current CadisTime in
        // milliseconds, then saves the record.
        Subscription3 processedSubscription = subscription.setTier("1")
                .setChannel("0")
                .setAutoRenew(true)
                .setOwnerId(CadisTime.INSTANCE.now().getMillis());
        barcodes.insertPackageStatus(processedSubscription);
        OrderStatusUpdater updater = new OrderStatusUpdater();
        // After the status write, the stop is updated, and then the ApiClient result listener
        // receives the order, the package and the status record, in that order.
        updater.updateStatus(stop);
        ApiClient config = AppConfigProvider.Instance.getApiClient();
        ApiClient.ServiceClient services = config.serviceClient();
        ApiClient.ResultListener processor = services.createResultListener();
        processor.onItem(mediaItem, packageV, subscription);
        List<Passenger> handled = Collections.singletonList(packageV);
        List<PackageItemView> packageItems = toPackageItems(handled);
        // The barcode field here holds the package's getLastName value, not the scanned code.
        return new PackageResult().setBarcode(packageV.getLastName())
                .setStatus(2)
                .setItems(packageItems);
    }

    /**
     * Only turns auto-renew on before saving the record again; the tier and other fields are left
     * as they were.
     */
    final PackageResult handleAlreadyHandled(Passenger packageV, Subscription3 subscription) {
        Subscription3 extendedSubscription = subscription.setAutoRenew(true);
        barcodes.insertPackageStatus(extendedSubscription);
        List<Passenger> handled = Collections.singletonList(packageV);
        List<PackageItemView> packageItems = toPackageItems(handled);
        return new PackageResult().setBarcode(packageV.getLastName())
                .setStatus(3)
                .setItems(packageItems);
    }

    // Groups the packages by the reservation state of their order: 1 means in process, 0 processable.
    private Map<Integer, List<Passenger>> groupPackagesByStatus(List<Passenger> packages) {
        Map<Integer, List<Passenger>> urgencies = new HashMap<>();
        for (Passenger packageV : packages) {
            // The reservation is fetched with getOrderStatusById using the loyalty points value
            // directly, while toPackageItem goes through the order's row id.
            Reservation reservation = this.packages.getOrderStatusById(packageV.getLoyaltyPoints());
            int infantCount = reservation.getInfantCount();
            // Each list keeps input order, and a list is created only when adding, so a missing
            // key is the only empty case.
            List<Passenger> packageList = urgencies.get(infantCount);
            if (packageList == null) {
                packageList = new ArrayList<>();
                urgencies.put(infantCount, packageList);
            }
            packageList.add(packageV);
        }
        return urgencies;
    }

    /**
     * Read-only view of one package row in a result; PackageItem is the implementation this class
     * builds.
     */
    public interface PackageItemView {
        long getPackageId();

        String getLabel();

        long getSequence();

        long getOrderId();

        long getDeadline();

        boolean isProcessed();

        int getStatus();
    }

    /**
     * Filled by toPackageItem through chained setters. Every setter except setLabel is protected,
     * so code outside app.core that is not a subclass can change only the label.
     */
    public static class PackageItem implements PackageItemView {
        protected long packageId;

        protected String label;

        protected long sequence;

        protected long orderId;

        protected long deadline;

        protected boolean processed;

        protected int status;

        @Override
        public long getPackageId() {
            return packageId;
        }

        protected PackageItem setPackageId(long packageId) {
            this.packageId = packageId;
            return this;
        }

        @Override
        public long getSequence() {
            return sequence;
        }

        protected PackageItem setSequence(long sequence) {
            this.sequence = sequence;
            return this;
        }

        @Override
        public long getOrderId() {
            return orderId;
        }

        protected PackageItem setOrderId(long orderId) {
            this.orderId = orderId;
            return this;
        }

        @Override
        public long getDeadline() {
            return deadline;
        }

        protected PackageItem setDeadline(long deadline) {
            this.deadline = deadline;
            return this;
        }

        @Override
        public boolean isProcessed() {
            return processed;
        }

        protected PackageItem setProcessed(boolean processed) {
            this.processed = processed;
            return this;
        }

        @Override
        public int getStatus() {
            return status;
        }

        protected PackageItem setStatus(int status) {
            this.status = status;
            return this;
        }

        @Override
        public String getLabel() {
            return label;
        }

        public PackageItem setLabel(String label) {
            this.label = label;
            return this;
        }
    }

    /**
     * Outcome of a package search or processing step. status takes the values 0 to 5 set in this
     * class and in PackageProcessTask. items is null for statuses 0 and 5 and otherwise lists the
     * packages involved.
     */
    public static class PackageResult {
        protected String barcode;

        protected int status;

        protected List<PackageItemView> items;

        public String getBarcode() {
            return barcode;
        }

        public PackageResult setBarcode(String barcode) {
            this.barcode = barcode;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public PackageResult setStatus(int status) {
            this.status = status;
            return this;
        }

        public List<PackageItemView> getItems() {
            return items;
        }

        /**
         * Stores the given list as is, without copying; the parameter is named differently from
         * the field.
         */
        public PackageResult setItems(List<PackageItemView> orders) {
            this.items = orders;
            return this;
        }
    }
}

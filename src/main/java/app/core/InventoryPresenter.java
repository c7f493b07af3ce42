/*
 * Drives the inventory overview screen: it loads stored records from the repository on the io
 * scheduler, converts each into a DamageReport and hands the finished list to the view on the main
 * scheduler. Barcode scans and remarks go through lookupBarcode, whose asynchronous result reaches
 * SaveObserver, which may create a new record and then reload the list. The location and a status
 * value arrive through onLocationUpdated and openDamageEditorAt; they are shared state that is
 * copied into edit intents, location updates and new records. Every subscription is added to one
 * CompositeSubscription, which onCancel unsubscribes.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import rx.Scheduler;

class InventoryPresenter extends BasePresenter4<InventoryOverviewView> implements InventoryOverviewActions {

    private final SubscribeSchedulerProvider ioScheduler;
    private final ObserveSchedulerProvider mainScheduler;
    private final InventoryOverviewView view;
    /**
     * Collects every subscription this presenter starts so that onCancel can release them
     * together.
     */
    private final CompositeSubscription disposables;
    private final Logger logger = LoggerFactory.getLogger(InventoryPresenter.class.getSimpleName());

    private final WaitingRepository repository;
    private final OptionFactory lookup;
    final ValidationRules preferences;
    /**
     * Status value last passed to openDamageEditorAt. It is copied into edit intents and new
     * records, and coordinates are recorded only when it equals 2.
     */
    private int signalStrength = 0;
    /**
     * Last location from onLocationUpdated. It is null until the first update, so showRemark and
     * buildRequest check it before reading coordinates.
     */
    private Location location;
    /**
     * Label of the most recent lookup. When selectOnLoad is set, ListObserver uses it to mark the
     * matching row, and it is reset to empty after every load.
     */
    private String lastBarcode = "";
    /**
     * Last loaded list. ListObserver.onCompleted replaces it as a whole, and openPhotos writes it
     * back to the repository.
     */
    private List<DamageReport> items = new ArrayList<>();

    InventoryPresenter(final InventoryOverviewView view,
                       final WaitingRepository repository,
                       final OptionFactory lookup,
                       final ValidationRules preferences,
                       final SubscribeSchedulerProvider ioScheduler,
                       final ObserveSchedulerProvider mainScheduler) {

        super(InventoryPresenter.class.getName(), view);
        this.view = view;
        this.disposables = new CompositeSubscription();
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.repository = repository;
        this.lookup = lookup;
        this.preferences = preferences;
    }

    /**
     * onRestoreState
     * {@inheritDoc}
     */
    @Override
    public void onRestoreState(final Bundle extras) {
        super.onRestoreState(extras);
        // Reloads the list without selecting any row.
        loadItems(false);
    }

    /**
     * Builds loadStops, then subscribeOn(io), then observeOn(main) by hand; a scalar source skips
     * the operator and is rescheduled directly. ListObserver collects each emitted TrackingRequest
     * and publishes the list on completion.
     */
    private void loadItems(final boolean selectOnLoad) {
        // subscribe on the io scheduler
        Observable source = repository.loadStops();
        Scheduler subscribeScheduler = ioScheduler.getScheduler();
        Observable subscribed;
        if (source instanceof ScalarSynchronousObservable) {
            subscribed = ((ScalarSynchronousObservable) source).scalarScheduleOn(subscribeScheduler);
        } else {
            subscribed = Observable.create(new OperatorSubscribeOn(source, subscribeScheduler));
        }
        // observe on the main scheduler
        Scheduler observeScheduler = mainScheduler.getScheduler();
        // Capacity of the queue that holds values passed from the io thread to the main thread.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (subscribed instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
        }
        disposables.add(Observable.subscribe(new ListObserver(selectOnLoad), observed));
    }

    /**
     * updateInventoryAt
     * {@inheritDoc}
     */
    @Override
    public void updateInventoryAt(final int action, final DamageReport item, final int index) {
        // Clears any error still shown before acting on the selection.
        view.showError(null);
        // Edit opens the editor with the item, the location and the status. Its result comes back
        // through handleActivityResult, which reloads the list.
        if (action == R.id.inventory_overview_action_edit) {
            Intent updatePage = new Intent(view.getContext(), InventoryEditActivity.class);
            updatePage.putExtra("inventory_data", item);
            updatePage.putExtra("location", location);
            updatePage.putExtra("signal_strength", Integer.valueOf(signalStrength));
            view.launchIntentForResult(updatePage, 1);
        } else if (action == R.id.inventory_overview_action_delete) {
            // The removal is keyed by the inventory id of the item's header. Its next and complete
            // actions do nothing, and errors go to ERROR_NOT_IMPLEMENTED.
            Observable removal = repository.removeStop(item.getDamageType().getInventoryId().longValue());
            Actions.EmptyAction nextAction = Actions.empty();
            Actions.ErrorNotImplementedAction errorAction = Actions.ERROR_NOT_IMPLEMENTED;
            Actions.EmptyAction completeAction = Actions.empty();
            disposables.add(Observable.subscribe(new ActionSubscriber(nextAction, errorAction, completeAction), removal));
            loadItems(false);
        }
    }

    /**
     * handleActivityResult
     * {@inheritDoc}
     */
    @Override
    public void handleActivityResult(final int reqCode, final int resultCode, final Intent data) {
        // Reloads after any return from the editor, whatever the request or result code.
        loadItems(false);
    }

    /**
     * showInventoryDetails
     * {@inheritDoc}
     */
    @Override
    public void showInventoryDetails(final DamageReport item) {
        view.showError(null);
        Intent updatePage = new Intent(view.getContext(), InventoryEditActivity.class);
        updatePage.putExtra("inventory_data", item);
        updatePage.putExtra("location", location);
        updatePage.putExtra("signal_strength", Integer.valueOf(signalStrength));
        view.launchIntentForResult(updatePage, 1);
    }

    /**
     * onCancel
     * {@inheritDoc}
     */
    @Override
    public void onCancel() {
        if (disposables != null) {
            // Stops every pending load, lookup and save before the base class handles the cancel.
            disposables.unsubscribe();
        }
        super.onCancel();
    }

    /**
     * onBarcode
     * {@inheritDoc}
     */
    @Override
    public void onBarcode(final ScanEvent event) {
        super.onBarcode(event);
        lastBarcode = event.getBarcode();
        logger.info("Action 'BARCODE_SCANNED' performed ({}).", event);
        // A barcode longer than the plugin's maximum length shows the empty state and is not
        // looked up; e.g. with a maximum of 10, an 11-character code stops here.
        if (event.getBarcode().length() > view.getInventoryPlugin().getSettings().getMaxLength()) {
            view.showEmptyState();
        } else {
            lookupBarcode(event.getBarcode(), false);
        }
    }

    /**
     * submitRemark
     * {@inheritDoc}
     */
    @Override
    public void submitRemark(final String remark) {
        // A remark goes through the same lookup as a scan, with isRemark set to true.
        lookupBarcode(remark, true);
    }

    /**
     * Null or blank input only shows loading. Otherwise the OptionFactory turns the code into a
     * ListOption, whose label becomes lastBarcode and is looked up synchronously in the
     * repository. The option is then emitted on io, mapped with isNew meaning the label was not
     * found, and delivered to SaveObserver on main.
     */
    private void lookupBarcode(final String code, final boolean isRemark) {
        boolean contains = false;
        if (code != null && !code.trim().isEmpty()) {
            final ListOption result = lookup.createOption(code, isRemark, view.isEmpty());
            lastBarcode = result.getLabel();

            final YardInventoryRecord element = repository.findStop(result.getLabel());
            // For an existing synced record the filter is shown for the option; for an existing
            // unsynced one, showRemark updates its location and status without a reload.
            if (element != null) {
                contains = true;
                if (element.isSynced()) {
                    view.showFilter(result);
                } else {
                    showRemark(code, false);
                }
            }

            // Emission waits until subscription, so the option is produced on the io scheduler.
            Observable<ListOption> deferred = deferredResult(result);
            Func1<ListOption, ListOption> mapper = createResultMapper(!contains);
            Observable mapped = Observable.create(new OnSubscribeMap(deferred, mapper));
            // subscribe on the io scheduler
            Scheduler subscribeScheduler = ioScheduler.getScheduler();
            Observable subscribed;
            if (mapped instanceof ScalarSynchronousObservable) {
                subscribed = ((ScalarSynchronousObservable) mapped).scalarScheduleOn(subscribeScheduler);
            } else {
                subscribed = Observable.create(new OperatorSubscribeOn(mapped, subscribeScheduler));
            }
            // observe on the main scheduler
            Scheduler observeScheduler = mainScheduler.getScheduler();
            int bufferSize = RxRingBuffer.SIZE;
            Observable observed;
            if (subscribed instanceof ScalarSynchronousObservable) {
                observed = ((ScalarSynchronousObservable) subscribed).scalarScheduleOn(observeScheduler);
            } else {
                OperatorObserveOn operator = new OperatorObserveOn<>(observeScheduler, bufferSize);
                observed = Observable.create(new OnSubscribeLift(subscribed.onSubscribe, operator));
            }
            // SaveObserver keeps only the last emitted option and acts on it when the stream
            // completes.
            disposables.add(Observable.subscribe(new SaveObserver(view, logger), observed));

        } else {
            view.showLoading();
        }
    }

    /**
     * Defers emission of the looked-up option
     * @return deferred observable of the option
     */
    private Observable<ListOption> deferredResult(final ListOption result) {
        ResultCallable callable = new ResultCallable(this, result);
        return Observable.create(new OnSubscribeFromCallable(callable));
    }

    /**
     * Creates the mapper applied to the looked-up option
     * @return the mapper
     */
    private Func1<ListOption, ListOption> createResultMapper(final boolean isNew) {
        // ResultMapperImpl receives this presenter and whether the label was absent from the
        // repository.
        return new ResultMapperImpl(this, isNew);
    }

    /**
     * showRemark
     * {@inheritDoc}
     */
    @Override
    public void showRemark(final String barcode, final boolean isNew) {
        // Coordinates are sent only when the status is 2 and a location exists; otherwise both
        // stay null.
        Double latitude = null;
        Double longitude = null;
        if (2 == signalStrength && location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        repository.updateLocation(barcode, latitude, longitude, signalStrength);
        // Only a new entry triggers a reload.
        if (isNew) {
            loadItems(false);
        }
    }

    /**
     * isDamageRemovable
     * {@inheritDoc}
     */
    @Override
    public boolean isDamageRemovable(final int selection) {
        // Only the set-filter id refreshes the list and returns true; every other id returns
        // false.
        if (selection == R.id.inventory_action_set_filter) {
            view.refreshList();
            return true;
        } else {
            return false;
        }
    }

    /**
     * openPhotos
     * {@inheritDoc}
     */
    @Override
    public void openPhotos() {
        // Writes the current list back as TrackingRequests and closes the screen. finish() is
        // called right after subscribing, without waiting for a completion signal.
        view.hideLoading();
        Observable update = repository.applyStates(toRecords(items));
        Actions.EmptyAction nextAction = Actions.empty();
        Actions.ErrorNotImplementedAction errorAction = Actions.ERROR_NOT_IMPLEMENTED;
        Actions.EmptyAction completeAction = Actions.empty();
        disposables.add(Observable.subscribe(new ActionSubscriber(nextAction, errorAction, completeAction), update));
        view.finish();
    }

    /**
     * onLocationUpdated
     * {@inheritDoc}
     */
    @Override
    public void onLocationUpdated(final Location data) {
        location = data;
    }

    /**
     * openDamageEditorAt
     * {@inheritDoc}
     */
    @Override
    public void openDamageEditorAt(final int status) {
        // Only stores the value; it is read later, when intents, location updates and new records
        // are built.
        signalStrength = status;
    }

    /**
     * Copies the header, damage and photo references into a new DamageReport; toRecords and
     * SaveObserver.toRecord map in the other direction.
     */
    private DamageReport toDisplayItem(final TrackingRequest record) {
        final DamageReport current = new DamageReport();
        current.setDamageType(record.getHeader());
        current.setDamageEntries(record.getDamages());
        current.setSideDamages(record.getPhotos());
        return current;
    }

    /**
     * Keeps the order of the input; an empty input gives an empty list.
     */
    private List<TrackingRequest> toRecords(final List<DamageReport> items) {
        final List<TrackingRequest> records = new ArrayList<>();
        for (DamageReport item : items) {
            final TrackingRequest current = new TrackingRequest();
            current.setHeader(item.getDamageType());
            current.setDamages(item.getDamageEntries());
            current.setPhotos(item.getSideDamages());
            records.add(current);
        }
        return records;
    }

    /**
     * Receives the mapped option from lookupBarcode. It holds the view and the logger weakly, so a
     * pending lookup does not keep them alive; if the view is gone at completion, nothing happens.
     */
    final class SaveObserver extends Subscriber {
        private final WeakReference<InventoryOverviewView> contextRef;
        private final WeakReference<Logger> loggerRef;
        private ListOption result;
        private DamageReport currentitem;

        public SaveObserver(final InventoryOverviewView view, final Logger logger) {
            super();
            this.contextRef = new WeakReference<>(view);
            this.loggerRef = new WeakReference<>(logger);
        }

        @Override
        public final void onNext(final Object result) {
            // Later values overwrite earlier ones, so only the last one reaches onCompleted.
            setResult((ListOption) result);
        }

        @Override
        public final void onError(final Throwable e) {
            loggerRef.get().info("Error while processing barcode", e);
        }

        @Override
        public final void onCompleted() {
            InventoryOverviewView view = contextRef.get();
            if (view != null) {
                // Sort order 0 creates and stores a new record, 2 reloads with the scanned row
                // selected, and any other value shows loading.
                if (result.getSortOrder() == 0) {
                    currentitem = new DamageReport();
                    currentitem.setDamageType(buildRequest(result));
                    currentitem.setSideDamages(new ArrayList<>());
                    currentitem.setDamageEntries(new ArrayList<>());
                    // The new record has empty damage and photo lists. After storing it, errors
                    // are cleared and the list is reloaded without selection.
                    repository.updateStop(toRecord(currentitem));
                    view.showError(null);
                    loadItems(false);
                } else if (result.getSortOrder() == 2) {
                    loadItems(true);
                } else {
                    view.showLoading();
                }
            }
        }

        public final void setResult(final ListOption result) {
            this.result = result;
        }

        private TrackingRequest toRecord(final DamageReport item) {
            final TrackingRequest current = new TrackingRequest();
            current.setHeader(item.getDamageType());
            current.setDamages(item.getDamageEntries());
            current.setPhotos(item.getSideDamages());
            return current;
        }

        /**
         * New records are unsynced and open and get their id when first saved. The label
         * becomes the registration number and the hint the driver name.
         */
        public final YardInventoryRecord buildRequest(final ListOption option) {
            // The status and location are read when the stream completes, so they reflect the
            // presenter's state at that moment and not at scan time.
            final YardInventoryRecord item = new YardInventoryRecord()
                    .setDriverName(option.getHint())
                    .setRegistrationNumber(option.getLabel())
                    .setSynced(false)
                    .setClosed(false)
                    .setInventoryId(null)
                    .setStatus(signalStrength);
            // With status 2, the coordinates come from the current location, or stay null when no
            // location has arrived.
            if (signalStrength == 2) {
                item.setLatitude(location != null ? Double.valueOf(location.getLatitude()) : null)
                    .setLongitude(location != null ? Double.valueOf(location.getLongitude()) : null);
            }
            return item;
        }
    }

    /**
     * Builds its own list from each TrackingRequest emitted by loadStops. On completion it marks
     * the selected row, replaces the presenter's list and passes it to the view with the unsynced
     * and synced counts. Errors are only logged, so the view keeps its previous list.
     */
    class ListObserver extends Subscriber {
        private final List<DamageReport> items = new ArrayList<>();
        private boolean selectOnLoad = false;

        @Override
        public void onNext(final Object option) {
            addRecord((TrackingRequest) option);
        }

        ListObserver(final boolean selectOnLoad) {
            this.selectOnLoad = selectOnLoad;
        }

        @Override
        public void onCompleted() {
            markSelected(items);
            InventoryPresenter.this.items = items;
            // E.g. 5 items, 2 of them with unsynced headers, give counts of 2 and 3; an item with
            // a null header counts as synced.
            view.showInventories(items, countUnsynced(), countSynced());
        }

        @Override
        public void onError(final Throwable e) {
            logger.info("Error loading yard inventory list! ", e);
        }

        private int countUnsynced() {
            int unsynced = 0;
            for (DamageReport damage : items) {
                if (null != damage.getDamageType()) {
                    if (!damage.getDamageType().isSynced()) {
                        unsynced++;
                    }
                }
            }
            return unsynced;
        }

        private int countSynced() {
            return items.size() - countUnsynced();
        }

        public void addRecord(final TrackingRequest record) {
            items.add(toDisplayItem(record));
        }

        /**
         * With selectOnLoad, every item is marked invalid except those whose registration number
         * equals lastBarcode. The index of the last match goes to removeItemAt, or -1 when nothing
         * matches. lastBarcode is cleared in every case, so later reloads select nothing.
         */
        private void markSelected(final List<DamageReport> items) {
            int current = -1;
            if (selectOnLoad) {
                for (DamageReport item : items) {
                    item.setValid(false);
                    if (item.getDamageType() != null
                            && lastBarcode.equals(item.getDamageType().getRegistrationNumber())) {
                        item.setValid(true);
                        current = items.indexOf(item);
                    }
                }
                view.removeItemAt(current);
            }
            lastBarcode = "";
        }
    }

}

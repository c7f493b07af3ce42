/*
 * Turns scanned barcodes into navigation and keeps a container list current for a TourListView. A
 * scan first goes to the package service, and the result status decides the next step. That step
 * may open package details, offer choices, or fall through to an order lookup and then a container
 * lookup; helper callback classes call back into the package-private methods here. When several
 * matches exist, a selection activity starts with request code 1, 2 or 3, and handleResult resumes
 * the chain with the chosen id. Container menu actions subscribe, unsubscribe, release or open
 * containers, and list reloads merge every registered item source in refreshItems.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;

import app.core.PackageService.PackageItemView;
import app.core.PackageService.PackageResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import rx.Scheduler;

public class BarcodeScanPresenter extends BasePresenter4<TourListView> implements SelectableListView {
    /**
     * Schedulers used only by refreshItems: this provider drives subscribeOn, observeSchedulers
     * drives observeOn.
     */
    private final SubscribeSchedulerProvider subscribeSchedulers;
    private final ObserveSchedulerProvider observeSchedulers;

    private final Providers dataSource;
    private final PageListService containerRepository;
    private final PackageService packageRepository;

    /**
     * One slot per kind of async request; each is passed to ResourceCloser.closeAll before being
     * reassigned, and onCancel closes all four. packageSubscription serves both scans and package
     * selections, while containerSubscription is shared by container selection, subscribe and
     * unsubscribe.
     */
    private Subscription2 packageSubscription;
    private Subscription2 containerSubscription;
    private Subscription2 releaseSubscription;
    private Subscription2 listSubscription;

    /**
     * Loaders registered through addItemSource; refreshItems calls load on each one, in insertion
     * order, on every reload.
     */
    private final List<BaseLoader2> itemSources = new ArrayList<>();
    /**
     * Shared by the three play*Sound3 methods at volume 100 on the music stream; released in
     * onCancel.
     */
    private final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

    public BarcodeScanPresenter(TourListView view, Providers dataSource, SubscribeSchedulerProvider subscribeSchedulers, ObserveSchedulerProvider observeSchedulers) {
        super(BarcodeScanPresenter.class.getName(), view);
        this.dataSource = dataSource;
        this.subscribeSchedulers = subscribeSchedulers;
        this.observeSchedulers = observeSchedulers;
        // Both repositories are fetched from dataSource once, here, and kept for the presenter's
        // lifetime.
        containerRepository = this.dataSource.getIndex();
        packageRepository = this.dataSource.getWriter();
    }

    @Override
    public void onRestoreState(Bundle outState) {
        super.onRestoreState(outState);
        // Restoring re-sorts the view's items with a fresh StatusComparator.
        view.sortItems(createComparator(), false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registers on the default EventBus here and unregisters in onStart, then reloads at once;
        // while registered, each of the four onEvent overloads triggers another reload.
        EventBus.getDefault().register(this);
        refreshItems();
    }

    @Override
    public void onStart() {
        EventBus.getDefault().unregister(this);
        super.onStart();
    }

    @Override
    public void onCancel() {
        // Closes every subscription slot and frees the tone generator before the base class
        // cancels.
        ResourceCloser.closeAll(containerSubscription, releaseSubscription, packageSubscription, listSubscription);
        tone.release();

        super.onCancel();
    }

    @Override
    public void handleResult(int requestCode, int resultCode, Intent data) {
        // Request codes match the launchers: 1 is package selection, 2 order selection, 3
        // container selection. A non-OK result or an unknown code does nothing.
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK reply is expected to carry extras with both the chosen "id" and
                    // the original "barcode".
                    final long selected = data.getExtras().getLong("id");
                    selectPackage(data.getExtras().getString("barcode"), selected);
                }
                break;
            }
            case 2: {
                if (resultCode == RESULT_OK) {
                    final long selected = data.getExtras().getLong("id");
                    selectOrder(data.getExtras().getString("barcode"), selected);
                }
                break;
            }
            case 3: {
                if (resultCode == RESULT_OK) {
                    final long selected = data.getExtras().getLong("id");
                    selectContainer(data.getExtras().getString("barcode"), selected);
                }
                break;
            }
        }
    }

    /**
     * Each bus event type only logs and reloads the list; the payload is not used.
     */
    public void onEvent(ContainerDescription result) {
        logger.debug("Event {} received.", result);
        refreshItems();
    }

    public void onEvent(OrderStopGroup result) {
        logger.debug("Event {} received.", result);
        refreshItems();
    }

    public void onEvent(StopGroup result) {
        logger.debug("Event {} received.", result);
        refreshItems();
    }

    public void onEvent(StopCollection result) {
        logger.debug("Event {} received.", result);
        refreshItems();
    }

    @Override
    public void onBarcode(ScanEvent event) {
        final String barcode = event.getBarcode();
        logger.info("Action 'BARCODE_SCANNED' performed ({}).", event);

        // The previous package request's subscription is closed before the new one is stored in
        // the same field.
        ResourceCloser.closeAll(packageSubscription);
        final Single<PackageResult> packageAction = packageRepository.findPackages(barcode);
        final ScanActionObserver pkgSubscriber = new ScanActionObserver();
        // onStart is called by hand before subscribing, and ObserverSubscriber adapts the
        // observer; its onCompleted then routes by result status.
        pkgSubscriber.onStart();
        packageSubscription = packageAction.subscribe(new ObserverSubscriber<>(pkgSubscriber));
    }

    private void launchPackageSelection(String barcode, List<PackageItemView> pkgs) {
        // Copies package ids in list order for the "ids" extra; e.g. packages 7 and 9 give [7, 9].
        // The screen's answer returns through handleResult with code 1.
        long[] ids = new long[pkgs.size()];
        for (int idx = 0; idx < pkgs.size(); idx++) {
            ids[idx] = pkgs.get(idx).getPackageId();
        }
        logger.info("Action 'SCANNED_PACKAGE_SELECTION' for packages {} performed.", Arrays.toString(ids));
        final Intent intent = new Intent(view.getContext(), ScannedPackageSelectionActivity.class)
                .putExtra("ids", ids)
                .putExtra("barcode", barcode);
        view.startActivityForResult(intent, 1);
    }

    private void selectPackage(String barcode, long pkg) {
        logger.info("Package {} selected for barcode {}.", pkg, barcode);

        ResourceCloser.closeAll(packageSubscription);
        // Unlike onBarcode, this asks the service to process the chosen package for the barcode;
        // the result goes through the same status routing in ScanActionObserver.
        final Single<PackageResult> packageAction = packageRepository.processPackage(barcode, pkg);
        final ScanActionObserver pkgSubscriber = new ScanActionObserver();
        pkgSubscriber.onStart();
        packageSubscription = packageAction.subscribe(new ObserverSubscriber<>(pkgSubscriber));
    }

    private void lookupBarcode(String barcode) {
        // Second step of the chain, reached on status 0: the barcode is tried as an order, and
        // PackageLookupCallback forwards to order selection or on to the container lookup.
        final OrderProcessor processor = new OrderProcessor();
        processor.processBarcode(barcode, new PackageLookupCallback(this, barcode));
    }

    void launchOrderSelection(String barcode, List<Long> orders) {
        logger.info("Action 'SCANNED_ORDER_SELECTION' for orders {} performed.", Arrays.toString(PrimitiveListUtils.toLongArray(orders)));
        final Intent intent = new Intent(view.getContext(), ScannedItemSelectionActivity.class)
                .putExtra("ids", PrimitiveListUtils.toLongArray(orders))
                .putExtra("barcode", barcode);
        view.startActivityForResult(intent, 2);
    }

    void selectOrder(String barcode, long order) {
        logger.info("Order {} selected for barcode {}.", order, barcode);
        // The chosen order goes to a new OrderProcessor, and StopSelectionListener receives the
        // outcome along with this presenter and the barcode.
        final OrderProcessor processor = new OrderProcessor();
        processor.processOrder(order, new StopSelectionListener(this, barcode));
    }

    void lookupContainer(String barcode) {
        // Last step of the chain; ContainerActionCallback2 plays a tone, then reports the barcode
        // as unknown, opens a selection screen or selects the single match.
        final ContainerFinder processor = new ContainerFinder();
        processor.findContainer(barcode, new ContainerActionCallback2(this, barcode));
    }

    void launchContainerSelection(String barcode, List<Long> containers) {
        logger.info("Action 'SCANNED_CONTAINER_SELECTION' for container {} performed.", Arrays.toString(PrimitiveListUtils.toLongArray(containers)));
        final Intent intent = new Intent(view.getContext(), ContainerSelectionActivity.class)
                .putExtra("ids", PrimitiveListUtils.toLongArray(containers))
                .putExtra("barcode", barcode);
        view.startActivityForResult(intent, 3);
    }

    void selectContainer(String barcode, long container) {
        logger.info("Container {} selected for barcode {}.", container, barcode);
        ResourceCloser.closeAll(containerSubscription);
        // Lists the container's pages; ContainerSubscribedCallback opens the container, marked in
        // process when the list is non-empty, and SubscribeErrorCallback handles failures. Because
        // containerSubscription is shared, this closes a running subscribe or unsubscribe.
        containerSubscription = containerRepository.listPagesAsync(container).subscribe(new ContainerSubscribedCallback(this, container), new SubscribeErrorCallback(this, container));
    }

    @Override
    public void openItem(BaseItem item) {
        // Only type 0 items get a menu; any other type is ignored. The chosen action comes back
        // through setStatus with a SelectionData holding just this item.
        switch (item.getType()) {
            case 0: {
                final ContainerActionParams params = new ContainerActionParams()
                        .setContainerId(item.getId())
                        .setMode(item.getType())
                        .setStatus(item.getFlags());

                final List<ChoiceItem> menu = new ContainerActionProvider().buildActionsWithContent(params);
                view.showItems(item.getName(), menu, new SelectionData(Collections.<BaseItem>singletonList(item)));

            }
            break;
        }
    }

    /**
     * Carries a package result as dialog data from showPackageChoices to the view; setFilter casts
     * it back and reads its first item.
     */
    static class PackageResultHolder implements DialogEvent {

        private final PackageResult packageResult;

        public PackageResultHolder(PackageResult result) {
            this.packageResult = result;
        }
    }

    /**
     * Dialog payload holding the items a menu acts on; setStatus uses its size to choose single or
     * bulk handling.
     */
    static class SelectionData implements DialogEvent {
        private final List<BaseItem> items;

        public SelectionData(List<BaseItem> items) {
            this.items = items;
        }
    }

    @Override
    public void setItems(List<BaseItem> vals) {
        // An empty selection hides the bulk options; otherwise each item becomes a
        // ContainerActionParams from its id, type and flags, and one combined bulk menu is shown.
        if (vals.isEmpty()) {
            view.showContent();
            view.hideOptions();
        } else {
            final List<ContainerActionParams> params = new ArrayList<>();
            for (BaseItem val : vals) {
                params.add(new ContainerActionParams()
                        .setContainerId(val.getId())
                        .setMode(val.getType())
                        .setStatus(val.getFlags()));
            }
            final List<ChoiceItem> menu = new ContainerActionProvider().buildBulkActions(params);
            view.showFilters(menu, new SelectionData(vals));
        }
    }

    @Override
    public void selectItem(BaseItem item) {
        // Flags value 1 opens the container as in process; any other value opens it as not in
        // process.
        openContainer(item.getId(), item.getFlags() == 1);
    }

    @Override
    public String titleOf(BaseItem item) {
        // Flags 2 and 3 get the already-processed hint; every other value yields null.
        return item.getFlags() == 2 || item.getFlags() == 3 ?
                getString(R.string.terminal_view_hint_operation_list_already_processed) :
                null;
    }

    @Override
    public void setStatus(int status, DialogEvent data) {
        // The cast expects data built by openItem or setItems. More than one item goes to bulk
        // handling; otherwise onContainerAction reads index 0, so the list needs at least one
        // item.
        final SelectionData cd = (SelectionData) data;
        if (cd.items.size() > 1) {
            handleMultiContainerAction(status, cd);
        } else {
            onContainerAction(status, cd);
        }
    }

    private void onContainerAction(int action, SelectionData selected) {
        final BaseItem item = selected.items.get(0);
        // Checks the five menu ids in turn; an id matching none does nothing. Singleton lists let
        // one container reuse the bulk subscribe, unsubscribe and release methods.
        if (action == R.id.action_container_content) {
            openContainer(item.getId(), item.getFlags() == 1);
        } else if (action == R.id.action_container_subscribe) {
            subscribeContainers(Collections.singletonList(item.getId()));
        } else if (action == R.id.action_container_unsubscribe) {
            unsubscribeContainers(Collections.singletonList(item.getId()));
        } else if (action == R.id.action_container_details) {
            // The MainNavigator details intent gets the container id under "id".
            final Intent intent = MainNavigator.Instance.containerDetail(view.getContext());
            intent.putExtra("id", item.getId());
            view.startActivity(intent);
        } else if (action == R.id.action_container_request_release) {
            releaseContainers(Collections.singletonList(item.getId()), item.getFlags() == 1);
        }
    }

    private void subscribeContainers(List<Long> ids) {
        ResourceCloser.closeAll(containerSubscription);
        // listPagesForIdsAsync is the subscribe request; SubscribeObserver shows content and
        // reloads the list when it completes.
        final Single<List<Long>> subscribeAction = containerRepository.listPagesForIdsAsync(ids);
        final Subscriber subscriber = new SubscribeObserver(this);
        subscriber.onStart();
        containerSubscription = subscribeAction.subscribe(new ObserverSubscriber<>(subscriber));
    }

    private void unsubscribeContainers(List<Long> ids) {
        ResourceCloser.closeAll(containerSubscription);
        // listChildPagesForIdsAsync is the unsubscribe request; UnsubscribeObserver reloads the
        // list when it completes.
        final Single<List<Long>> unsubscribeAction = containerRepository.listChildPagesForIdsAsync(ids);
        final UnsubscribeObserver subscriber = new UnsubscribeObserver(this);
        subscriber.onStart();
        containerSubscription = unsubscribeAction.subscribe(new ObserverSubscriber<>(subscriber));
    }

    private void handleMultiContainerAction(int action, SelectionData selected) {
        final List<BaseItem> items = selected.items;
        if (action == R.id.action_container_subscribe) {
            final List<Long> subscriptions = new ArrayList<>();
            for (BaseItem item : items) {
                subscriptions.add(item.getId());
            }
            subscribeContainers(subscriptions);
        } else if (action == R.id.action_container_unsubscribe) {
            final List<Long> subscriptions = new ArrayList<>();
            for (BaseItem item : items) {
                subscriptions.add(item.getId());
            }
            unsubscribeContainers(subscriptions);
        } else if (action == R.id.action_container_request_release) {
            // The batch counts as in process when any item has flags 1; e.g. flags 0, 1, 0 give
            // true.
            final List<Long> unsub = new ArrayList<>();
            boolean inProcess = false;
            for (BaseItem item : items) {
                inProcess |= item.getFlags() == 1;
                unsub.add(item.getId());
            }
            releaseContainers(unsub, inProcess);
        }
    }

    private void releaseContainers(List<Long> ids, boolean inProcess) {
        ResourceCloser.closeAll(releaseSubscription);
        // Release runs through the reader's checkAsync and ActionResultHandler gets the ids and
        // the in-process flag; its own slot keeps it from closing a running subscribe.
        releaseSubscription = dataSource.getReader().checkAsync(ids).subscribe(new ActionResultHandler(this, ids, inProcess));
    }

    @Override
    public boolean isItemEnabled(int action) {
        // Only the set-filter action is enabled, and asking about it also hides the progress
        // indicator.
        if (action == R.id.terminal_action_set_filter) {
            view.hideProgress();
            return true;
        }
        return false;
    }

    @Override
    public void setFilter(DialogEvent data) {
        // Opens the held result's first package, putting its getDeadline value under "id", just as
        // ScanActionObserver's detail openers do.
        final PackageItemView pkg = ((PackageResultHolder) data).packageResult.getItems().get(0);
        final Intent intent = new Intent(view.getContext(), OrderDetailActivity2.class)
                .putExtra("id", pkg.getDeadline())
                .putExtra("packageId", pkg.getPackageId())
                .putExtra("inProcess", pkg.isProcessed());
        view.startActivity(intent);
    }

    @Override
    public void deselectAll() {
        // Only traces the call; nothing else happens.
        logger.trace("onContainerNotFoundAcknowledged");
    }

    void openContainer(long id, boolean inProcess) {
        // Common target of selectItem, the content menu action and ContainerSubscribedCallback.
        final Intent intent = new Intent(view.getContext(), OrderDetailActivity2.class)
                .putExtra("id", id)
                .putExtra("inProcess", inProcess);
        view.startActivity(intent);
    }

    private Comparator<BaseItem> createComparator() {
        return new StatusComparator();
    }

    /**
     * Keeps the single PackageResult from onNext and acts on it only in onCompleted; an error is
     * logged and no routing follows.
     */
    class ScanActionObserver extends Subscriber<PackageResult> {

        /**
         * Set by onNext and read by every routing helper below.
         */
        public PackageResult result;

        private ScanActionObserver() {
        }

        @Override
        public void onError(Throwable e) {
            logger.error("Package lookup for scanned barcode failed.", e);
        }

        @Override
        public void onCompleted() {
            // Status 0 continues with an order lookup, 1 shows choices, 2 and 3 open the first
            // package, 4 opens package selection, and 5 refreshes the view; any other status does
            // nothing.
            switch (result.getStatus()) {
                case 0:
                    lookupScanned();
                    break;
                case 1:
                    showPackageChoices();
                    break;
                case 2:
                    openPackageDetails();
                    break;
                case 3:
                    openPackageInfo();
                    break;
                case 4:
                    chooseMultiplePackages();
                    break;
                case 5:
                    goHome();
                    break;
            }
        }

        private void goHome() {
            view.refresh6();
        }

        private void openPackageDetails() {
            // Statuses 2 and 3 build the same intent from item 0, so such a result must hold at
            // least one item.
            final PackageItemView pkg = result.getItems().get(0);
            final Intent intent = new Intent(view.getContext(), OrderDetailActivity2.class)
                    .putExtra("id", pkg.getDeadline())
                    .putExtra("packageId", pkg.getPackageId())
                    .putExtra("inProcess", pkg.isProcessed());
            view.startActivity(intent);
        }

        private void showPackageChoices() {
            view.openItem(result.getBarcode(), new PackageResultHolder(result));
        }

        private void lookupScanned() {
            lookupBarcode(result.getBarcode());
        }

        private void openPackageInfo() {
            final PackageItemView pkg = result.getItems().get(0);
            final Intent intent = new Intent(view.getContext(), OrderDetailActivity2.class)
                    .putExtra("id", pkg.getDeadline())
                    .putExtra("packageId", pkg.getPackageId())
                    .putExtra("inProcess", pkg.isProcessed());
            view.startActivity(intent);
        }

        private void chooseMultiplePackages() {
            // Status 4 passes every item to the selection screen, whose answer returns through
            // handleResult with code 1.
            launchPackageSelection(result.getBarcode(), result.getItems());
        }

        @Override
        public void onNext(PackageResult packageResult) {
            setResult(packageResult);
        }

        public void setResult(PackageResult result) {
            this.result = result;
        }
    }

    /**
     * Returns this for chaining; a loader added later takes part from the next refreshItems.
     */
    public BarcodeScanPresenter addItemSource(BaseLoader2 loader) {
        itemSources.add(loader);
        return this;
    }

    void refreshItems() {
        // Collects each loader's load() result into a raw list, then closes the previous list
        // subscription before building the new pipeline.
        List observables = new ArrayList<>();
        for (BaseLoader2 itemSource : itemSources) {
            observables.add(itemSource.load());
        }
        ResourceCloser.closeAll(listSubscription);
        // merge all item sources, observe them on one scheduler and subscribe on the other
        Observable sources = Observable.create(new OnSubscribeFromIterable(observables));
        Observable merged;
        // A scalar source takes a flat-map shortcut with the identity function; any other source
        // is lifted through OperatorMerge, so items from all loaders arrive interleaved.
        if (sources.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable scalar = (ScalarSynchronousObservable) sources;
            UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
            merged = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(scalar, identity));
        } else {
            OperatorMerge mergeOperator = OperatorMerge.Holder.INSTANCE;
            merged = Observable.create(new OnSubscribeLift(sources.onSubscribe, mergeOperator));
        }
        Scheduler observeScheduler = observeSchedulers.getScheduler();
        // Non-scalar streams are observed through OperatorObserveOn with an RxRingBuffer.SIZE
        // buffer; scalar ones are rescheduled directly.
        int bufferSize = RxRingBuffer.SIZE;
        Observable observed;
        if (merged instanceof ScalarSynchronousObservable) {
            observed = ((ScalarSynchronousObservable) merged).scalarScheduleOn(observeScheduler);
        } else {
            OperatorObserveOn observeOn = new OperatorObserveOn<>(observeScheduler, bufferSize);
            observed = Observable.create(new OnSubscribeLift(merged.onSubscribe, observeOn));
        }
        Scheduler subscribeScheduler = subscribeSchedulers.getScheduler();
        // Subscription moves to the subscribe scheduler the same way, and ItemCollector receives
        // the merged items for this presenter.
        Observable subscribed = observed instanceof ScalarSynchronousObservable
                ? ((ScalarSynchronousObservable) observed).scalarScheduleOn(subscribeScheduler)
                : Observable.create(new OperatorSubscribeOn(observed, subscribeScheduler));
        listSubscription = Observable.subscribe(new ItemCollector(this), subscribed);
    }

    /**
     * The three tones give feedback on container lookups: this short beep for one match, the
     * warning tone for several, the negative tone for none; the second argument is the duration in
     * milliseconds.
     */
    final void playPositiveSound3() {
        logger.debug("playPositiveSound()");
        tone.startTone(ToneGenerator.TONE_PROP_BEEP, 50);
    }

    final void playNegativeSound3() {
        logger.debug("playNegativeSound()");
        tone.startTone(92, 1500);
    }

    final void playWarningSound3() {
        logger.debug("playWarningSound()");
        tone.startTone(53, 150);
    }

}

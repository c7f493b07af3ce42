/*
 * Runs the preview screen for one stop: it loads the stop header and its order rows, turns barcode
 * scans into package actions, and routes the user's menu and dialog choices to follow-up screens.
 * A scan goes through packageService, then PackageScanCallback, then ScanResultHandler, which
 * branches on the result status; depending on the status it highlights a package here, shows a
 * dialog, or opens a selection or detail screen. Selection screens are started with request codes
 * 1 to 4, and onActivityResult picks up each one. pendingPackageId and pendingOrderId are the
 * shared selection state: scans and setFilter write them, and toOrderItem and toTaskItem read them
 * whenever refreshDisplay rebuilds the list. Each subscription is closed before it is replaced, so
 * only the newest load or scan delivers to the view.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StopPreviewPresenter extends BasePresenter<OrderView> implements StopListView {
    /**
     * refreshDisplay runs its loads on this provider's scheduler and delivers them on
     * observeSchedulerProvider's scheduler.
     */
    private final SubscribeSchedulerProvider subscribeSchedulerProvider;
    private final ObserveSchedulerProvider observeSchedulerProvider;

    /**
     * Compared with event keys and with a package's getOrderId() to decide whether a change or a
     * scan concerns this stop.
     */
    final long stopId;
    /**
     * Order to highlight in the list; -1 means none, as set by resetSelection.
     */
    long pendingOrderId;
    /**
     * Compared with each scanned package's getDeadline() to decide whether a scan can be handled
     * on this screen or only shown as a dialog.
     */
    private final long scanOwnerId;
    /**
     * Holds at most one running scan; onBarcode and selectPackage close it before starting
     * another.
     */
    private Subscription2 scanSubscription;
    private Subscription2 stopSubscription;
    private Subscription2 ordersSubscription;
    private final StopActionRequest actionRequest;
    private final DataProvider dataProvider;

    /**
     * Set to true whenever setFilter or openPackage records a selection.
     */
    boolean selectionChanged;
    private long pendingPackageId;
    /**
     * Scan result passed in at construction; cancelPendingAction replays it once and then clears
     * it.
     */
    private PackageService.PackageResult pendingResult = null;
    private final RecordSource recordSource;
    private final PackageService packageService;
    /**
     * Shared by the three sound methods; plays on the music stream at volume 100.
     */
    private final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);

    /**
     * packageService comes from recordSource, so scans and list loads use the same record source.
     */
    StopPreviewPresenter(final OrderView view, final long scanOwnerId, final long stopId,
                         final PackageService.PackageResult pendingResult,
                         final RecordSource recordSource, final StopActionRequest actionRequest,
                         final SubscribeSchedulerProvider subscribeSchedulerProvider,
                         final ObserveSchedulerProvider observeSchedulerProvider,
                         final DataProvider dataProvider) {
        super(StopPreviewPresenter.class.getName(), view);
        this.stopId = stopId;
        this.scanOwnerId = scanOwnerId;
        this.pendingResult = pendingResult;
        this.actionRequest = actionRequest;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
        this.observeSchedulerProvider = observeSchedulerProvider;
        this.dataProvider = dataProvider;
        this.recordSource = recordSource;
        this.packageService = recordSource.newSearchBuilder();
    }

    @Override
    public RangeLimits getFilter() {
        // Packs the selection into RangeLimits with the package id as the lower bound and the
        // order id as the upper bound; setFilter reads them back in the same order, so a round
        // trip restores both ids.
        return new RangeLimits().setLowerBound(pendingPackageId).setUpperBound(Long.valueOf(pendingOrderId));
    }

    @Override
    public void setFilter(final RangeLimits filterValues) {
        pendingPackageId = filterValues.getLowerBound();
        pendingOrderId = filterValues.getUpperBound();
        // The selection counts as changed unless both ids are -1; for example (5, -1) sets the
        // flag, while (-1, -1) leaves it as it was.
        if (pendingPackageId != -1 || pendingOrderId != -1) {
            selectionChanged = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().register(this);
        refreshDisplay();
    }

    @Override
    public void onStart() {
        EventBus.getDefault().unregister(this);
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Closes all three subscriptions so no late load or scan result reaches a view that is
        // being destroyed.
        ResourceCloser.closeAll(scanSubscription, stopSubscription, ordersSubscription);
        view.setFooter((ListItem2) null);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request codes match the launches: 1 comes from setOrdersStatus, 2 from the package
        // status and unload screens, 3 from launchPackageSelection and 4 from scanOrderSelection.
        switch (requestCode) {
            case 1:
                // Request 1 passes result codes 1 and 2 through unchanged, while request 2 maps 2
                // to 1 and 3 to 2; any other result code only reloads the view.
                if (resultCode == 1) {
                    view.finishWithResult(1);
                } else if (resultCode == 2) {
                    view.finishWithResult(2);
                } else {
                    view.refresh2();
                }
                // Empties the holder that setOrdersStatus filled before launching, so the pending
                // update lives only for that one round trip.
                ApiHolder.getInstance().clear();
                break;
            case 2:
                if (resultCode == 2) {
                    view.finishWithResult(1);
                } else if (resultCode == 3) {
                    view.finishWithResult(2);
                } else {
                    view.refresh2();
                }
                // Resets the store that setPackageStatus or the unload action filled before
                // launching request 2.
                StoreHolder.get().reset();
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // With RESULT_OK the selection screen returns the chosen "id" and "barcode";
                    // this code reads them without checking that data is non-null.
                    final long id = data.getExtras().getLong("id");
                    final String barcode = data.getExtras().getString("barcode");
                    // Sends the chosen package back through the scan pipeline as a processPackage
                    // call.
                    selectPackage(barcode, id);
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK) {
                    final long id = data.getExtras().getLong("id");
                    final String barcode = data.getExtras().getString("barcode");
                    selectOrder(barcode, id);
                } else if (resultCode == 2) {
                    view.finish();
                }
                break;
        }
    }

    @Override
    public void onBarcode(final ScanEvent barcodeScanEvent) {
        logger.info("Action 'BARCODE_SCANNED' performed ({}).", barcodeScanEvent);
        // A new scan clears the previous highlight before its own result is handled.
        resetSelection();
        // Cancels a scan that is still running so that its result cannot arrive after this one.
        ResourceCloser.closeAll(scanSubscription);
        final Single<PackageService.PackageResult> result = packageService.findPackages(
                barcodeScanEvent.getBarcode());
        final Subscriber callback = new PackageScanCallback();
        // onStart is called by hand to start the callback's timer before the subscription begins.
        callback.onStart();
        scanSubscription = result.subscribe(new ObserverSubscriber(callback));
    }

    private void resetSelection() {
        // The footer shows only a selected package (see showPackageDialog), so it needs clearing
        // only when a package id is set.
        if (pendingPackageId != -1) {
            view.setFooter((ListItem2) null);
        }
        pendingPackageId = -1;
        pendingOrderId = -1;
    }

    private void launchPackageSelection(final String barcode,
                                        final List<PackageService.PackageItemView> packages) {
        // Copies each candidate's package id into a primitive array so it can travel as an intent
        // extra; the screen's answer returns as request 3.
        final long[] ids = new long[packages.size()];
        for (int i = 0; i < packages.size(); i++) {
            ids[i] = packages.get(i).getPackageId();
        }
        logger.info("Action 'SCANNED_PACKAGE_SELECTION' for packages {} performed.", Arrays.toString(ids));
        final Intent intent = new Intent(view.getContext(), ScannedPackageSelectionActivity.class)
                .putExtra("ids", ids)
                .putExtra("barcode", barcode);
        view.launchIntentForResult(intent, 3);
    }

    /**
     * Uses the same callback pipeline as onBarcode, but asks packageService to process the chosen
     * id, and it keeps the current selection.
     */
    private void selectPackage(final String barcode, final long packageId) {
        logger.info("Package {} selected for barcode {}.", packageId, barcode);
        ResourceCloser.closeAll(scanSubscription);
        final Single<PackageService.PackageResult> result =
                packageService.processPackage(barcode, packageId);
        final Subscriber callback = new PackageScanCallback();
        callback.onStart();
        scanSubscription = result.subscribe(new ObserverSubscriber(callback));
    }

    private void openPackage(final PackageService.PackageItemView packageItem,
                             final PackageService.PackageResult scanResult) {
        // A package on this stop is highlighted in place by setting pendingPackageId and reloading
        // the list; selectionChanged marks the change.
        if (packageItem.getOrderId() == stopId) {
            pendingPackageId = packageItem.getPackageId();
            view.clearSections();
            selectionChanged = true;
            refreshDisplay();
        } else {
            // For a package on another stop, a two-screen back stack is built: the order detail
            // goes at the bottom and the stop detail on top, so Back from the stop detail lands on
            // the order detail. Both screens receive getDeadline() as "id".
            final Intent stopIntent = new Intent(view.getContext(), OrderDetailActivity2.class)
                    .putExtra("id", packageItem.getDeadline())
                    .putExtra("packageId", packageItem.getPackageId())
                    .putExtra("inProcess", packageItem.isProcessed());
            final Intent packageIntent = new Intent(view.getContext(), StopDetailActivity.class)
                    .putExtra("id", packageItem.getDeadline())
                    .putExtra("stopId", packageItem.getOrderId())
                    .putExtra("scanResult", buildScanResult(scanResult))
                    .putExtra("inProcess", packageItem.isProcessed());
            TaskStackBuilder.create(view.getContext())
                    .addNextIntent(stopIntent)
                    .addNextIntent(packageIntent)
                    .startActivities();
        }
    }

    private ContentList buildScanResult(final PackageService.PackageResult scanResult) {
        // Copies the barcode, status and items into a ContentList, which the stop detail screen
        // receives as its "scanResult" extra.
        return new ContentList()
                .setBarcode(scanResult.getBarcode())
                .setStatus(scanResult.getStatus())
                .setItems(scanResult.getItems());
    }

    private void showPackageDialog(final PackageService.PackageItemView packageItem, final String barcode) {
        // Puts a footer row on the view for the scanned package; clicks on it go to an
        // ItemClickListener2 bound to this presenter and the package.
        final String status =
                DetailResources.StatusTextResources.getText(view.getContext(), 0, "1");
        final Drawable drawableIcon = view.getContext().getResources().getDrawable(R.drawable.ic_package_large);
        final ListItem2 content =
                new ListItem2(packageItem.getPackageId(), packageItem.getSequence(), barcode, status, null, drawableIcon,
                        new ItemClickListener2(this, packageItem));
        view.setFooter(content);
    }

    private void askPackageAction(final PackageService.PackageItemView packageItem, final String barcode) {
        // Offers the default package actions in a section titled with the barcode; the package
        // travels along in a PackageItemAction, which is what insertItemAt casts its data to.
        final List<ChoiceItem> content = new PackageActionProvider().getDefaultActions();
        view.replaceSection(barcode, content, new PackageItemAction(packageItem));
    }

    /**
     * Stores a SyncManager carrying the ids in StoreHolder before launching OrderSelectionActivity
     * as request 2; onActivityResult resets the store afterwards.
     */
    void setPackageStatus(final List<Long> selectedIds, final int deliveryType) {
        logger.info("Action 'SET_PACKAGE_STATUS' performed.");
        final RecordStore packageStoreUpdate = new SyncManager(new ItemRepositoryImpl());
        packageStoreUpdate.setIds(selectedIds);
        StoreHolder.get().store(packageStoreUpdate);
        final Intent intent = new Intent(view.getContext(), OrderSelectionActivity.class);
        intent.putExtra("ids", PrimitiveListUtils.toLongArray(selectedIds));
        intent.putExtra("packageType", deliveryType);
        view.launchIntentForResult(intent, 2);
    }

    private void lookupBarcode(final String barcode) {
        // Used for scan status 0: the barcode goes to OrderProcessor, and StopContentItemCallback
        // receives the outcome for this presenter.
        final StopContentItemCallback callback = new StopContentItemCallback(this, barcode);
        new OrderProcessor().processBarcode(barcode, callback);
    }

    /**
     * Lets the user pick one of several orders for the barcode; the pick comes back as request 4
     * and then goes to selectOrder.
     */
    void scanOrderSelection(final String barcode, final List<Long> selectedOrders) {
        logger.info("Action 'SCANNED_ORDER_SELECTION' for orders {} performed.",
                Arrays.toString(PrimitiveListUtils.toLongArray(selectedOrders)));
        final Intent intent = new Intent(view.getContext(), ScannedItemSelectionActivity.class)
                .putExtra("ids", PrimitiveListUtils.toLongArray(selectedOrders))
                .putExtra("barcode", barcode);
        view.launchIntentForResult(intent, 4);
    }

    void selectOrder(final String barcode, final long orderId) {
        logger.info("Order {} selected for barcode {}.", orderId, barcode);
        // Hands the chosen order to OrderProcessor; ContainerActionCallback handles the outcome
        // for this barcode.
        final ContainerActionCallback callback = new ContainerActionCallback(this, barcode);
        new OrderProcessor().processOrder(orderId, callback);
    }

    public void onEvent(final ContainerDescription event) {
        logger.debug("Event {} received.", event);
        // Reloads only when the changed container includes this stop, so changes to other stops
        // are ignored.
        if (event.getContainer().getStops().containsKey(stopId)) {
            refreshDisplay();
        }
    }

    public void onEvent(final StopGroup event) {
        logger.debug("Event {} received.", event);
        if (event.getChangedStops().containsKey(stopId)) {
            refreshDisplay();
        }
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, which this handler relies on because
     * it calls the view directly; the onEvent handlers go through refreshDisplay, which delivers
     * on the observe scheduler.
     */
    public void onEventMainThread(final StopCollection event) {
        logger.debug("Event {} received.", event);
        if (event.getStops().containsKey(stopId)) {
            view.showStopCancelled();
        }
    }

    public void onEvent(final OrderStopGroup event) {
        logger.debug("Event {} received.", event);
        if (event.getStops().containsKey(stopId)) {
            refreshDisplay();
        }
    }

    void refreshDisplay() {
        // Old loads are closed first so that a slow earlier load cannot overwrite newer data.
        ResourceCloser.closeAll(stopSubscription, ordersSubscription);
        stopSubscription = loadStopDescription()
                .subscribeOn(subscribeSchedulerProvider.getScheduler())
                .observeOn(observeSchedulerProvider.getScheduler())
                .subscribe(new StopHeaderLoadCallback(this));
        // The header and the order rows load as two independent streams; view.isActive() is passed
        // on as the automatic flag that toOrderItem uses for highlighting.
        final Observable<StopItem> stopItems = loadStopItems(view.isActive())
                .subscribeOn(subscribeSchedulerProvider.getScheduler())
                .observeOn(observeSchedulerProvider.getScheduler());
        ordersSubscription = Observable.subscribe(new StopContentLoadCallback(this), stopItems);
    }

    void cancelPendingAction() {
        // Replays the result through a fresh ScanResultHandler, so it produces the same sounds and
        // screens as a live scan. Clearing the field means a second call does nothing.
        if (pendingResult != null) {
            new ScanResultHandler().handleResult(pendingResult);
        }
        pendingResult = null;
    }

    private Single<StopDescriptionModel> loadStopDescription() {
        // Each update of the stop record is mapped by a DescriptionMapper bound to this presenter.
        return recordSource.observeRecord(stopId)
                .map(new DescriptionMapper(this));
    }

    private Observable<StopItem> loadStopItems(final boolean automatic) {
        // Queries this stop's records with the automatic flag and the "DISPLAY" key, then maps
        // each one with an ItemMapper7 that carries the same flag.
        return recordSource.queryRecords(stopId, automatic, "DISPLAY")
                .map(new ItemMapper7(this, automatic));
    }

    StopDescriptionModel toStopItem(final VehicleStatus stopRecord) {
        // The address is filled only when the brand field is non-empty; otherwise the header gets
        // an empty Address.
        final Address address =
                TextUtils.isEmpty(stopRecord.getBrand()) ? new Address() :
                        new Address().setPostalCode(stopRecord.getBrand())
                                .setContactName(stopRecord.getModel())
                                .setCode(stopRecord.getColor())
                                .setCity(stopRecord.getVehicleType())
                                .setStreet(stopRecord.getPlate())
                                .setNote(stopRecord.getOwnerName())
                                .setPhone(stopRecord.getSerialNumber())
                                .setLatitude(stopRecord.getLatitude())
                                .setLongitude(stopRecord.getLongitude());

        // A year of 0 shows the loading icon; any other year shows no type icon.
        final int typeIconRes =
                stopRecord.getYear() == 0 ? R.drawable.ic_loading_small : 0;

        final int statusIconRes =
                DetailResources.ShortcutIconResources.getIconResId(stopRecord.getRegistrationCode());

        final int workingStateIconRes =
                WorkingStateResources.getWorkingStateIconResId(1, stopRecord.getSeats());

        // No icon when there are no notes; with notes, the icon is green when doors equals 3 and
        // red otherwise.
        final int completionIconRes =
                TextUtils.isEmpty(stopRecord.getNotes()) ? 0 :
                        stopRecord.getDoors() == 3 ? R.drawable.ic_instruction_green : R.drawable.ic_instruction_red;

        return new StopDescriptionModel()
                .setTimestamp(stopRecord.getTimestamp())
                .setSecondaryCount(stopRecord.getDoors())
                .setStateCount(stopRecord.getMode())
                .setTitle(stopRecord.getEngineCode())
                .setTypeIconRes(typeIconRes)
                .setStatusIcon(statusIconRes).setWorkingStateIcon(workingStateIconRes)
                .setContainer(address)
                .setOrderMax(stopRecord.getSpeed() - stopRecord.getFuelLevel())
                .setOrderProgress(stopRecord.getBatteryLevel() + stopRecord.getFuelLevel())
                .setPackageMax(stopRecord.getWeight() - stopRecord.getWheelCount())
                .setPackageProgress(stopRecord.getCapacity() + stopRecord.getWheelCount())
                .setCompletionIconRes(completionIconRes);
    }

    StopItem toOrderItem(final RecordBuilder orderRecord, final boolean automatic) {
        final int type = orderRecord.getTypeCode();
        final String title = orderRecord.getName();
        final String state = orderRecord.getLabel();
        // The state icon is 0 when the record has no name.
        final int stateIcon =
                title == null ? 0 : DetailResources.OrderLoadingResources.getStatusIcon(title);
        // Flag is 1 when the name is present and not "0": "2" gives 1, while "0" or null gives 0.
        final int stopTypeFlag =
                orderRecord.getName() != null && !orderRecord.getName().equals("0") ? 1 : 0;
        // A row is highlighted when its timestamp matches the selected order. When not automatic,
        // it is also highlighted when the timestamp matches the record that recordSource resolves
        // from the selected package.
        final boolean highlighted = orderRecord.getTimestamp() == pendingOrderId
                || (!automatic && orderRecord.getTimestamp() == recordSource.resolveId(pendingPackageId));
        final Address address;

        // The address is built only when an author is present. Coordinates are added only when
        // metadata exists, using its min value as latitude and its max value as longitude.
        if (TextUtils.isEmpty(orderRecord.getAuthor())) {
            address = new Address();
        } else {
            final MeasurementSpec geoPointRecord = orderRecord.getMetadata();
            address = new Address().setPostalCode(orderRecord.getAuthor())
                    .setContactName(orderRecord.getTitle())
                    .setCode(orderRecord.getSummary())
                    .setCity(orderRecord.getImage())
                    .setStreet(orderRecord.getSource())
                    .setNote(orderRecord.getChecksum())
                    .setPhone(orderRecord.getCategory());
            if (geoPointRecord != null) {
                address.setLatitude(geoPointRecord.getMinValue()).setLongitude(geoPointRecord.getMaxValue());
            }
        }

        final StopItem item = new StopItem()
                .setTimestamp(orderRecord.getTimestamp())
                .setReference(String.valueOf(orderRecord.getUpdatedAt()))
                .setPackageMax(orderRecord.getHeight() - orderRecord.getWidth())
                .setPackageProgress(orderRecord.getDoneCount() + orderRecord.getWidth())
                .setProgressVisible(orderRecord.getHeight() > 0)
                .setChangeType(orderRecord.getWeight())
                .setType(type)
                .setItemCount(orderRecord.getVolume())
                .setLoadedCount(orderRecord.getPageCount())
                .setSubtitle(orderRecord.getToken())
                .setPriority(orderRecord.getPriority())
                .setLocation(address)
                .setExtras(ItemMapper5.buildSortedItems(dataProvider.getSettings(), orderRecord.getTags()))
                .setDescription(orderRecord.getDescription())
                .setStatusText(title)
                .setTitle(state)
                .setSkippedCount(orderRecord.getWidth())
                .setSortOrder(Integer.valueOf(orderRecord.getLevel()))
                .setStateIcon(stateIcon)
                .setTag(orderRecord.getUrl())
                .setStepCount(stopTypeFlag)
                .setScanned(highlighted);

        // Children are mapped only after the item is built, because toTaskItem reads the item's
        // type, sort order, count and step count. Each child also rewrites the item's note, so the
        // note left at the end comes from the last child.
        final List<PackageItem> items = new ArrayList<PackageItem>();
        for (ShipmentBuilder packageRecord : orderRecord.getChildren()) {
            items.add(toTaskItem(item, packageRecord));
        }

        item.setItems(items);
        return item;
    }

    private PackageItem toTaskItem(final StopItem item, final ShipmentBuilder packageRecord) {
        // Company and contact stay null unless the package record has a label.
        String companyName = null, contactName = null;
        final StringBuilder note = new StringBuilder();
        if (packageRecord.getLabel() != null) {
            companyName = packageRecord.getLabel();
            contactName = packageRecord.getCode();
        }
        final PackageItem packageItem = new PackageItem()
                .setLength(packageRecord.getSequence())
                .setLabel(packageRecord.getBarcode())
                .setDescription(companyName)
                .setCode(contactName)
                .setPhotoInfo(packageRecord.getStatus())
                .setKind(item.getType())
                .setSlot(item.getSortOrder())
                .setRank(item.getCount())
                .setLimit(item.getStepCount())
                .setSelected(packageRecord.getSequence() == pendingPackageId)
                .setCount(packageRecord.getCount());
        // The note gets the package's second code only when that code is not empty; the result is
        // trimmed before it is stored on the parent item.
        StringUtils.appendIfNotEmpty(note, packageItem.getCode2());

        item.setNote(note.toString().trim());
        return packageItem;
    }

    @Override
    public void showDetails(final StopDescriptionModel item) {
        logger.info("ACTION show details of Stop {}.", stopId);
        final Intent intent = MainNavigator.Instance.stopDetail(view.getContext());
        intent.putExtra("ids", new long[]{item.getTimestamp()});
        // "inProcess" is true only when the secondary count is 1, and toStopItem copies that count
        // from the record's doors.
        intent.putExtra("inProcess", item.getSecondaryCount() == 1);
        view.launchIntent(intent);
    }

    @Override
    public void hideDetails(StopDescriptionModel item) {
        // A stop without an address has no postal code, so the section title becomes null.
        final String name = item.getContainer() != null ? item.getContainer().getPostalCode() : null;
        final StopInfo stop = new StopInfo()
                .setName(name)
                .setStopId(item.getTimestamp())
                .setMode(item.getStateCount())
                .setStatus(item.getSecondaryCount());
        // The stop's menu comes from actionRequest's stop provider; StopItemAction carries the
        // stop to removeItemAt, and an empty menu shows an error instead.
        final List<ChoiceItem> actions = actionRequest.getStopProvider().getMenuItems(stop);
        if (actions.size() > 0) {
            view.updateSection(name, actions, new StopItemAction(item));
        } else {
            view.showError();
        }
    }

    @Override
    public void deselectItem(final AbstractSessionState item) {
        final StopItem stopItem = (StopItem) item;
        final String stopName = stopItem.getLocation() != null ? stopItem.getLocation().getPostalCode() : null;
        final OrderParams order = new OrderParams()
                .setTimestamp(item.getId())
                .setStatusCode(stopItem.getStepCount())
                .setAttachments(stopItem.getSummary());
        // The order is wrapped in a one-element OrderListAction, so addItemAt later takes the
        // single-order path.
        final List<ChoiceItem> actions = actionRequest.getOrderProvider().getOrderActions(order);
        if (actions.size() > 0) {
            view.addSection(stopName, actions, new OrderListAction(Collections.<StopItem>singletonList(stopItem)));
        } else {
            view.showRetry();
        }
    }

    @Override
    public void showItems(List<AbstractSessionState> content) {
        // An empty selection reloads the list and shows the retry state instead of a menu.
        if (content.isEmpty()) {
            view.refresh2();
            view.showRetry();
        } else {
            final List<OrderParams> orders = new ArrayList<OrderParams>(content.size());
            final List<StopItem> stops = new ArrayList<StopItem>(content.size());
            for (AbstractSessionState action : content) {
                final StopItem stop = (StopItem) action;
                orders.add(new OrderParams()
                        .setTimestamp(action.getId())
                        .setStatusCode(stop.getStepCount())
                        .setAttachments(action.getSummary()));
                stops.add(stop);
            }
            // Bulk actions come from a new OrderActionProvider rather than from actionRequest.
            final List<ChoiceItem> actions = new OrderActionProvider().getBulkOrderActions(orders);
            if (actions.size() > 0) {
                view.appendSections(actions, new OrderListAction(stops));
            } else {
                view.showRetry();
            }
        }
    }

    @Override
    public void removeItem(AbstractSessionState content) {
        final PackageItem item = (PackageItem) content;
        // Unlike the bulk builder in appendItems, this builder also fills in the description and
        // the hint.
        final ListItemBuilder task = new ListItemBuilder()
                .setTimeMillis(item.getId())
                .setLabel(item.getLabel2())
                .setQuantity(item.getCount2())
                .setKind(item.getKind())
                .setDescription(item.getDescription())
                .setHint(item.getCode2())
                .setStatus(item.getSummary())
                .setSortOrder(item.getLimit());
        // A one-element TaskListAction makes replaceItemAt take the single-task path; an empty
        // action list only hides loading.
        final List<ChoiceItem> actions = actionRequest.getPackageProvider().getPackageActions(task);
        if (actions.size() > 0) {
            view.showSection(item.getLabel2(), actions, new TaskListAction(Collections.singletonList(item)));
        } else {
            view.hideLoading();
        }
    }

    @Override
    public void appendItems(List<AbstractSessionState> content) {
        // An empty list reloads the view and hides the loading state.
        if (content.isEmpty()) {
            view.refresh2();
            view.hideLoading();
        } else {
            final List<ListItemBuilder> tasks = new ArrayList<>(content.size());
            final List<PackageItem> packages = new ArrayList<>(content.size());
            for (AbstractSessionState action : content) {
                final PackageItem item = (PackageItem) action;
                tasks.add(new ListItemBuilder()
                        .setTimeMillis(item.getId())
                        .setLabel(item.getLabel2())
                        .setQuantity(item.getCount2())
                        .setKind(item.getKind())
                        .setStatus(item.getSummary())
                        .setSortOrder(item.getLimit()));
                packages.add(item);
            }
            final List<ChoiceItem> actions = actionRequest.getPackageProvider().getBulkPackageActions(tasks);
            if (actions.size() > 0) {
                view.setSections(actions, new TaskListAction(packages));
            } else {
                view.hideLoading();
            }
        }
    }

    @Override
    public boolean isItemSelected(int itemId) {
        if (itemId == R.id.stop_preview_action_set_filter) {
            view.dismiss();
            return true;
        } else if (itemId == R.id.stop_preview_action_unfold) {
            view.showLoading();
            refreshDisplay();
            return true;
        }
        return false;
    }

    @Override
    public void insertItemAt(int itemId, DialogEvent data) {
        final PackageItemAction action = (PackageItemAction) data;
        // The single package id from the dialog becomes the id list for either action.
        final List<Long> selectedIds = Collections.singletonList(action.packageItem.getPackageId());
        if (itemId == R.id.action_package_set_status) {
            setPackageStatus(selectedIds, action.packageItem.getStatus());
        } else if (itemId == R.id.action_package_unload) {
            // Unload builds the same store update and launch as set-status, with two differences:
            // it also sets the title and description on the update, and it takes the package type
            // from the package's own status.
            final RecordStore packageStoreUpdate = new SyncManager(new ItemRepositoryImpl());
            packageStoreUpdate.setIds(selectedIds);
            packageStoreUpdate.setTitle("5");
            packageStoreUpdate.setDescription("0");
            StoreHolder.get().store(packageStoreUpdate);
            final Intent intent = new Intent(view.getContext(), OrderSelectionActivity.class);
            intent.putExtra("ids", PrimitiveListUtils.toLongArray(selectedIds));
            intent.putExtra("packageType", action.packageItem.getStatus());
            view.launchIntentForResult(intent, 2);
        } else {
            // Any other id fails with error code 2000, and the message includes the id's resource
            // name.
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + getResourceName(itemId));
        }
    }

    @Override
    public void updateItem(DialogEvent data) {
        final ScanResultAction scanResult = (ScanResultAction) data;
        // Opens the first item of the scan result that the handler wrapped in ScanResultAction;
        // the result must contain at least one item.
        openPackage(scanResult.result.getItems().get(0), scanResult.result);
    }

    @Override
    public void addItem(DialogEvent data) {
        final ScanResultAction scanResult = (ScanResultAction) data;
        openPackage(scanResult.result.getItems().get(0), scanResult.result);
    }

    @Override
    public void clearItems() {
        // Closes the screen with result 1.
        view.finishWithResult(1);
    }

    @Override
    public void addItemAt(int itemId, DialogEvent data) {
        final OrderListAction action = (OrderListAction) data;
        // More than one order goes to the batch handler; one order goes to the single handler.
        if (action.orderItems.size() > 1) {
            onOrderBatchAction(itemId, action);
        } else {
            onSingleOrderAction(itemId, action);
        }
    }

    @Override
    public void replaceItemAt(int itemId, DialogEvent data) {
        final TaskListAction action = (TaskListAction) data;
        // Dispatches on list size in the same way as addItemAt.
        if (action.taskItems.size() > 1) {
            onTaskBatchAction(itemId, action);
        } else {
            onSingleTaskAction(itemId, action);
        }
    }

    private void onSingleTaskAction(final int itemId, final TaskListAction action) {
        final PackageItem task = action.taskItems.get(0);
        if (itemId == R.id.action_package_set_status) {
            // The status type is the task's limit, which toTaskItem copied from the parent order's
            // step count.
            setPackageStatus(Collections.singletonList(task.getId()), task.getLimit().intValue());
        } else {
            // Any other action id is passed to TaskLaunchActivity as the task to run.
            openIsolatedTask(task, itemId);
        }
    }

    private void onTaskBatchAction(final int itemId, final TaskListAction action) {
        final List<PackageItem> tasks = action.taskItems;
        if (itemId == R.id.action_package_set_status) {
            final List<Long> taskIds = new ArrayList<Long>(tasks.size());
            for (final PackageItem task : tasks) {
                taskIds.add(task.getId());
            }
            // The whole batch uses the first task's limit as its type.
            setPackageStatus(taskIds, tasks.get(0).getLimit().intValue());
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + getResourceName(itemId));
        }
    }

    private void onSingleOrderAction(final int itemId, final OrderListAction action) {
        final StopItem order = action.orderItems.get(0);
        if (itemId == R.id.action_order_details) {
            logger.info("ACTION show details of Order {}.", order.getId());
            final Intent intent = MainNavigator.Instance.detailDialog(view.getContext());
            intent.putExtra("id", order.getId());
            intent.putExtra("inProcess", order.getStepCount() == 1);
            view.launchIntent(intent);
        } else if (itemId == R.id.action_order_set_status) {
            setOrdersStatus(Collections.singletonList(order));
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + getResourceName(itemId));
        }
    }

    private void onOrderBatchAction(final int itemId, final OrderListAction wrapper) {
        if (itemId == R.id.action_order_set_status) {
            setOrdersStatus(wrapper.orderItems);
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + getResourceName(itemId));
        }
    }

    private void setOrdersStatus(final List<StopItem> orders) {
        // The whole batch takes the first order's type. The ids are stored in ApiHolder before
        // request 1 is launched, and onActivityResult clears ApiHolder once the result arrives.
        final int orderType = orders.get(0).getType();
        final long[] orderIds = new long[orders.size()];
        for (int i = 0; i < orders.size(); i++) {
            orderIds[i] = orders.get(i).getId();
        }
        final DetailSource pageUpdate = new SyncRepository(new ItemRepository3());
        pageUpdate.setIds(PrimitiveListUtils.toLongList(orderIds));
        ApiHolder.getInstance().set(pageUpdate);
        final Intent intent = new Intent(view.getContext(), OrderStatusActivity.class);
        intent.putExtra("ids", orderIds);
        intent.putExtra("orderType", orderType);
        view.launchIntentForResult(intent, 1);
    }

    /**
     * Launches TaskLaunchActivity with item type 3, the package id and the chosen action id, and
     * waits for no result.
     */
    private void openIsolatedTask(final PackageItem item, final int action) {
        logger.info("Action 'ISOLATED_TASK' for package {}/{} and task {} performed.", item.getId(),
                item.getLabel2(), action);

        final Bundle extras = new Bundle();
        extras.putInt("itemType", 3);
        extras.putLongArray("ids", new long[]{item.getId()});
        extras.putInt("taskId", action);
        final Intent intent = new Intent(view.getContext(), TaskLaunchActivity.class);
        intent.putExtras(extras);
        view.launchIntent(intent);
    }

    @Override
    public void removeItemAt(int itemId, DialogEvent data) {
        final StopItemAction action = (StopItemAction) data;
        // Opens the same stop detail screen as showDetails, with "inProcess" true only when the
        // secondary count is 1.
        if (itemId == R.id.action_stop_details) {
            logger.info("ACTION show details of Stop {}.", stopId);
            final Intent intent = MainNavigator.Instance.stopDetail(view.getContext());
            intent.putExtra("ids", new long[]{action.stopItem.getTimestamp()});
            intent.putExtra("inProcess", action.stopItem.getSecondaryCount() == 1);
            view.launchIntent(intent);
        } else if (itemId == R.id.action_stop_status) {
            throw new UnsupportedOperationException();
        } else {
            throw new ErrorCodeException(2000).withDetail("Unknown action behind id " + getResourceName(itemId));
        }
    }

    @Override
    public String formatItemLabel(AbstractSessionState item, int quantity) {
        // Returns a message when the item's count differs from the given quantity (count 2 with
        // quantity 1, for example) and null when they match.
        if (item.getCount() != quantity) {
            return getString(R.string.stop_selection_of_different_types_not_possible);
        }
        return null;
    }

    @Override
    public void showItemMenu(AbstractSessionState content) {
        final PackageItem item = (PackageItem) content;
        // Opens the status flow only for packages whose second count is exactly 1; otherwise
        // nothing happens.
        if (item.getCount2() == 1) {
            setPackageStatus(Collections.singletonList(item.getId()), item.getKind());
        }
    }

    @Override
    public void selectItem(AbstractSessionState item) {
        final StopItem stopItem = (StopItem) item;
        // A step count of 1 opens the status screen; any other value opens the detail dialog, so
        // "inProcess" on that path is always false.
        if (stopItem.getStepCount() == 1) {
            setOrdersStatus(Collections.singletonList(stopItem));
        } else {
            logger.info("ACTION show details of Order {}.", item.getId());
            final Intent intent = MainNavigator.Instance.detailDialog(view.getContext());
            intent.putExtra("id", item.getId());
            intent.putExtra("inProcess", stopItem.getStepCount() == 1);
            view.launchIntent(intent);
        }
    }

    void playPositiveSound2() {
        logger.debug("playPositiveSound()");
        // startTone takes a tone type and a duration in milliseconds: 50 ms here, 1500 ms for the
        // negative sound and 150 ms for the warning.
        toneGenerator.startTone(24, 50);
    }

    void playNegativeSound2() {
        logger.debug("playNegativeSound()");
        toneGenerator.startTone(92, 1500);
    }

    void playWarningSound2() {
        logger.debug("playWarningSound()");
        toneGenerator.startTone(53, 150);
    }

    /**
     * Wraps a scan result so that a dialog can hand it back to updateItem or addItem, which cast
     * it back.
     */
    static class ScanResultAction implements DialogEvent {

        private final PackageService.PackageResult result;

        ScanResultAction(final PackageService.PackageResult result) {
            this.result = result;
        }
    }

    /**
     * Carries the scanned package from askPackageAction to insertItemAt.
     */
    static class PackageItemAction implements DialogEvent {

        private final PackageService.PackageItemView packageItem;

        PackageItemAction(final PackageService.PackageItemView packageItem) {
            this.packageItem = packageItem;
        }
    }

    /**
     * Carries one or more orders; addItemAt uses the list size to choose between the batch and
     * single paths.
     */
    static class OrderListAction implements DialogEvent {

        private final List<StopItem> orderItems;

        OrderListAction(final List<StopItem> orderItems) {
            this.orderItems = orderItems;
        }
    }

    /**
     * Carries one or more packages; replaceItemAt uses the list size to choose between the batch
     * and single paths.
     */
    static class TaskListAction implements DialogEvent {

        private final List<PackageItem> taskItems;

        TaskListAction(final List<PackageItem> taskItems) {
            this.taskItems = taskItems;
        }
    }

    /**
     * Carries the stop header from hideDetails to removeItemAt.
     */
    static class StopItemAction implements DialogEvent {

        private final StopDescriptionModel stopItem;

        StopItemAction(final StopDescriptionModel stopItem) {
            this.stopItem = stopItem;
        }
    }

    /**
     * Keeps the last result emitted and only acts on completion, when it hands the result to a
     * ScanResultHandler and stops the timer that onStart started.
     */
    class PackageScanCallback extends Subscriber {

        private PackageService.PackageResult result;
        private final PerformanceTimer trace = new PerformanceTimer(getClass(), "packageScan");
        private final ScanResultHandler resultHandler = new ScanResultHandler();

        @Override
        public void onNext(final Object content) {
            setResult((PackageService.PackageResult) content);
        }

        @Override
        public void onStart() {
            super.onStart();
            trace.start();
        }

        @Override
        public void onCompleted() {
            resultHandler.handleResult(result);
            trace.stop();
        }

        @Override
        public void onError(final Throwable throwable) {
            // Errors are wrapped in error code 2000 and rethrown instead of being shown on the
            // view.
            throw new ErrorCodeException(2000, throwable);
        }

        public void setResult(PackageService.PackageResult result) {
            this.result = result;
        }
    }

    class ScanResultHandler {
        /**
         * Holds the result being handled so the private helpers can read its barcode and items.
         */
        private PackageService.PackageResult result;

        void handleResult(final PackageService.PackageResult result) {
            this.result = result;
            // Status picks the reaction: 0 looks the barcode up, 1 handles several matches, 2
            // handles an owned package, 3 handles an order result, 4 offers package selection and
            // 5 reports no result. Any other status does nothing.
            switch (result.getStatus()) {
                case 0:
                    handleBarcodeLookup();
                    break;
                case 1:
                    playWarningSound2();
                    handleMultiplePackages();
                    break;
                case 2:
                    handlePackageOwned();
                    break;
                case 3:
                    playPositiveSound2();
                    handleOrderResult();
                    break;
                case 4:
                    playWarningSound2();
                    handleStopResult();
                    break;
                case 5:
                    playWarningSound2();
                    showNoResult();
                    break;
                default:
                    break;
            }
        }

        private void showNoResult() {
            view.showMessage(result.getBarcode());
        }

        private void handleStopResult() {
            launchPackageSelection(result.getBarcode(), result.getItems());
        }

        private void handleBarcodeLookup() {
            lookupBarcode(result.getBarcode());
        }

        private void handleOrderResult() {
            // Only the first item is read, so the result must contain at least one item.
            final PackageService.PackageItemView packageItem = result.getItems().get(0);
            // When the owner matches, the package is opened; if it also belongs to this stop, the
            // user is asked for an action. Any other owner gets a dialog whose choice returns
            // through addItem or updateItem.
            if (packageItem.getDeadline() == scanOwnerId) {
                openPackage(packageItem, result);
                if (packageItem.getOrderId() == stopId) {
                    askPackageAction(packageItem, packageItem.getLabel());
                }
            } else {
                view.showItem(result.getBarcode(), new ScanResultAction(result));
            }
        }

        private void handleMultiplePackages() {
            final PackageService.PackageItemView packageItem = result.getItems().get(0);
            // A matching owner gets a section titled with the barcode; any other owner gets the
            // same dialog as in handleOrderResult.
            if (packageItem.getDeadline() == scanOwnerId) {
                view.removeSection(result.getBarcode(), new ScanResultAction(result));
            } else {
                view.showItem(result.getBarcode(), new ScanResultAction(result));
            }
        }

        private void handlePackageOwned() {
            final PackageService.PackageItemView packageItem = result.getItems().get(0);
            // Plays the positive sound and opens the package for a matching owner, adding the
            // footer when the package is on this stop. Any other owner hears the warning sound and
            // gets the dialog.
            if (packageItem.getDeadline() == scanOwnerId) {
                playPositiveSound2();
                openPackage(packageItem, result);
                if (packageItem.getOrderId() == stopId) {
                    showPackageDialog(packageItem, result.getBarcode());
                }
            } else {
                playWarningSound2();
                view.showItem(result.getBarcode(), new ScanResultAction(result));
            }
        }

    }
}

/*
 * Loads one order's details and turns them into an OrderDetail2 model for the view. onCreate
 * requests the details for the stored order id and passes the result through OrderMapper4, which
 * calls each of this presenter's build methods once. It then subscribes OrderSubscriber, so the
 * load runs on the io scheduler and the result arrives on the main scheduler. Each build method
 * reads one part of StopDetails, mostly its route MediaItem, into one section of the model. The
 * subscription made in onCreate lives in a shared CompositeSubscription that onDestroy clears.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import rx.Scheduler;

public class OrderDetailPresenter extends BasePresenter3<OrderDetailView> {

    /**
     * Holds the subscription added in onCreate so that onDestroy can clear it in one call.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    private final long orderId;

    private final DetailsLoader2 repository;

    /**
     * Feature repository taken from the DataProvider in the constructor; buildSender passes it to
     * ItemMapper5 when sorting the stop notes.
     */
    private final DataProvider.AdditionalFeatureRepository settings;

    /**
     * The io provider decides where the load is subscribed and the main provider where results are
     * observed; both schedulers are fetched in onCreate, not at construction.
     */
    private final SubscribeSchedulerProvider ioScheduler;
    private final ObserveSchedulerProvider mainScheduler;

    OrderDetailPresenter(OrderDetailView view,
                         long orderId,
                         DetailsLoader2 repository,
                         SubscribeSchedulerProvider ioScheduler,
                         ObserveSchedulerProvider mainScheduler,
                         DataProvider dataProvider) {

        super(OrderDetailPresenter.class.getName(), view);
        this.orderId = orderId;
        this.repository = repository;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.settings = dataProvider.additionalFeatures();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        CompositeSubscription subscriptions = this.subscriptions;

        Single details = repository.loadDetails(this.orderId, "DISPLAY");
        OrderMapper4 mapper = new OrderMapper4(this);
        // Wraps the load so that each successful StopDetails is converted by OrderMapper4.call
        // before it reaches the subscriber.
        Single mapped = Single.create(new SingleOnSubscribeMap(details, mapper));

        // subscribe on the io scheduler, observe on the main scheduler
        Scheduler subscribeScheduler = this.ioScheduler.getScheduler();
        // A ScalarSynchronousSingle takes its own scalarScheduleOn shortcut and any other Single
        // is wrapped in SingleSubscribeOn; both paths then observe on the main scheduler and
        // deliver to OrderSubscriber.
        subscriptions.add((mapped instanceof ScalarSynchronousSingle
                ? ((ScalarSynchronousSingle) mapped).scalarScheduleOn(subscribeScheduler)
                : Single.create(new SingleSubscribeOn(mapped, subscribeScheduler)))
                .observeOn(this.mainScheduler.getScheduler())
                .subscribe(new OrderSubscriber(this)));
    }

    @Override
    public void onDestroy() {
        this.subscriptions.clear();
        super.onDestroy();
    }

    /**
     * Fills up to three address slots from the stop notes by rating: 0 becomes the consignee, 1
     * the consignor, 2 the shipper, and any other rating is skipped. A later note with the same
     * rating replaces the earlier one, so ratings [1, 0, 1] give a consignee from the second note
     * and a consignor from the third. An empty list returns Addresses with no slot set, and each
     * rating must be non-null because intValue is called on it.
     */
    OrderDetail2.Addresses buildPackages(StopDetails packages) {

        OrderDetail2.Addresses addressLines = new OrderDetail2.Addresses();

        for (VehicleProfile packageItem : packages.getNotes()) {

            if (packageItem.getRating().intValue() == 0) {
                // All three branches copy the same getters into the same Address setters and only
                // the target slot differs, so a change to the field mapping has to be made in all
                // three.
                addressLines.setConsignee(new Address()
                        .setPostalCode(packageItem.getStreet())
                        .setCountry(packageItem.getState())
                        .setContactName(packageItem.getCity())
                        .setCode(packageItem.getZip())
                        .setZone(packageItem.getEmail())
                        .setCity(packageItem.getPhone())
                        .setStreet(packageItem.getFullName())
                        .setNote(packageItem.getNickname())
                        .setPhone(packageItem.getCountry())
                        .setLatitude(packageItem.getLongitude())
                        .setLongitude(packageItem.getLatitude())
                        .setZone(packageItem.getEmail()));

            } else if (packageItem.getRating().intValue() == 1) {
                addressLines.setConsignor(new Address()
                        .setPostalCode(packageItem.getStreet())
                        .setCountry(packageItem.getState())
                        .setContactName(packageItem.getCity())
                        .setCode(packageItem.getZip())
                        .setZone(packageItem.getEmail())
                        .setCity(packageItem.getPhone())
                        .setStreet(packageItem.getFullName())
                        .setNote(packageItem.getNickname())
                        .setPhone(packageItem.getCountry())
                        .setLatitude(packageItem.getLongitude())
                        .setLongitude(packageItem.getLatitude())
                        .setZone(packageItem.getEmail()));

            } else if (packageItem.getRating().intValue() == 2) {
                addressLines.setShipper(new Address()
                        .setPostalCode(packageItem.getStreet())
                        .setCountry(packageItem.getState())
                        .setContactName(packageItem.getCity())
                        .setCode(packageItem.getZip())
                        .setZone(packageItem.getEmail())
                        .setCity(packageItem.getPhone())
                        .setStreet(packageItem.getFullName())
                        .setNote(packageItem.getNickname())
                        .setPhone(packageItem.getCountry())
                        .setLatitude(packageItem.getLongitude())
                        .setLongitude(packageItem.getLatitude())
                        .setZone(packageItem.getEmail()));
            }
        }

        return addressLines;
    }

    /**
     * One ItemLine per UsageRecord, in list order; each count must be non-null, and no records
     * gives an empty list.
     */
    private List<OrderDetail2.ItemLine> buildItems(StopDetails orderModel) {

        List<OrderDetail2.ItemLine> items = new ArrayList<>();

        for (UsageRecord capacity : orderModel.getOrders()) {

            items.add(new OrderDetail2.ItemLine()
                    .setQuantity(capacity.getCount().intValue())
                    .setUnit(capacity.getLabel()));
        }

        return items;
    }

    OrderDetail2.CashOnDelivery buildShipping(StopDetails orderModel) {

        MediaItem order = orderModel.getRoute();

        return new OrderDetail2.CashOnDelivery()
                .setOriginalAmount(order.getPlayCount())
                .setFormattedAmount(order.getTagline())
                .setAmount(order.getYear())
                .setCurrency(order.getCopyright());
    }

    /**
     * Returns null when the route has no play count; otherwise a play count of 250, for example,
     * gives an amount of 250 with the tagline as title and the keywords as payment type.
     * buildSender stores the result as its contact, which can therefore be null.
     */
    private CashOnDelivery buildDeclaration(MediaItem order) {

        Integer amount = order.getPlayCount();

        if (amount != null) {
            return new CashOnDelivery()
                    .setAmount(amount.intValue())
                    .setTitle(order.getTagline())
                    .setPaymentType(order.getKeywords());
        }

        return null;
    }

    /**
     * Returns "" for null; otherwise it formats with the default locale's number format and
     * exactly two fraction digits, so 12.5 becomes "12.50" and 1234.567 becomes "1,234.57" in a
     * locale with comma grouping and a dot separator.
     */
    private String formatAmount(Double amount) {

        if (amount == null) {
            return "";
        }

        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);

        return formatter.format(amount);
    }

    /**
     * Needs non-null retries, as intValue is called on them. The attributes come from ItemMapper5
     * using the feature settings and stop notes, the icon resource from the route position, and
     * the contact from buildDeclaration.
     */
    final OrderDetail2.ShipmentItem buildSender(StopDetails orderModel) {

        MediaItem order = orderModel.getRoute();

        return new OrderDetail2.ShipmentItem()
                .setCode(order.getEpisode())
                .setPriority(order.getSeason())
                .setLoadingType(order.getStatus())
                .setDelivery(order.getThumbnail())
                .setPickup(order.getBanner())
                .setDestination(order.getPoster())
                .setOrigin(order.getIcon())
                .setStatusCode(order.getRetries().intValue())
                .setNote(order.getDisplayName())
                .setAttributes(ItemMapper5.buildSortedItems(settings, orderModel.getStopNotes()))
                .setIconRes(ChangeIndicatorResources.getIconResId(order.getPosition()))
                .setContact(buildDeclaration(order))
                .setFreightTerms(order.getPublisher());
    }

    final OrderDetail2.DangerousGoods buildContact(StopDetails orderModel) {

        MediaItem order = orderModel.getRoute();

        return new OrderDetail2.DangerousGoods()
                .setUnNumber(order.getCachePath())
                .setMaterialName(order.getCreatedAt())
                .setPackingGroup(order.getStreamUrl())
                .setClassCode(order.getIsbn());
    }

    /**
     * Missing values become defaults rather than nulls: no track number gives 0 packages, and a
     * null ratio, rating, score or local path gives "". The three numeric values go through
     * formatAmount, so a score of 3.0 reads "3.00".
     */
    final OrderDetail2.Cargo buildCharges(StopDetails orderModel) {

        MediaItem order = orderModel.getRoute();

        return new OrderDetail2.Cargo()
                .setPackageCount(order.getTrackNo() == null ? 0 : order.getTrackNo().intValue())
                .setWeight(formatAmount(order.getRatio()))
                .setTaxableWeight(formatAmount(order.getRating()))
                .setVolume(formatAmount(order.getScore()))
                .setLoadingMeter(order.getLocalPath() == null ? "" : order.getLocalPath())
                .setPackages(buildItems(orderModel));
    }

    final OrderDetail2.ItemReference buildDelivery(StopDetails orderModel) {

        MediaItem order = orderModel.getRoute();
        Reservation reservation = orderModel.getSummary();

        int quantity = 0;
        String remark = "";
        String status;
        String contact;

        // Without a reservation, quantity stays 0 and the label stays "". The description is the
        // internal code derived from retries and extra, and the code is the asset id, or "0" when
        // that id is null or empty.
        if (reservation == null) {

            status = StatusCodes.CategoryCodes.toInternalCode(order.getRetries(), order.getExtra());

            contact = (TextUtils.isEmpty(order.getAssetId()) ? "0" : order.getAssetId());

        } else {

            // With a reservation, all four values come from it and none from the route.
            quantity = reservation.getInfantCount();

            status = reservation.getStreet();

            contact = reservation.getZipCode();

            remark = reservation.getTitle();
        }

        return new OrderDetail2.ItemReference()
                .setQuantity(quantity)
                .setDescription(status)
                .setCode(contact)
                .setLabel(remark);
    }

    /**
     * The reference list always holds three entries in the order encoding, duration, source; null
     * values are added as they are.
     */
    OrderDetail2.References buildHeader(StopDetails orderModel) {

        MediaItem order = orderModel.getRoute();
        List<String> reference = new ArrayList<>();
        reference.add(order.getEncoding());
        reference.add(order.getDuration());
        reference.add(order.getSource());

        return new OrderDetail2.References()
                .setReferences(reference)
                .setConsignee(order.getConsignee())
                .setConsignor(order.getTitle())
                .setShipper(order.getDownloadUrl());
    }

    OrderDetail2.Depots buildStatus(StopDetails orderModel) {

        MediaItem order = orderModel.getRoute();

        return new OrderDetail2.Depots()
                .setShipperDepot(order.getWatermark())
                .setDeliveryDepot(order.getDeliveryDepot());
    }

    /**
     * Forwards address additions and removals straight to the view without keeping a copy here.
     */
    public void addOrderLine(Address addressLine) {
        view.addAddress(addressLine);
    }

    public void removeOrderLine(Address packageLine) {
        view.removeAddress(packageLine);
    }

}

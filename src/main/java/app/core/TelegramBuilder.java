package app.core;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kam.android.lima.daos.OrderAddressDao;
import kam.android.lima.daos.OrderDao;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Builds the ZSTS telegram of a tour and exports its attached files.
 */
public class TelegramBuilder implements TelegramExporter3 {

    private static final Logger LOG = LoggerFactory.getLogger(TelegramBuilder.class.getSimpleName());

    /**
     * Files land in droppings in a fixed order: signature, photos, then equipment. Each export
     * runs only when its check found something.
     */
    @Override
    public ExportResult build(Reservation tour, TripIndex segments) {
        // Inspect signatures, photos and equipment
        final boolean sign = !TextUtils.isEmpty(tour.getReference());
        final long images = PhotoStatusChecker.countImages(tour);
        final boolean photos = images > 0;
        final boolean equipment = PhotoStatusChecker
                .hasLoadingEquipmentStatus(tour);

        // Prepare file export
        final List<StopTelegram> droppings = new ArrayList<StopTelegram>();

        // Export signature
        final String reference;
        if (sign) {
            // A failed signature export also yields "", so the header then carries an empty
            // reference in field 7.
            reference = exportSignature(tour, segments, droppings);
        } else {
            // No signature found
            reference = "";
        }

        // Export photos
        if (photos) {
            exportPhotos(tour, segments, droppings);
        }

        // Export loading equipment.
        if (equipment) {
            exportLoadingEquipment(tour, segments, droppings);
        }

        // Build the telegram.
        final List<String[]> lines = new ArrayList<String[]>(
                this.buildRows(tour, segments, reference, images, photos));

        return new ExportResult(lines, droppings);
    }

    /**
     * A new random UUID per call is both handed to the exporter and returned as the reference.
     * Files are queued before the stop telegram. IOException gives "".
     */
    private String exportSignature(
            final Reservation tour, final TripIndex segments,
            final List<StopTelegram> droppings) {
        final SignatureExporter exporter = ExporterFactory
                .createSignatureExporter(40);
        try {
            final String reference = UUID.randomUUID().toString();
            for (final File file : exporter
                    .exportSignature(tour, reference, false)) {
                droppings.add(
                        new StopTelegram(
                                file,
                                "XML",
                                "Signature",
                                "Signature",
                                StopTelegram.Phase.BeforeStopTelegram
                        )
                );
            }
            return reference;
        } catch (final IOException ex) {
            LOG.error("Failed to export signature!", ex);
            return "";
        }
    }

    /**
     * Collects files for the segments of the tour's booking id and queues them after the stop
     * telegram; IOException is only logged.
     */
    private void exportPhotos(
            final Reservation tour, final TripIndex segments,
            final List<StopTelegram> droppings) {
        final FileCollector exporter = ExporterFactory
                .createPhotoExporter(40);
        try {
            for (final File file : exporter.collectFiles(tour,
                    segments.getSegments(tour.getBookingId()), true)) {
                droppings.add(
                        new StopTelegram(
                                file,
                                "XML",
                                "Image",
                                "Image",
                                StopTelegram.Phase.AfterStopTelegram
                        )
                );
            }
        } catch (final IOException ex) {
            LOG.error("Failed to export photos!", ex);
        }
    }

    private void exportLoadingEquipment(
            final Reservation tour, final TripIndex segments,
            final List<StopTelegram> droppings) {
        final TelegramExporter exporter = new TelegramExporter();

        // Get pickup address and order name.

        // Pickup request
        QueryBuilder requestBuilder = DaoManager.INSTANCE
                .getDaoSession().getOrderAddressDao().queryBuilder();

        // Selects the address with the tour's sending id and Type 0.
        requestBuilder.where(
                new WhereCondition.PropertyCondition(OrderAddressDao.Properties.OrderId, "=?",
                        tour.getSendingId()),
                new WhereCondition[]{new WhereCondition.PropertyCondition(OrderAddressDao.Properties.Type, "=?", 0)});
        ReportRow request = (ReportRow) requestBuilder.build().unique();

        final String orderName;

        QueryBuilder orderBuilder = DaoManager.INSTANCE.getDaoSession().getOrderDao().queryBuilder();
        // Selects the order by the tour's locale and sending id.
        orderBuilder.where(
                new WhereCondition.PropertyCondition(OrderDao.Properties.cadisId, "=?", tour.getLocale()),
                new WhereCondition[]{new WhereCondition.PropertyCondition(OrderDao.Properties.id, "=?",
                        tour.getSendingId())});
        Order order = (Order) orderBuilder.build().unique();
        orderName = order.getFirstName();

        final OrderInfo orderInfo = new OrderInfo().setOrderId(tour.getBookingId())
                .setReference(tour.getLocale()).setName(orderName);

        final AddressInfo addressInfo = new AddressInfo()
                .setCountry(request.getTitle()).setStreet(request.getCode())
                .setZip(request.getRegion())
                .setCity(request.getStatus()).setDistrict(request.getCategory());

        // A null driver code is sent as "".
        final String driverCode;
        String code = SessionManager.Instance.getCurrent().getDriverCode();
        if (code == null) {
            driverCode = "";
        } else {
            driverCode = code;
        }

        final ShipmentData shipment = new ShipmentData();
        final DateTimeValue now = CadisTime.INSTANCE.now();
        // The return-trip flag is true only when the tour status is exactly "3".
        ShipmentData data = shipment
                .setTime(new DateValue(now.getMillis(), now.chronology)).setDriverCode(driverCode)
                .setReturnTrip(tour.getStatus().equals("3"))
                .setDestination("").setMode("Z").setSubtitle(
                        tour.getSubtitle()).setDestination(tour.getDestinationPlace())
                .setSummary(tour.getSummary()).setPlan(segments.getPlan())
                .setAddress(addressInfo)
                .setOrder(orderInfo);
        // Export telegram
        try {
            // IOException is only logged; the telegram rows are still built without this file.
            exporter.exportBeforeStop(data, segments, droppings);
        } catch (final IOException e) {
            LOG.error("Failed to export loading equipment!", e);
        }
    }

    /**
     * Builds the contents of a order telegram.
     *
     * @param tour      The pickup information about the order.
     * @param segments  The bookings that should be exported.
     * @param reference Reference code of signature file (or empty string).
     * @param photos    Number of photos.
     * @param equipment True if photos are available.
     * @return List containing the telegram rows.
     */
    protected List<String[]> buildRows(
            Reservation tour, TripIndex segments, String reference, long photos,
            boolean equipment) {
        // Row order is fixed: ZSTS header first, then optional GEO, CSTS rows, optional IDENT, and
        // the "/ZSTS" closing row last.
        List<String[]> rows = new ArrayList<String[]>();

        // The header contains important pickup information
        addHeaderRow(rows, tour, reference, photos, equipment);

        // Add stop rows (CSTS).
        addStopRows(rows, tour, segments);

        // End of message.
        addEndRow(rows);

        return rows;
    }

    /**
     * Adds the ZSTS row containing additional information.
     *
     * @param rows List of outbound telegram rows.
     * @param tour The pickup information that should be exported.
     */
    protected void addHeaderRow(
            List<String[]> rows, Reservation tour, String reference, long photos,
            boolean equipment) {
        rows.add(buildZstsRow(tour, reference, photos, equipment));
    }

    /**
     * Adds the geo row, the customer state rows (CSTS) and the IDENT row.
     *
     * @param rows     The list of outbound telegram rows.
     * @param tour     The pickup information that should be exported.
     * @param segments The bookings that should be exported.
     */
    public void addStopRows(
            List<String[]> rows, final Reservation tour, final TripIndex segments) {

        // Add geo address row
        GeoTelegramUtil.addGeoRow(rows, tour.getRoute());

        // Add customer state elements (CSTS).
        new CustomerTelegramBuilder().addCustomerRows(tour, rows,
                segments.getSegments(tour.getBookingId()));

        // IDENT is added after the customer rows and only when a label exists.
        this.addIdentRow(rows, tour, segments);
    }

    /**
     * Adds a IDENT row if the tour includes a label.
     *
     * @param rows     The list of outbound telegram rows.
     * @param tour     The pickup information that should be exported.
     * @param segments The bookings that should be exported.
     */
    protected void addIdentRow(
            List<String[]> rows, final Reservation tour, final TripIndex segments) {
        String label = tour.getIdentLabel();

        if (!TextUtils.isEmpty(label)) {
            // Six fields, with the label at index 4.
            String[] ident = {"IDENT", "", "", "P", label, ""};
            rows.add(ident);
        }
    }

    /**
     * Adds the row marking the end of the order telegram.
     *
     * @param rows The list of outbound telegram rows.
     */
    protected void addEndRow(List<String[]> rows) {
        rows.add(new String[]{"/ZSTS"});
    }

    /**
     * Builds 31 positional fields (0 to 30); receivers depend on each index. Fields 13 and 14 are
     * always "0". Field 24 is "0" when the flag is true and "1" otherwise. Fields 17 to 19 turn
     * null into "". Other getters go in as returned.
     */
    private String[] buildZstsRow(
            Reservation item, String reference, long photos, boolean equipment) {
        // Tour data
        String[] zsts = {
                "ZSTS", // 0
                item.getLocale(), // 1
                item.getCountry(), // 2
                ReasonCodes.TOUR.resolve(item.getPriority(),
                        item.getStatus()), // 3
                resolveStatus(item), // 4
                item.getTitle(), // 5
                item.getLabel(), // 6
                reference, // 7
                String.valueOf(item.getAdultCount()), // 8
                String.valueOf(item.getChildCount()), // 9
                String.valueOf(item.getInfantCount()), // 10
                String.valueOf(item.getRoomCount()), // 11
                String.valueOf(item.getNightCount()), // 12
                "0", // 13
                "0", // 14
                String.valueOf(photos), // 15
                String.valueOf(item.getStopCount()), // 16
                stringOrEmpty(item.getPhoneNumber()), // 17
                stringOrEmpty(item.getLevel()), // 18
                stringOrEmpty(
                        item.getAccountName()), // 19
                resolveAddressCode(item), // 20
                "", // 21
                "", // 22
                item.getDisplayName(), // 23
                equipment ? "0" : "1", // 24
                "", // 25
                item.getCity(), // 26
                "", // 27
                "", // 28
                "", // 29
                "" // 30
        };

        return zsts;
    }

    protected String stringOrEmpty(Object object) {
        // null gives "", anything else gives its toString().
        return (object == null) ? "" : object.toString();
    }

    /**
     * Resolves the status key for a order.
     *
     * @param order Instance of order that should be resolved.
     * @return "1" if the status is "2" and the code is "0", otherwise the code.
     */
    protected String resolveStatus(Reservation order) {
        // getStatus() must not be null. getZipCode() must not be null when the status is "2".
        // Examples: status "2" and code "0" give "1"; status "2" and code "4" give "4"; status "3"
        // and code "0" give "0".
        if (order.getStatus().equals("2") && order.getZipCode().equals("0")) {
            return "1";
        } else {
            return order.getZipCode();
        }
    }

    /**
     * Formats the billing address value of a order.
     *
     * @param order Instance of order that should be resolved.
     * @return Formatted value or an empty string.
     */
    protected String resolveAddressCode(Reservation order) {
        // Without a billing address the field is "", so resolveAddress's null branch is never
        // reached from here.
        if (order.getBillingAddress() != null) {
            return resolveAddress(order.getBillingAddress());
        } else {
            return "";
        }
    }

    private String resolveAddress(final DateTime address) {
        if (address != null) {
            // The formatter is set up from CadisTime.INSTANCE.now() on every call.
            return DateFormats2.compactDateTimeFormat().withZone(
                    CadisTime.INSTANCE.now().getZone()).format(address);
        } else {
            return null;
        }
    }
}

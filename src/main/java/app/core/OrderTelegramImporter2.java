/*
 * Turns a group of parsed telegram lines into an OrderSession, walking the lines in order and
 * dispatching on each line's id. A BAUF line is acknowledged and then builds the order, its
 * coordinates and up to two profiles. A /BAUF line finishes the session. Batch and carrier ids are
 * only logged. Every other id goes to dispatchRecord, which adds attributes, texts, columns,
 * positions or loads. A failure while importing the order stops the whole group, so the remaining
 * lines, including /BAUF, are skipped.
 */
package app.core;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderTelegramImporter2 implements OrderTypeHandler {

    private static final Logger log = LoggerFactory.getLogger(OrderTelegramImporter2.class);

    @Override
    public void handleOrder(ParsedNode data, OrderSession flow) {
        // The node must be a ParsedGroup, or the cast throws ClassCastException.
        processTelegrams((ParsedGroup) data, flow);
    }

    @Override
    public void handleOrderType(int channelId, ParsedNode data, OrderSession flow) {
        // The channel id plays no part; every type is handled the same way.
        handleOrder(data, flow);
    }

    protected void processTelegrams(ParsedGroup telegrams, OrderSession flow) {
        for (int i = 0; i < telegrams.size(); i++) {
            ParsedLine t = (ParsedLine) telegrams.getElement(i);

            switch (t.getId()) {
                case "BAUF":
                    log.info("Start importing order {}.", t.toString());
                    // The acknowledgement goes out before the import, so it is sent even when the
                    // import then fails.
                    OrderAcknowledger.ackOrder(t.getField(1), "B", "0", "");
                    try {
                        importOrder(t, flow);
                    } catch (Exception ex) {
                        log.error("Error while importing order!", ex);
                        // This return ends the whole loop, not just this line, so later records
                        // and finishOrder are skipped for this group.
                        return;
                    }
                    break;
                case "/BAUF":
                    log.info(t.toString());
                    finishOrder(flow);
                    break;
                case "PBAUF":
                    ignoreBatchStart(t, flow);
                    break;
                case "PBAUFS":
                    ignoreBatchList(t, flow);
                    break;
                case "/PBAUFS":
                    ignoreBatchListEnd(t, flow);
                    break;
                case "GEFCOPRIO":
                    ignoreCarrierPrio(t, flow);
                    break;
                case "GEFCOSOLLLAD":
                    ignoreCarrierSollLad(t, flow);
                    break;
                default:
                    log.trace(t.toString());
                    dispatchRecord(t, flow);
                    break;
            }
        }
    }

    protected void finishOrder(OrderSession flow) {
        // A marker receipt is added when the session has fewer columns than the configured
        // settings list; for example, 2 columns against 3 settings adds it, and 3 against 3 does
        // not.
        if (flow.getColumns().size() < ConfigHolder2.Instance.getApi().getSettings().size()) {
            Receipt p = new Receipt();
            p.setDescription("PACKAGE_PROCESSING_REQUIRED");
            p.setPaid(true);
            flow.addFlow(p);
        }
        // Display flags are added whether or not the receipt was added.
        OrderTelegramBuilder.addDisplayFlags(flow);
    }

    protected void importOrder(ParsedLine coreTelegram, OrderSession flow) {
        MediaItem order = new MediaItem();
        order.setPosition(0);
        order.setRetries(0);
        order.setLocalFile(coreTelegram.getField(55));
        order.setPath(coreTelegram.getField(1));
        order.setOwner(coreTelegram.getField(18));
        order.setGroupKey(coreTelegram.getField(22));
        order.setSourceUrl(coreTelegram.getField(23));
        order.setSubtitle(coreTelegram.getField(24));
        order.setBackdrop(coreTelegram.getField(25));
        order.setCoverUrl(coreTelegram.getField(26));
        order.setEpisode(coreTelegram.getField(35));
        order.setCollection(coreTelegram.getField(62));
        order.setQuality(coreTelegram.getField(2));
        order.setSize(coreTelegram.getField(30));
        order.setNotice(coreTelegram.getField(3));
        order.setMood(coreTelegram.getField(4));
        try {
            // Non-numeric or missing text in field 5 leaves the priority null;
            // Integer.valueOf(null) also throws NumberFormatException and lands here.
            order.setPriority(Integer.valueOf(coreTelegram.getField(5)));
        } catch (NumberFormatException ex) {
            order.setPriority((Integer) null);
        }
        order.setSeasonNo(coreTelegram.getField(34));
        order.setSeason(coreTelegram.getField(36));
        order.setHomepage(coreTelegram.getField(37));
        order.setPublisher(coreTelegram.getField(38));
        order.setKeywords(coreTelegram.getField(39));
        order.setTagline(coreTelegram.getField(41));
        // parseInteger gives null for empty or non-numeric text, unlike the track number below,
        // which defaults to 0.
        order.setPlayCount(parseInteger(coreTelegram.getField(40)));
        order.setRatio(parseAmount(coreTelegram.getField(42)));
        order.setRating(parseAmount(coreTelegram.getField(43)));
        order.setScore(parsePrice(coreTelegram.getField(44)));
        order.setIsbn(coreTelegram.getField(45));
        order.setFormat(coreTelegram.getField(46));
        order.setWatermark(coreTelegram.getField(51));
        order.setThumbUrl(coreTelegram.getField(52));
        order.setDisplayCode(coreTelegram.getField(53));
        order.setAssetKey(coreTelegram.getField(54));
        order.setNotes(coreTelegram.getField(56));
        order.setSortKey(coreTelegram.getField(57));
        order.setPosterUrl(coreTelegram.getField(58));
        order.setTitle(coreTelegram.getField(60));
        order.setDuration(coreTelegram.getField(61));
        order.setSource(coreTelegram.getField(63));
        order.setSlug(coreTelegram.getField(64));
        order.setModifiedAt(coreTelegram.getField(65));
        order.setAltTitle(coreTelegram.getField(66));
        order.setYear(parseInteger(coreTelegram.getField(67)));
        order.setCopyright(coreTelegram.getField(68));
        // The coordinates must be in the session before the second profile reads them back with
        // getTotals. createCoordinates also needs the path set above.
        flow.setTotals(createCoordinates(coreTelegram, order));

        DateFormatter formatter = DateFormats2.compactTimeFormat();
        DateFormatter formatterDate2 = DateFormats2.compactDateFormat();
        DateValue orderDate;
        String dateStr = coreTelegram.getField(31);
        // Without a date in field 31, the start and end times below are combined with an empty
        // date value.
        if (TextUtils.isEmpty(dateStr)) {
            orderDate = DateValue.empty();
        } else {
            // Field 31 uses the compact date format, while fields 32 and 33 use the compact time
            // format.
            LocalDateTimeValue d = formatterDate2.parse(dateStr);
            orderDate = new DateValue(d.localMillis, d.chronology);
        }
        order.setStatus(orderDate);

        String startDateStr = coreTelegram.getField(32);
        if (!TextUtils.isEmpty(startDateStr)) {
            LocalDateTimeValue d = formatter.parse(startDateStr);
            // The start time in field 32 is joined onto the order date to form a full local
            // date-time; the end time in field 33 is handled the same way.
            order.setStartDate(orderDate.toLocalDateTime(new ChronoDateTime(d.localMillis, d.chronology)));
        }

        String endDateStr = coreTelegram.getField(33);
        if (!TextUtils.isEmpty(endDateStr)) {
            LocalDateTimeValue d = formatter.parse(endDateStr);
            order.setEndDate(orderDate.toLocalDateTime(new ChronoDateTime(d.localMillis, d.chronology)));
        }

        String trackNoStr = coreTelegram.getField(47);

        try {
            order.setTrackNo(Integer.valueOf(trackNoStr));
        } catch (NumberFormatException ignored) {
            // An empty or non-numeric track number becomes 0 rather than null.
            order.setTrackNo(0);
        }

        order.setExtra(coreTelegram.getField(48));
        order.setAssetId(coreTelegram.getField(49));
        order.setExtraMeta(coreTelegram.getField(50));
        // The order is cached only when field 73 is exactly "1".
        order.setCached(coreTelegram.getField(73).equals("1"));
        flow.setOrder(order);

        // The first profile is created only when field 7 is non-empty and is tagged with rating 2.
        if (!TextUtils.isEmpty(coreTelegram.getField(7))) {
            VehicleProfile coreProfile = new VehicleProfile();
            coreProfile.setStreet(coreTelegram.getField(7));
            coreProfile.setCity(coreTelegram.getField(10));
            coreProfile.setZip(coreTelegram.getField(11));
            coreProfile.setEmail(coreTelegram.getField(12));
            coreProfile.setPhone(coreTelegram.getField(13));
            coreProfile.setFullName(coreTelegram.getField(14));
            coreProfile.setNickname(coreTelegram.getField(16));
            coreProfile.setCountry(coreTelegram.getField(15));
            coreProfile.setRating(2);
            flow.addItem(coreProfile);
        }

        // The second profile reads fields 18 and 22 to 26, which also fill the order's owner and
        // related values above; it is tagged with rating 0.
        if (!TextUtils.isEmpty(coreTelegram.getField(18))) {
            VehicleProfile id = new VehicleProfile();
            id.setStreet(coreTelegram.getField(18));
            id.setCity(coreTelegram.getField(22));
            id.setZip(coreTelegram.getField(23));
            id.setEmail(coreTelegram.getField(24));
            id.setPhone(coreTelegram.getField(25));
            id.setFullName(coreTelegram.getField(26));

            MeasurementSpec coord = flow.getTotals();
            // The totals are null unless both fields 70 and 71 were present, in which case the
            // position values stay unset.
            if (coord != null) {
                id.setLongitude(coord.getMaxValue());
                id.setLatitude(coord.getMinValue());
            }

            id.setNickname(coreTelegram.getField(28));
            id.setCountry(coreTelegram.getField(27));
            id.setRating(0);
            flow.addItem(id);
        }

        String mimeType = coreTelegram.getField(6);
        if (!TextUtils.isEmpty(mimeType)) {
            order.setMimeType(mimeType);
        } else {
            // An empty field 6 makes the mime type fall back to the order path from field 1.
            order.setMimeType(order.getPath());
        }
    }

    /**
     * Parses with US conventions, so a comma is a grouping mark: "1,234.50" gives 1234.5. Parsing
     * reads the leading number, so "12.5x" gives 12.5. Empty text, or text that does not start
     * with a number, gives null.
     */
    private Double parseAmount(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);
            Number number = numberFormat.parse(str);
            return number.doubleValue();
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Works the same way as parseAmount: for example "9.99" gives 9.99, and empty or non-numeric
     * text gives null.
     */
    private Double parsePrice(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
            numberFormat.setMinimumFractionDigits(2);
            numberFormat.setMaximumFractionDigits(2);
            Number number = numberFormat.parse(str);
            return number.doubleValue();
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Only whole numbers are accepted: "42" gives 42, while "4.2" or "12a" give null.
     */
    private Integer parseInteger(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Both field 70 and field 71 must be non-empty, or null is returned. Each is converted by
     * Gps.parseDms and tagged with the order path as unit, with field 70 stored as the max value
     * and field 71 as the min value.
     */
    protected MeasurementSpec createCoordinates(ParsedLine coreTelegram, MediaItem order) {
        String lat = coreTelegram.getField(70), lng = coreTelegram.getField(71);
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            Double posLl = Double.valueOf(Gps.parseDms(lat));
            Double posLg = Double.valueOf(Gps.parseDms(lng));
            return new MeasurementSpec().setUnit(order.getPath())
                    .setMaxValue(posLl)
                    .setMinValue(posLg);
        }
        return null;
    }

    /**
     * Ids not listed here are dropped silently, and PARAM is only logged.
     */
    protected void dispatchRecord(ParsedLine t, OrderSession flow) {
        switch (t.getId()) {
            case "ATTR":
                importAttribute(t, flow);
                break;
            case "STXT":
                importText(t, flow);
                break;
            case "COL":
                importColumn(t, flow);
                break;
            case "SPOS":
                importPosition(t, flow);
                break;
            case "LAD":
                importLoad(t, flow);
                break;
            case "PARAM":
                log.debug("Unexpected telegram PARAM received.");
                break;
            default:
                break;
        }
    }

    protected void importAttribute(ParsedLine t, OrderSession flow) {
        // Field 1 is passed as the field name and field 2 as its value.
        OrderTelegramBuilder.addFieldWithFlags(flow, t.getField(1), t.getField(2));
    }

    protected void importText(ParsedLine t, OrderSession flow) {
        Track itemText = new Track();

        itemText.setCode(t.getField(1));
        itemText.setKey(t.getField(2));
        itemText.setValue(t.getField(3));

        flow.addText(itemText);
    }

    /**
     * The counts in fields 1, 3 and 5 are optional: an unparseable value is logged and that count
     * is left unset rather than failing the line.
     */
    protected void importPosition(ParsedLine t, OrderSession flow) {
        Itinerary coreItem = new Itinerary();
        String anzahl1 = t.getField(1);
        try {
            coreItem.setDayCount(Integer.valueOf(anzahl1));
        } catch (NumberFormatException ignored) {
            log.warn("Could not parse field anzahl1!");
        }
        String anzahl2 = t.getField(3);
        try {
            coreItem.setPassengerCount(Integer.valueOf(anzahl2));
        } catch (NumberFormatException ignored) {
            log.warn("Could not parse field anzahl2!");
        }
        String anzahl3 = t.getField(5);
        try {
            coreItem.setSeatCount(Integer.valueOf(anzahl3));
        } catch (NumberFormatException ignored) {
            log.warn("Could not parse field anzahl3!");
        }

        coreItem.setTitle(t.getField(2));
        coreItem.setOrigin(t.getField(4));
        coreItem.setDestination(t.getField(6));
        coreItem.setCurrency(t.getField(7));
        coreItem.setCreatedBy(t.getField(8));
        coreItem.setNotes(t.getField(9));
        coreItem.setStatus(t.getField(10));
        // Fields 11 to 16 are read with empty text as the fallback.
        coreItem.setCategory(StringSourceUtil.getStringAt(t, 11, ""));
        coreItem.setStartDate(StringSourceUtil.getStringAt(t, 12, ""));
        coreItem.setEndDate(StringSourceUtil.getStringAt(t, 13, ""));
        coreItem.setDescription(StringSourceUtil.getStringAt(t, 14, ""));
        coreItem.setTag(StringSourceUtil.getStringAt(t, 15, ""));
        String priority = StringSourceUtil.getStringAt(t, 16, "");
        // An empty or non-numeric priority, including the empty fallback, becomes 0.
        try {
            coreItem.setPriority(Integer.valueOf(priority));
        } catch (Exception ex) {
            coreItem.setPriority(0);
        }

        flow.addPosition(coreItem);
    }

    protected void importColumn(ParsedLine t, OrderSession flow) {
        Passenger coreUser = new Passenger();
        // Age is always 0 because the line carries no age field.
        coreUser.setAge(0);
        coreUser.setLastName(t.getField(1));
        coreUser.setPassportNumber(t.getField(4));
        coreUser.setEmail(t.getField(6));
        coreUser.setNationality(t.getField(2));
        coreUser.setFirstName(t.getField(3));
        coreUser.setPhone(t.getField(5));

        flow.addColumn(coreUser);
    }

    protected void importLoad(ParsedLine t, OrderSession flow) {
        UsageRecord coreApi = new UsageRecord();
        coreApi.setLabel(t.getField(2));

        String package_id = t.getField(1);

        try {
            // The count comes from field 1 and falls back to 0 when it is empty or non-numeric.
            coreApi.setCount(Integer.valueOf(package_id));
        } catch (Exception ex) {
            coreApi.setCount(0);
        }

        flow.addPayment(coreApi);
    }

    /**
     * These handlers only log a warning; the line adds nothing to the session.
     */
    protected void ignoreBatchStart(ParsedLine t, OrderSession flow) {
        log.warn("Ignoring PBAUF, this telegram is not expexted!");
    }

    protected void ignoreBatchList(ParsedLine t, OrderSession flow) {
        log.warn("Ignoring PBAUFS, this telegram is not expexted!");
    }

    protected void ignoreBatchListEnd(ParsedLine t, OrderSession flow) {
        log.warn("Ignoring PBAUFS_END, this telegram is not expexted!");
    }

    protected void ignoreCarrierPrio(ParsedLine t, OrderSession flow) {
        log.warn("Ignoring CARRIERPRIOS, this telegram is not expexted!");
    }

    protected void ignoreCarrierSollLad(ParsedLine t, OrderSession flow) {
        log.warn("Ignoring CARRIERSOLLLAD, this telegram is not expexted!");
    }
}

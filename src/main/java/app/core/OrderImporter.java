/*
 * Turns a parsed order group into model objects collected in an OrderSession. handleOrder and
 * handleOrderType both cast the tree to ParsedGroup and walk its lines in order. An AAUF line is
 * acknowledged and becomes the session's MediaItem, plus three VehicleProfile entries and optional
 * totals. A /AAUF line finishes the import, and every other line is routed by id in dispatchRecord
 * to a small importer that appends one object to the session. Nothing is persisted here; the
 * session keeps everything until its flush runs, and the protected steps can be overridden one by
 * one.
 */
package app.core;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderImporter implements OrderTypeHandler {
    private static final Logger logger = LoggerFactory.getLogger(OrderImporter.class);


    @Override
    public void handleOrder(ParsedNode tree, OrderSession session) {
        importOrders((ParsedGroup) tree, session);
    }

    @Override
    public void handleOrderType(int bufferLength, ParsedNode tree, OrderSession session) {
        handleOrder(tree, session);
    }

    /**
     * Lines are handled strictly in group order, so /AAUF sees every record added before it. Each
     * element is cast to ParsedLine, so any other element type throws ClassCastException.
     */
    protected void importOrders(ParsedGroup group, OrderSession session) {
        for (int i = 0; i < group.size(); i++) {
            ParsedLine record = ((ParsedLine) group.getElement(i));
            switch (record.getId()) {
                case "AAUF": {
                    logger.info("Start importing order {}.", record.toString());
                    // The acknowledgement goes out before importOrder runs, using field 1 and the
                    // fixed values "A", "0" and "", so it is sent even if the import then fails.
                    OrderAcknowledger.ackOrder(record.getField(1), "A", "0", "");
                    try {
                        importOrder(record, session);
                    } catch (Exception e) {
                        logger.error("Error while importing order!", e);
                        // A failed import ends the whole group. The remaining lines, /AAUF
                        // included, are skipped, so finishImport does not run.
                        return;
                    }
                }
                break;
                case "/AAUF":
                    logger.info(record.toString());
                    finishImport(session);
                    break;
                default:
                    logger.trace(record.toString());
                    dispatchRecord(record, session);
                    break;
            }
        }
    }

    /**
     * Adds the fallback flow before recording the column count; both steps read the columns
     * gathered from COL records.
     */
    protected void finishImport(OrderSession session) {
        ensurePickupFlow(session);
        recordOrderCount(session);
    }

    /**
     * Without any COL record, one paid Receipt described as SIMPLE_PICKUP_FLOW is added, so such a
     * session still gets a flow. Display flags are added in every case.
     */
    protected void ensurePickupFlow(OrderSession session) {
        if (session.getColumns().size() == 0) {
            Receipt flow = new Receipt();
            flow.setDescription("SIMPLE_PICKUP_FLOW");
            flow.setPaid(true);
            session.addFlow(flow);
        }
        OrderTelegramBuilder.addDisplayFlags(session);
    }

    /**
     * Replaces the track number parsed from field 30 with the COL count, but only when at least
     * one column exists. For example, three COL records give trackNo 3, and none keeps the parsed
     * value.
     */
    protected void recordOrderCount(OrderSession session) {
        int numberOfColumns = session.getColumns().size();
        if (numberOfColumns > 0) {
            session.getOrder().setTrackNo(numberOfColumns);
        }
    }

    /**
     * Copies fixed field positions of the AAUF line onto a new MediaItem. It then builds the
     * totals and three VehicleProfile entries rated 1, 0 and 2, in that order. Some fields feed
     * several setters: field 2 sets size, quality and album, and fields 3 and 5 to 9 also fill the
     * pickup profile.
     */
    protected void importOrder(ParsedLine record, OrderSession session) {
        MediaItem order = new MediaItem();
        order.setPosition(0);
        order.setRetries(2);
        order.setPath(record.getField(1));
        order.setLocalFile(record.getField(62));
        order.setOwner(record.getField(3));
        order.setGroupKey(record.getField(5));
        order.setSourceUrl(record.getField(6));
        order.setSubtitle(record.getField(7));
        order.setBackdrop(record.getField(8));
        order.setCoverUrl(record.getField(9));
        order.setEpisode(record.getField(43));
        order.setInfo(record.getField(37));
        order.setSize(record.getField(2));
        order.setQuality(record.getField(2));
        order.setAlbum(record.getField(2));
        order.setGenre(record.getField(34));
        order.setArtist(record.getField(35));
        try {
            // A missing or non-numeric field 63 leaves bitrate null instead of failing the import.
            order.setBitrate(Integer.valueOf(record.getField(63)));
        } catch (NumberFormatException e) {
            order.setBitrate(null);
        }
        order.setCachePath(record.getField(39));
        order.setSeason(record.getField(51));
        order.setCreatedAt(record.getField(40));
        order.setStreamUrl(record.getField(41));
        order.setEdition(record.getField(42));
        order.setBarcode(record.getField(44));
        order.setRegion(record.getField(45));
        order.setLabel(record.getField(46));
        order.setRatio(parseAmount(record.getField(31)));
        order.setScore(parseRate(record.getField(32)));
        order.setVersion(record.getField(47));
        order.setExtra(record.getField(48));
        order.setAssetId(record.getField(49));
        order.setExtraMeta(record.getField(50));
        // Field 52 equal to "1" becomes "J"; any other value becomes "N".
        order.setIsbn(record.getField(52).equals("1") ? "J" : "N");
        order.setLanguage(record.getField(61));
        order.setCacheKey(record.getField(64));
        order.setComposer(record.getField(65));
        order.setDownloadUrl(record.getField(66));
        order.setDuration(record.getField(36));
        order.setSource(record.getField(38));
        order.setStudio(record.getField(70));
        order.setLocalPath(record.getField(33));
        DateFormatter timeFormatter = DateFormats2.compactTimeFormat();
        DateFormatter dateTimeFormatter = DateFormats2.compactDateTimeFormat();
        String st = record.getField(25), end;
        DateValue statusDateTime;
        // An empty field 25 gives DateValue.empty(); otherwise it is parsed with the compact
        // date-time format and becomes the base date for the times below.
        if (TextUtils.isEmpty(st)) {
            statusDateTime = DateValue.empty();
        } else {
            LocalDateTimeValue status = dateTimeFormatter.parse(st);
            statusDateTime = new DateValue(status.localMillis, status.chronology);
        }
        order.setStatus(statusDateTime);
        // Fields 26 to 29 hold times only. Each is parsed with the compact time format and joined
        // to the field 25 date through toLocalDateTime. An empty field leaves its property unset.
        if (!TextUtils.isEmpty(end = record.getField(26))) {
            LocalDateTimeValue et = timeFormatter.parse(end);
            ChronoDateTime absoluteTime = new ChronoDateTime(et.localMillis, et.chronology);
            order.setThumbnail(statusDateTime.toLocalDateTime(absoluteTime));
        }
        if (!TextUtils.isEmpty(end = record.getField(27))) {
            LocalDateTimeValue et = timeFormatter.parse(end);
            ChronoDateTime absoluteTime = new ChronoDateTime(et.localMillis, et.chronology);
            order.setBanner(statusDateTime.toLocalDateTime(absoluteTime));
        }
        if (!TextUtils.isEmpty(end = record.getField(28))) {
            LocalDateTimeValue et = timeFormatter.parse(end);
            ChronoDateTime absoluteTime = new ChronoDateTime(et.localMillis, et.chronology);
            order.setPoster(statusDateTime.toLocalDateTime(absoluteTime));
        }
        if (!TextUtils.isEmpty(end = record.getField(29))) {
            LocalDateTimeValue et = timeFormatter.parse(end);
            ChronoDateTime absoluteTime = new ChronoDateTime(et.localMillis, et.chronology);
            order.setIcon(statusDateTime.toLocalDateTime(absoluteTime));
        }
        // A missing or non-numeric field 30 gives 0, which recordOrderCount may later replace.
        try {
            order.setTrackNo(Integer.valueOf(record.getField(30)));
        } catch (NumberFormatException e) {
            order.setTrackNo(Integer.valueOf(0));
        }

        // A second AAUF line in the same group replaces the order here, while its profiles are
        // appended next to the earlier ones.
        session.setOrder(order);
        session.setTotals(buildTotals(record, order));
        VehicleProfile drop = new VehicleProfile();
        drop.setStreet(record.getField(54));
        drop.setState(record.getField(55));
        drop.setCity(record.getField(56));
        drop.setZip(record.getField(57));
        drop.setEmail(record.getField(58));
        drop.setPhone(record.getField(59));
        drop.setFullName(record.getField(60));
        drop.setRating(1);
        session.addItem(drop);
        VehicleProfile cancel = new VehicleProfile();
        cancel.setStreet(record.getField(14));
        cancel.setState(record.getField(15));
        cancel.setCity(record.getField(16));
        cancel.setZip(record.getField(17));
        cancel.setEmail(record.getField(18));
        cancel.setPhone(record.getField(19));
        cancel.setFullName(record.getField(20));
        cancel.setNickname(record.getField(23));
        cancel.setCountry(record.getField(22));
        cancel.setRating(0);
        session.addItem(cancel);
        VehicleProfile pickup = new VehicleProfile();
        pickup.setStreet(record.getField(3));
        pickup.setState(record.getField(4));
        pickup.setCity(record.getField(5));
        pickup.setZip(record.getField(6));
        pickup.setEmail(record.getField(7));
        pickup.setPhone(record.getField(8));
        pickup.setFullName(record.getField(9));
        pickup.setNickname(record.getField(12));
        pickup.setCountry(record.getField(11));
        // Pickup coordinates come from the totals built above: longitude from field 67 and
        // latitude from field 68. Both stay unset when buildTotals returned null.
        MeasurementSpec totals = session.getTotals();
        if (totals != null) {
            pickup.setLongitude(totals.getMaxValue());
            pickup.setLatitude(totals.getMinValue());
        }
        pickup.setRating(2);
        session.addItem(pickup);
        // An empty field 69 falls back to the order's path, taken from field 1.
        String caches = record.getField(69);
        if (!TextUtils.isEmpty(caches))
            order.setMimeType(caches);
        else order.setMimeType(order.getPath());
    }

    /**
     * Parses with the US number format, so "1,234.50" gives 1234.5. Parsing reads the longest
     * leading number it finds, so "12.5x" gives 12.5. Null or empty input, or text that does not
     * start with a number, yields null.
     */
    private Double parseAmount(String amount) {
        if (amount != null && !amount.isEmpty()) {
            try {
                NumberFormat nf = NumberFormat.getInstance(Locale.US);
                nf.setMinimumFractionDigits(2);
                nf.setMaximumFractionDigits(2);
                return nf.parse(amount).doubleValue();
            } catch (ParseException exception) {
                return null;
            }
        }
        return null;
    }

    /**
     * Same parsing as parseAmount; it is applied to field 32.
     */
    private Double parseRate(String rate) {
        if (rate != null && !rate.isEmpty()) {
            try {
                NumberFormat nf = NumberFormat.getInstance(Locale.US);
                nf.setMinimumFractionDigits(2);
                nf.setMaximumFractionDigits(2);
                return nf.parse(rate).doubleValue();
            } catch (ParseException exception) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns null unless fields 67 and 68 are both non-empty. Each is converted with
     * Gps.parseDms, and the unit is the order's path.
     */
    protected MeasurementSpec buildTotals(ParsedLine record, MediaItem order) {
        String maxValue = record.getField(67);
        String minValue = record.getField(68);
        if (TextUtils.isEmpty(maxValue) || TextUtils.isEmpty(minValue))
            return null;
        return new MeasurementSpec()
                .setUnit(order.getPath())
                .setMaxValue(Double.valueOf(Gps.parseDms(maxValue)))
                .setMinValue(Double.valueOf(Gps.parseDms(minValue)));
    }

    /**
     * Ids matched nowhere here fall through without a log entry. PAAUF, PAAUFS, /PAAUFS and
     * GEFCOSOLLLAD only write a log line.
     */
    protected void dispatchRecord(ParsedLine record, OrderSession session) {
        if (record.getId().equals("COL")) {
            importColumn(record, session);
        } else if (record.getId().equals("LAD")) {
            importLadder(record, session);
        } else if (record.getId().equals("APOS")) {
            importPosition(record, session);
        } else if (record.getId().equals("PAAUF")) {
            skipPaaufRecord(record, session);
        } else if (record.getId().equals("PAAUFS")) {
            skipPaaufStart(record, session);
        } else if (record.getId().equals("/PAAUFS")) {
            skipPaaufEnd(record, session);
        } else if (record.getId().equals("GEFCOSOLLLAD")) {
            warnUnexpected(record, session);
        } else if (record.getId().equals("ATXT")) {
            importTextRecord(record, session);
        } else if (record.getId().equals("GGPOS")) {
            importGpsPosition(record, session);
        } else if (record.getId().equals("QGEBER")) {
            importPayer(record, session);
        } else if (record.getId().equals("ATTR")) {
            importAttribute(record, session);
        } else if (record.getId().equals("VASD")) {
            importStatusFlag(record, session);
        }
    }

    /**
     * Token and flag both come from field 1; the flag is true only for exactly "1".
     */
    protected void importStatusFlag(ParsedLine record, OrderSession session) {
        Session5 msd = new Session5();
        msd.setToken(record.getField(1));
        msd.setActive(Boolean.valueOf(record.getField(1).equals("1")));
        session.addStatus(msd);
    }

    /**
     * Fields 1 and 2 go straight to OrderTelegramBuilder.addFieldWithFlags.
     */
    protected void importAttribute(ParsedLine record, OrderSession session) {
        OrderTelegramBuilder.addFieldWithFlags(session, record.getField(1), record.getField(2));
    }

    protected void importTextRecord(ParsedLine record, OrderSession session) {
        Track text = new Track();
        text.setValue(record.getField(2));
        text.setCode(record.getField(3));
        text.setKey(record.getField(1));
        session.addText(text);
    }

    protected void importPayer(ParsedLine record, OrderSession session) {
        JournalEntry payer = new JournalEntry();
        payer.setDescription(record.getField(1));
        session.addPayer(payer);
    }

    protected void skipPaaufRecord(ParsedLine record, OrderSession session) {
        logger.debug("Ignoring PAAUF!");
    }

    protected void skipPaaufStart(ParsedLine record, OrderSession session) {
        logger.debug("Ignoring PAAUFS!");
    }

    protected void skipPaaufEnd(ParsedLine record, OrderSession session) {
        logger.debug("Ignoring PAAUFS_END!");
    }

    protected void warnUnexpected(ParsedLine record, OrderSession session) {
        logger.warn("Ignoring GEFCOSOLLLAD, this telegram is not expexted!");
    }

    /**
     * Unparseable fields 1 and 10 are logged and leave the day and passenger counts unset. Fields
     * 5, 6, 7, 9, 13 and 14 are read through StringSourceUtil with "" as the default. A priority
     * that does not parse, that default included, becomes 0.
     */
    protected void importPosition(ParsedLine record, OrderSession session) {
        Itinerary pos = new Itinerary();
        String days = record.getField(1);
        try {
            pos.setDayCount(Integer.valueOf(days));
        } catch (NumberFormatException e) {
            logger.warn("Could not parse field anzahl1!");
        }
        String passengers = record.getField(10);
        try {
            pos.setPassengerCount(Integer.valueOf(passengers));
        } catch (NumberFormatException e) {
            logger.warn("Could not parse field anzahl2!");
        }
        pos.setTitle(record.getField(2));
        pos.setOrigin(record.getField(11));
        pos.setCurrency(record.getField(3));
        pos.setCreatedBy(record.getField(4));
        pos.setNotes(record.getField(8));
        pos.setStatus(record.getField(12));
        pos.setCategory(StringSourceUtil.getStringAt(record, 5, ""));
        pos.setStartDate(StringSourceUtil.getStringAt(record, 6, ""));
        pos.setEndDate(StringSourceUtil.getStringAt(record, 7, ""));
        pos.setDescription(StringSourceUtil.getStringAt(record, 9, ""));
        pos.setTag(StringSourceUtil.getStringAt(record, 13, ""));
        String priority = StringSourceUtil.getStringAt(record, 14, "");
        try {
            pos.setPriority(Integer.valueOf(priority));
        } catch (Exception e) {
            pos.setPriority(Integer.valueOf(0));
        }
        session.addPosition(pos);
    }

    protected void importGpsPosition(ParsedLine record, OrderSession session) {
        DetailsBuilder gge = new DetailsBuilder();
        gge.setHeader2(record.getField(1));
        gge.setFooter(record.getField(2));
        gge.setHeader(record.getField(3));
        gge.setCaption(record.getField(4));
        gge.setTitle(record.getField(5));
        gge.setIcon(record.getField(6));
        gge.setActionUrl(record.getField(7));
        gge.setLabel(record.getField(8));
        gge.setBadge(record.getField(9));
        gge.setMessage(record.getField(10));
        // Accepts "1", or "j" in either case. This flag is read from field 11.
        gge.setEnabled(Boolean.valueOf(record.getField(11).equals("1") || record.getField(11).toLowerCase().equals("j")));
        gge.setColor(record.getField(12));
        // Field 13 follows the same "1" or "j" rule as field 11.
        gge.setVisible(Boolean.valueOf(record.getField(13).equals("1") || record.getField(13).toLowerCase().equals("j")));
        // Each numeric field below falls back to 0 on any parse exception, so a bad value never
        // aborts the record. For example, "abc" in field 16 gives opacity 0.0.
        String size = record.getField(14);
        try {
            gge.setMaxItems(Integer.valueOf(size));
        } catch (Exception e) {
            gge.setMaxItems(Integer.valueOf(0));
        }
        gge.setSuffix(record.getField(15));
        String opacity = record.getField(16);
        try {
            gge.setOpacity(Float.valueOf(opacity));
        } catch (Exception e) {
            gge.setOpacity(Float.valueOf(0.0f));
        }
        gge.setNote(record.getField(17));
        String scale = record.getField(18);
        try {
            gge.setScale(Float.valueOf(scale));
        } catch (Exception e) {
            gge.setScale(Float.valueOf(0.0f));
        }
        gge.setPrefix(record.getField(19));
        String offsetX = record.getField(20);
        try {
            gge.setOffsetX(Float.valueOf(offsetX));
        } catch (Exception e) {
            gge.setOffsetX(Float.valueOf(0.0f));
        }
        gge.setDetail(record.getField(21));
        gge.setExtra(record.getField(22));
        gge.setKind(record.getField(23));
        String offsetY = record.getField(24);
        try {
            gge.setOffsetY(Float.valueOf(offsetY));
        } catch (Exception e) {
            gge.setOffsetY(Float.valueOf(0.0f));
        }
        gge.setAlias(record.getField(25));
        String pageSize = record.getField(26);
        try {
            gge.setPageSize(Integer.valueOf(pageSize));
        } catch (Exception e) {
            gge.setPageSize(Integer.valueOf(0));
        }
        session.addGpsPosition(gge);
    }

    /**
     * Each COL record adds one Passenger with age fixed at 2. Their number drives ensurePickupFlow
     * and recordOrderCount.
     */
    protected void importColumn(ParsedLine record, OrderSession session) {
        Passenger column = new Passenger();
        column.setAge(Integer.valueOf(2));
        column.setLastName(record.getField(1));
        session.addColumn(column);
    }

    /**
     * Field 1 becomes the count, or 0 when it does not parse; field 2 is the label.
     */
    protected void importLadder(ParsedLine record, OrderSession session) {
        UsageRecord ladder = new UsageRecord();
        ladder.setLabel(record.getField(2));
        String area = record.getField(1);
        try {
            ladder.setCount(Integer.valueOf(area));
        } catch (Exception e) {
            ladder.setCount(0);
        }
        session.addPayment(ladder);
    }
}

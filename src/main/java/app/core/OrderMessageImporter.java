/*
 * Turns one group of telegram lines into an order session. importTelegrams walks the lines in
 * order. The ZAUF line is acknowledged and builds the order item plus two profile records. The
 * closing /ZAUF line runs the package check and display flags. Every other line goes through
 * importRecord to a builder that adds one record to the session. Numeric fields are parsed
 * leniently, so a bad value becomes null or 0, and since all output goes into the session, ZAUF
 * must come before /ZAUF for the package count to reach the order.
 */
package app.core;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderMessageImporter implements OrderTypeHandler {

    private static final Logger log = LoggerFactory.getLogger(OrderMessageImporter.class);

    @Override
    public void handleOrder(ParsedNode root, OrderSession chain) {
        // The order type is ignored, so both entry points behave the same; a root that is not a
        // ParsedGroup causes a ClassCastException.
        importTelegrams((ParsedGroup)root, chain);
    }

    @Override
    public void handleOrderType(int type, ParsedNode root, OrderSession chain) {
        handleOrder(root, chain);
    }

    protected void importTelegrams(ParsedGroup orderTelegramChain, OrderSession state) {

        for (int index=0; index < orderTelegramChain.size(); index++){
            // Every element is cast to ParsedLine, so the group must hold only lines.
            ParsedLine line = (ParsedLine) orderTelegramChain.getElement(index);

            switch (line.getId()) {
                case "ZAUF": {
                    log.info("Start importing order {}.", line.toString());
                    String leer = "";
                    // The acknowledgement goes out with field 1, the order path, before the import
                    // runs, so it is sent even when the import fails.
                    OrderAcknowledger.ackOrder(line.getField(1), "Z", "0", leer);
                    try {
                        // A failure here logs and returns, which drops the rest of the group,
                        // /ZAUF included, so finishImport never runs; exceptions from importRecord
                        // are not caught here.
                        importOrder(line, state);
                    } catch (Exception exc) {
                        log.error("Error while importing order!", exc);
                        return;
                    }
                    break;
                }

                case "/ZAUF": {
                    log.info(line.toString());
                    finishImport(state);
                    break;
                }

                default: {
                    log.trace(line.toString());
                    importRecord(line, state);
                    break;
                }
            }
        }
    }

    /**
     * checkPackages runs before recordPackageCount, and both read the count of COL lines collected
     * so far.
     */
    protected void finishImport(OrderSession chain) {
        checkPackages(chain);
        recordPackageCount(chain);
    }

    protected void checkPackages(OrderSession state) {
        int packs = state.getColumns().size();
        // A receipt is added only when at least one COL line arrived and there are fewer than the
        // configured settings. With 2 COL lines and 3 settings it is added; with 0 COL lines it
        // never is.
        if (packs > 0){
            if (packs < ConfigHolder2.Instance.getApi().getSettings().size()) {
                Receipt receipt = new Receipt();
                receipt.setDescription("PACKAGE_PROCESSING_REQUIRED");
                receipt.setPaid(true);
                state.addFlow(receipt);
            }
        }
        // Display flags are added whether or not the receipt was added.
        OrderTelegramBuilder.addDisplayFlags(state);
    }

    protected void recordPackageCount(OrderSession chain){
        int packCount = chain.getColumns().size();
        // The track number parsed from field 47 is replaced only when COL lines exist; otherwise
        // it keeps that value.
        if (packCount > 0){
            chain.getOrder().setTrackNo(packCount);
        }
    }

    /**
     * Builds the order from fixed field positions with position 0 and retries 1, stores it in the
     * session, then adds the geo position and two profiles. Fields 18 and 22 to 26 feed both the
     * order and the second profile.
     */
    protected void importOrder(ParsedLine line, OrderSession state) {

        MediaItem o = new MediaItem();

        o.setPosition(0);
        o.setRetries(1);
        o.setLocalFile(line.getField(55));
        o.setPath(line.getField(1));
        o.setOwner(line.getField(18));
        o.setGroupKey(line.getField(22));
        o.setSourceUrl(line.getField(23));
        o.setSubtitle(line.getField(24));
        o.setBackdrop(line.getField(25));
        o.setCoverUrl(line.getField(26));
        o.setEpisode(line.getField(35));
        o.setDisplayOrder(line.getField(62));
        o.setQuality(line.getField(2));
        o.setSize(line.getField(30));
        o.setHash(line.getField(3));
        o.setWatermarkText(line.getField(4));

        try {
            // Integer.valueOf throws NumberFormatException on null, empty or non-numeric text, so
            // each of those leaves the bitrate null.
            o.setBitrate(Integer.valueOf(line.getField(5)));
        } catch (NumberFormatException e) {
            o.setBitrate(null);
        }

        o.setSeasonNo(line.getField(34));
        o.setSeason(line.getField(36));
        o.setHomepage(line.getField(37));
        o.setPublisher(line.getField(38));
        o.setKeywords(line.getField(39));
        o.setTagline(line.getField(41));
        o.setPlayCount(parseInteger(line.getField(40)));
        o.setRatio(parseDecimal(line.getField(42)));
        o.setRating(parseDecimal(line.getField(43)));
        o.setScore(parseDecimalValue(line.getField(44)));
        o.setIsbn(line.getField(45));
        o.setFormat(line.getField(46));
        o.setWatermark(line.getField(51));
        o.setThumbUrl(line.getField(52));
        o.setTrackNoText(line.getField(53));
        o.setSourceUrlAlt(line.getField(54));
        o.setNotes(line.getField(56));
        o.setNote(line.getField(57));
        o.setPosterUrl(line.getField(58));
        o.setTitle(line.getField(60));
        o.setDuration(line.getField(61));
        o.setSource(line.getField(63));
        o.setFileName(line.getField(64));
        o.setModifiedAt(line.getField(65));
        o.setAltTitle(line.getField(66));
        o.setYear(parseInteger(line.getField(67)));
        o.setCopyright(line.getField(68));
        o.setBackdropUrl(line.getField(72));
        o.setSortOrder(parseInteger(line.getField(73)));
        o.setLicense(line.getField(74));
        o.setStudio(line.getField(75));
        // Cached is true only for exactly "1".
        o.setCached(line.getField(76).equals("1"));

        DateFormatter timeFmt = DateFormats2.compactTimeFormat();
        DateFormatter dateFmt = DateFormats2.compactDateFormat();


        String stockId = line.getField(31);
        DateValue fechaStockVorgang = null;

        // The order date comes from field 31 in the compact date format, or is the current time
        // when that field is empty; the start and end times below are placed on this date.
        if (TextUtils.isEmpty(stockId)) {
            fechaStockVorgang = DateValue.now();
        } else {
            LocalDateTimeValue dt = dateFmt.parse(stockId);
            fechaStockVorgang = new DateValue(dt.localMillis, dt.chronology);
        }

        o.setStatus(fechaStockVorgang);

        String start = line.getField(32);
        if (!TextUtils.isEmpty(start)) {
            LocalDateTimeValue time = timeFmt.parse(start);
            ChronoDateTime tm = new ChronoDateTime(time.localMillis, time.chronology);
            // The start time in field 32, on the date set above.
            o.setThumbnail(fechaStockVorgang.toLocalDateTime(tm));
        }

        // The end time is handled like the start time and placed on the same date as the banner.
        String end = line.getField(33);
        if (!TextUtils.isEmpty(end)) {
            LocalDateTimeValue time = timeFmt.parse(end);
            ChronoDateTime tm = new ChronoDateTime(time.localMillis, time.chronology);
            o.setBanner(fechaStockVorgang.toLocalDateTime(tm));
        }

        String count = line.getField(47);
        try {
            // A missing or non-numeric count gives 0, which recordPackageCount may replace later.
            o.setTrackNo(Integer.valueOf(count));
        } catch (NumberFormatException e) {
            o.setTrackNo(0);
        }

        o.setExtra(line.getField(48));
        o.setAssetId(line.getField(49));
        o.setExtraMeta(line.getField(50));

        state.setOrder(o);

        // This reads the order's path from o, so it must run after the path is set; it is null
        // when field 70 or 71 is empty.
        state.setTotals(buildGeoPosition(line, o));

        // The first profile comes from fields 7 to 16 with rating 2; the second comes from fields
        // 18 to 28 with rating 0 and carries the coordinates.
        VehicleProfile v = new VehicleProfile();
        v.setStreet(line.getField(7));
        v.setState(line.getField(8));
        v.setCity(line.getField(10));
        v.setZip(line.getField(11));
        v.setEmail(line.getField(12));
        v.setPhone(line.getField(13));
        v.setFullName(line.getField(14));
        v.setNickname(line.getField(16));
        v.setCountry(line.getField(15));
        v.setRating(2);

        state.addItem(v);

        v = new VehicleProfile();
        v.setStreet(line.getField(18));
        v.setState(line.getField(19));
        v.setCity(line.getField(22));
        v.setZip(line.getField(23));
        v.setEmail(line.getField(24));
        v.setPhone(line.getField(25));
        v.setFullName(line.getField(26));

        // This reads back the spec stored above, so the second profile gets no coordinates when
        // either coordinate field was empty.
        MeasurementSpec g = state.getTotals();
        if (g != null) {
            v.setLongitude(g.getMaxValue());
            v.setLatitude(g.getMinValue());
        }

        v.setNickname(line.getField(28));
        v.setCountry(line.getField(27));
        v.setRating(0);
        state.addItem(v);

        String typ = line.getField(6);
        // The mime type serves as the order key and falls back to the path, so it is empty only
        // when fields 6 and 1 are both empty.
        if (!TextUtils.isEmpty(typ)){
            o.setMimeType(typ);
        } else {
            o.setMimeType(o.getPath());
        }
    }

    /**
     * NumberFormat.parse reads the leading number and ignores trailing text, with US "." decimals
     * and "," grouping. For example "1,234.5" gives 1234.5, "12.5kg" gives 12.5, and null, empty
     * or non-numeric text gives null.
     */
    private Double parseDecimal(String value) {
        Double result = null;
        if (value != null && !value.isEmpty()) {
            try {
                NumberFormat qualifier = NumberFormat.getInstance(Locale.US);
                qualifier.setMinimumFractionDigits(2);
                qualifier.setMaximumFractionDigits(2);
                return qualifier.parse(value).doubleValue();
            } catch (ParseException ignored) {
            }
        }
        return result;
    }

    /**
     * Parses the score field with the same rules as parseDecimal.
     */
    private Double parseDecimalValue(String value) {
        Double result = null;
        if (value != null && !value.isEmpty()) {
            try {
                NumberFormat qualifier = NumberFormat.getInstance(Locale.US);
                qualifier.setMinimumFractionDigits(2);
                qualifier.setMaximumFractionDigits(2);
                return qualifier.parse(value).doubleValue();
            } catch (ParseException ignored) {
            }
        }
        return result;
    }

    /**
     * The whole string must be an integer, so "12.5" and " 7" give null, unlike parseDecimal.
     */
    private Integer parseInteger(String value) {
        Integer result = null;
        if (value != null && !value.isEmpty()) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }


    /**
     * Returns null unless both coordinate fields are present. The spec's unit is the order path,
     * the max value comes from field 70 and the min value from field 71.
     */
    protected MeasurementSpec buildGeoPosition(ParsedLine line, MediaItem o) {

        String latField = line.getField(70);
        String lonField = line.getField(71);

        if (TextUtils.isEmpty(latField) || TextUtils.isEmpty(lonField)) {
            return null;
        }

        return new MeasurementSpec()
                .setUnit(o.getPath())
                .setMaxValue(Gps.parseDms(latField))
                .setMinValue(Gps.parseDms(lonField) );
    }

    /**
     * Finds a handler by exact line id; the first match returns and unknown ids are ignored
     * without a log.
     */
    protected void importRecord(ParsedLine p, OrderSession state) {
        if (p.getId().equals("COL")){
            importColli(p, state);
            return;
        }
        if (p.getId().equals("LAD")){
            importLad(p, state);
            return;
        }
        if (p.getId().equals("SPOS")){
            importStopPosition(p, state);
            return;
        }
        if (p.getId().equals("PZAUF")){
            ignorePzaufStart(p, state);
            return;
        }
        if (p.getId().equals("PZAUFS")){
            ignorePzaufsStart(p, state);
            return;
        }
        if (p.getId().equals("/PZAUFS")){
            ignorePzaufsEnd(p, state);
            return;
        }
        if (p.getId().equals("GEFCOSOLLLAD")){
            ignoreUnexpectedLad(p, state);
            return;
        }
        if (p.getId().equals("STXT")){
            importFreeText(p, state);
            return;
        }
        if (p.getId().equals(TelegramTags.PosTag.ggpos)){
            importItemDetail(p, state);
            return;
        }
        if (p.getId().equals("QGEBER")){
            importPayer(p, state);
            return;
        }
        if (p.getId().equals("ATTR")){
            importAttributes(p, state);
            return;
        }
        if (p.getId().equals("VASD")){
            importVehicleData(p, state);
            return;
        }
    }

    protected void importVehicleData(ParsedLine p, OrderSession state) {
        Session5 s = new Session5();
        s.setToken(p.getField(1));
        // Field 1 is stored as the token and also sets active, which is true only for "1".
        s.setActive(p.getField(1).equals("1"));
        state.addStatus(s);
    }

    protected void importAttributes(ParsedLine p, OrderSession state) {
        OrderTelegramBuilder.addFieldWithFlags(state, p.getField(1), p.getField(2));
    }

    protected void importItemDetail(ParsedLine p, OrderSession state) {
        DetailsBuilder s = new DetailsBuilder();
        s.setHeader2(p.getField(1));
        s.setFooter(p.getField(2));
        s.setHeader(p.getField(3));
        s.setCaption(p.getField(4));
        s.setFooterValue(p.getField(5));
        s.setIcon(p.getField(6));
        s.setActionUrl(p.getField(7));
        s.setLabel(p.getField(8));
        s.setBadge(p.getField(9));
        s.setMessage(p.getField(10));
        // The enabled and visible flags are true for "1" or for "j" in either case.
        s.setEnabled(p.getField(11).equals("1") || p.getField(11).toLowerCase().equals("j"));
        s.setColor(p.getField(12));
        s.setVisible(p.getField(13).equals("1") || p.getField(13).toLowerCase().equals("j"));

        // Each numeric field below falls back to 0 on any exception, whether from null, empty or
        // non-numeric input; for example "abc" gives 0.
        String pageSite = p.getField(14);
        try {
            s.setMaxItems(Integer.valueOf(pageSite));
        } catch (Exception e) {
            s.setMaxItems(0);
        }

        s.setSuffix(p.getField(15));

        String pageOffSet = p.getField(16);

        try {
            s.setOpacity(Float.valueOf(pageOffSet));
        } catch (Exception e) {
            s.setOpacity(0F);
        }

        s.setNote(p.getField(17));

        String perPage = p.getField(18);

        try {
            s.setScale(Float.valueOf(perPage));
        } catch (Exception e) {
            s.setScale(0F);
        }

        s.setPrefix(p.getField(19));

        String count = p.getField(20);
        try {
            s.setOffsetX(Float.valueOf(count));
        } catch (Exception e) {
            s.setOffsetX(0F);
        }

        s.setDetail(p.getField(21));
        s.setExtra(p.getField(22));
        s.setKind(p.getField(23));
        String accessDate = p.getField(24);
        try {
            s.setOffsetY(Float.valueOf(accessDate));
        } catch (Exception e) {
            s.setOffsetY(0F);
        }

        s.setAlias(p.getField(25));

        String hashVersion = p.getField(26);
        try {
            s.setPageSize(Integer.valueOf(hashVersion));
        } catch (Exception e) {
            s.setPageSize(0);
        }

        state.addGpsPosition(s);
    }

    protected void importFreeText(ParsedLine p, OrderSession state) {
        Track t = new Track();
        t.setCode(p.getField(1));
        t.setKey(p.getField(2));
        t.setValue(p.getField(3));
        state.addText(t);
    }

    protected void importPayer(ParsedLine p, OrderSession state) {
        JournalEntry e = new JournalEntry();
        e.setDescription(p.getField(1));
        state.addPayer(e);
    }

    protected void importStopPosition(ParsedLine p, OrderSession state) {

        Itinerary s = new Itinerary();

        // A bad count in field 1, 3 or 5 logs a warning and leaves that count unset, and the
        // import continues.
        String anzahl = p.getField(1);
        try {
           s.setDayCount(Integer.valueOf(anzahl));
        }catch (NumberFormatException e){ log.warn("Could not parse field anzahl1!"); }

        anzahl = p.getField(3);
       try {
           s.setPassengerCount(Integer.valueOf(anzahl));
       }catch (NumberFormatException e){ log.warn("Could not parse field anzahl2!"); }

        anzahl = p.getField(5);
        try { s.setSeatCount(Integer.valueOf(anzahl));
        }catch (NumberFormatException e){ log.warn("Could not parse field anzahl3!"); }

        s.setTitle(p.getField(2));
        s.setOrigin(p.getField(4));
        s.setDestination(p.getField(6));
        s.setCurrency(p.getField(7));
        s.setStatus(p.getField(8));
        s.setNotes(p.getField(9));
        s.setInfo(p.getField(10));
        // Fields 11 to 16 are read through getStringAt with "" as the default.
        s.setCategory(StringSourceUtil.getStringAt(p, 11, ""));
        s.setStartDate(StringSourceUtil.getStringAt(p, 12, ""));

        s.setEndDate(StringSourceUtil.getStringAt(p, 13, ""));
        s.setDescription(StringSourceUtil.getStringAt(p, 14, ""));
        s.setTag(StringSourceUtil.getStringAt(p, 15, ""));
        String prioS = StringSourceUtil.getStringAt(p, 16, "");

        // A priority that cannot be parsed becomes 0.
        try {
            s.setPriority(Integer.valueOf(prioS));
        } catch (Exception e) {
            s.setPriority(0);
        }

        state.addPosition(s);
    }

    /**
     * The PZAUF, PZAUFS, /PZAUFS and GEFCOSOLLLAD handlers only log and leave the session
     * unchanged.
     */
    protected void ignorePzaufStart(ParsedLine p, OrderSession state) {
        log.debug("Ignoring PZAUF!");
    }

    protected void ignorePzaufsStart(ParsedLine p, OrderSession state) {
        log.debug("Ignoring PZAUFS!");
    }

    protected void ignorePzaufsEnd(ParsedLine p, OrderSession state) {
        log.debug("Ignoring PZAUFS_END!");
    }

    protected void ignoreUnexpectedLad(ParsedLine p, OrderSession state) {
        log.warn("Ignoring GEFCOSOLLLAD, this telegram is not expexted!");
    }

    /**
     * Each COL line adds one column with age 1; their count drives checkPackages and
     * recordPackageCount.
     */
    protected void importColli(ParsedLine p, OrderSession state) {
        Passenger v = new Passenger();
        v.setAge(1);
        v.setLastName(p.getField(1));
        state.addColumn(v);
    }

    protected void importLad(ParsedLine p, OrderSession state) {
        UsageRecord payment = new UsageRecord();
        payment.setLabel(p.getField(2));
        String anzahl = p.getField(1);
        try {
            // A missing or non-numeric count becomes 0.
            payment.setCount(Integer.valueOf(anzahl));
        } catch (Exception e) {
            payment.setCount(0);
        }
        state.addPayment(payment);
    }

}

package app.core;

/**
 * Mutable booking record. Every setter returns this, so calls can be chained, e.g. new
 * Reservation().setCity(c).setRoomCount(2). Primitive fields read 0 until set, while bookingId,
 * priority and level are boxed and read null.
 */
public class Reservation {
    private String accountName;
    private String phoneNumber;
    private int statusCode;
    private String displayName;
    private DateTime billingAddress;
    private PricingInfo route;
    private Rating rating;
    private Long bookingId;
    private Integer priority;
    /**
     * createdAt and updatedAt are primitive longs, so an unset time reads 0, never null. Nothing
     * here keeps updatedAt at or after createdAt.
     */
    private long createdAt;
    private long updatedAt;
    private String city;
    private String street;
    private String zipCode;
    private String country;
    private String region;
    private String locale;
    /**
     * Counts default to 0, and the setters accept any int, negatives included.
     */
    private int adultCount;
    private int childCount;
    private int infantCount;
    private int roomCount;
    private int nightCount;
    private int stopCount;
    private String notes;
    private int sortIndex;
    private int slotIndex;
    private String title;
    private String subtitle;
    private String summary;
    private String reference;
    private String label;
    private Integer level;

    public String getLocale() {
        return this.locale;
    }

    public Reservation setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public Reservation setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getRegion() {
        return this.region;
    }

    public Reservation setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Reservation setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * The document requirement (DOCUMENT_REQUIREMENT) under the status factory's and the loading
     * equipment export's name: the label, which the signing screens set to their kind.
     */
    public String getDestinationPlace() {
        return this.label;
    }

    public Reservation setDestinationPlace(String destinationPlace) {
        this.label = destinationPlace;
        return this;
    }

    public String getSummary() {
        return this.summary;
    }

    public Reservation setSummary(String summary) {
        this.summary = summary;
        return this;
    }

    public String getCountry() {
        return this.country;
    }

    public Reservation setCountry(String country) {
        this.country = country;
        return this;
    }

    /**
     * Boxed, so this is null until set. Unboxing it into a long without a check throws
     * NullPointerException.
     */
    public Long getBookingId() {
        return this.bookingId;
    }

    public Reservation setBookingId(Long bookingId) {
        this.bookingId = bookingId;
        return this;
    }

    /**
     * Adds only childCount, roomCount and nightCount; the adult, infant and stop counts are left
     * out. Example: 2 children, 1 room and 3 nights give 6. The addition runs in int and is
     * widened afterwards, so a sum past Integer.MAX_VALUE wraps before the cast instead of growing
     * into the long range.
     */
    public long getCombinedCount() {
        return (long) (this.childCount + this.roomCount + this.nightCount);
    }

    public int getChildCount() {
        return this.childCount;
    }

    public Reservation setChildCount(int childCount) {
        this.childCount = childCount;
        return this;
    }

    public int getAdultCount() {
        return this.adultCount;
    }

    public Reservation setAdultCount(int adultCount) {
        this.adultCount = adultCount;
        return this;
    }

    public int getRoomCount() {
        return this.roomCount;
    }

    public Reservation setRoomCount(int roomCount) {
        this.roomCount = roomCount;
        return this;
    }

    public int getNightCount() {
        return this.nightCount;
    }

    public Reservation setNightCount(int nightCount) {
        this.nightCount = nightCount;
        return this;
    }

    public int getSortIndex() {
        return this.sortIndex;
    }

    public Reservation setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
        return this;
    }

    public int getStopCount() {
        return this.stopCount;
    }

    public Reservation setStopCount(int stopCount) {
        this.stopCount = stopCount;
        return this;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public Reservation setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
        return this;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public Reservation setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    /**
     * Boxed like bookingId: null until set, and unboxing a null throws NullPointerException.
     */
    public Integer getLevel() {
        return this.level;
    }

    public Reservation setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public Reservation setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public Reservation setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public Reservation setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getNotes() {
        return this.notes;
    }

    public Reservation setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public String getReference() {
        return this.reference;
    }

    public Reservation setReference(String reference) {
        this.reference = reference;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public Reservation setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getStreet() {
        return this.street;
    }

    public Reservation setStreet(String street) {
        this.street = street;
        return this;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public Reservation setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public Reservation setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public String getCity() {
        return this.city;
    }

    public Reservation setCity(String city) {
        this.city = city;
        return this;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public Reservation setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public int getInfantCount() {
        return this.infantCount;
    }

    public Reservation setInfantCount(int infantCount) {
        this.infantCount = infantCount;
        return this;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public Reservation setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public PricingInfo getRoute() {
        return this.route;
    }

    public Reservation setRoute(PricingInfo route) {
        this.route = route;
        return this;
    }

    public DateTime getBillingAddress() {
        return this.billingAddress;
    }

    public Reservation setBillingAddress(DateTime billingAddress) {
        this.billingAddress = billingAddress;
        return this;
    }

    public Rating getRating() {
        return this.rating;
    }

    public Reservation setRating(Rating rating) {
        this.rating = rating;
        return this;
    }

    // EntityMapper's names for these fields.

    public Long getId() {
        return bookingId;
    }

    public Reservation setId(Long value) {
        this.bookingId = value;
        return this;
    }

    /** The order telegram builders' name for the order the status belongs to (ORDER_ID). */
    public long getSendingId() {
        return createdAt;
    }

    /** The photo check's name for the order's cadis id, as the telegram builders look orders up by it. */
    public String getNumber() {
        return locale;
    }

    /** SyncRepository's name for the row id, as it looks the stored status up by it. */
    public Long getKey() {
        return bookingId;
    }

    public PricingInfo getPricing() {
        return route;
    }

    public Reservation setPricing(PricingInfo value) {
        this.route = value;
        return this;
    }

    public String getKind() {
        return locale;
    }

    public Reservation setKind(String value) {
        this.locale = value;
        return this;
    }

    public Integer getX() {
        return priority;
    }

    public Reservation setX(Integer value) {
        this.priority = value;
        return this;
    }

    public String getEnd() {
        return street;
    }

    public Reservation setEnd(String value) {
        this.street = value;
        return this;
    }

    /**
     * The order number (ORDER_NUMBER), a field of its own: displayName is the status message id
     * that the trip export sets anew for each export (OrderXmlWriter's StatusMessageId).
     */
    private String orderNumber;

    public String getStart() {
        return orderNumber;
    }

    public Reservation setStart(String value) {
        this.orderNumber = value;
        return this;
    }

    /** The working status again, as text: the callers query it under ORDER_STATUS's STATUS too. */
    public String getName() {
        return String.valueOf(infantCount);
    }

    public Reservation setName(String value) {
        this.infantCount = value == null ? 0 : Integer.parseInt(value);
        return this;
    }

    public String getY() {
        return zipCode;
    }

    public Reservation setY(String value) {
        this.zipCode = value;
        return this;
    }

    public int getEmail() {
        return infantCount;
    }

    public Reservation setEmail(int value) {
        this.infantCount = value;
        return this;
    }

    public int getPhone() {
        return adultCount;
    }

    public Reservation setPhone(int value) {
        this.adultCount = value;
        return this;
    }

    public int getAddress() {
        return childCount;
    }

    public Reservation setAddress(int value) {
        this.childCount = value;
        return this;
    }

    public int getPostalCode() {
        return statusCode;
    }

    public Reservation setPostalCode(int value) {
        this.statusCode = value;
        return this;
    }

    public int getBirthday() {
        return roomCount;
    }

    public Reservation setBirthday(int value) {
        this.roomCount = value;
        return this;
    }

    public int getGender() {
        return nightCount;
    }

    public Reservation setGender(int value) {
        this.nightCount = value;
        return this;
    }

    public int getAvatar() {
        return stopCount;
    }

    public Reservation setAvatar(int value) {
        this.stopCount = value;
        return this;
    }

    public String getBio() {
        return region;
    }

    public Reservation setBio(String value) {
        this.region = value;
        return this;
    }

    public String getLanguage() {
        return accountName;
    }

    public Reservation setLanguage(String value) {
        this.accountName = value;
        return this;
    }

    public String getTimezone() {
        return notes;
    }

    public Reservation setTimezone(String value) {
        this.notes = value;
        return this;
    }

    public String getWebsite() {
        return title;
    }

    public Reservation setWebsite(String value) {
        this.title = value;
        return this;
    }

    public DateTime getCompany() {
        return billingAddress;
    }

    public Reservation setCompany(DateTime value) {
        this.billingAddress = value;
        return this;
    }

    public Rating getJobTitle() {
        return rating;
    }

    public Reservation setJobTitle(Rating value) {
        this.rating = value;
        return this;
    }

    public int getVerified() {
        return sortIndex;
    }

    public Reservation setVerified(int value) {
        this.sortIndex = value;
        return this;
    }

    public int getActive() {
        return slotIndex;
    }

    public Reservation setActive(int value) {
        this.slotIndex = value;
        return this;
    }

    public String getLastLogin() {
        return subtitle;
    }

    public Reservation setLastLogin(String value) {
        this.subtitle = value;
        return this;
    }

    /**
     * The status code (street, as the order telegram sends it) again: its column is COMPLETED_FLAG,
     * which StopOrderAttacher sets on the row as the status writers set the street.
     */
    public String getScore() {
        return street;
    }

    public Reservation setScore(String value) {
        this.street = value;
        return this;
    }

    public String getNickname() {
        return label;
    }

    public Reservation setNickname(String value) {
        this.label = value;
        return this;
    }

    /** The status writers' name for the processed packages count (adultCount, as the calculators set it). */
    public Reservation setProcessedCount(int processedCount) {
        return setAdultCount(processedCount);
    }

    /**
     * The stop assignment's names: the scanned count (statusCode, the order status's
     * SCANNED_COUNT) and the order count (adultCount) a completed order status compares.
     */
    public Reservation setPosition(int scannedCount) {
        return setStatusCode(scannedCount);
    }

    public int getCount() {
        return getAdultCount();
    }

    /** The status factory's name for the order the status belongs to (ORDER_ID, as getSendingId). */
    public Reservation setRowId(long orderId) {
        return setCreatedAt(orderId);
    }

    /**
     * The status factory's name for the order number (ORDER_NUMBER), which it sets to the order's
     * cadis id beside setLocale (CADIS_ID): the unknown-barcode order list matches the orders' CADIS_ID
     * against ORDER_STATUS.ORDER_NUMBER. It is also the order the status headers (DetailMapper),
     * the ZSTS row's field 2 and the signature XML's OrderNumber read as getCountry, which the
     * import paths set beside setLocale as the factory sets this.
     */
    public Reservation setPath(String cadisId) {
        return setStart(cadisId).setCountry(cadisId);
    }

    /** The tour telegram's name for the status code, as the order telegram reads it under getStreet(). */
    public String getStatus() {
        return street;
    }

    /** The IDENT row's label: the signer's identification, as the signer screen's store sets it. */
    private String identLabel;

    public String getIdentLabel() {
        return identLabel;
    }

    public Reservation setIdentLabel(String identLabel) {
        this.identLabel = identLabel;
        return this;
    }

    /** The order telegram's name for the signature reference that the tour telegram checks as getReference(). */
    public String getSignature() {
        return reference;
    }

    /** The document requirement (DOCUMENT_REQUIREMENT, see getDestinationPlace). */
    public String getDocumentRequirement() {
        return label;
    }

    /** The order telegram's name for the text the tour telegram hands on as getSubtitle(). */
    public String getInfo() {
        return subtitle;
    }

    // LoadingEquipmentTask's and LoadingEquipmentTelegramBuilder's names, placed as
    // OrderTelegramBuilder2.exportLoadingEquipment and TelegramBuilder.addStopRows read the same values.

    /** The order key of the order address and order rows (see getCreatedAt). */
    public Long getOrderId() {
        return getCreatedAt();
    }

    /** The order's cadis id (see getLocale). */
    public String getOrderNumber() {
        return getLocale();
    }

    /** The key of the order's customer rows (see getBookingId). */
    public Long getStopNumber() {
        return getBookingId();
    }

    /** See getInfo. */
    public String getQuantity() {
        return getInfo();
    }

    /** See getDocumentRequirement. */
    public String getVolume() {
        return getDocumentRequirement();
    }

    /** The GEO row's position (see getRoute). */
    public PricingInfo getGeoInfo() {
        return getRoute();
    }

    /** The loading equipment telegram's name for the order's date (the only date-time it holds). */
    public DateTime getDeliveryDate() {
        return billingAddress;
    }

    // StopDetailsPresenter2's names for the order's reservation, as StopDetailsPresenter3's
    // createOrderItem reads the same values: the package content is the street, the reservation
    // id the infant count, the service code the zip code.
    public String getContent() {
        return getStreet();
    }

    public int getReservationId() {
        return getInfantCount();
    }

    public String getServiceCode() {
        return getZipCode();
    }

    /**
     * The order selection's name for the status code: its row shows the status text and icon of
     * it (OrderLoadingResources, as the task header and the scan questions read the street).
     */
    public String getItemCode() {
        return getStreet();
    }

    // DeleteJob's names for the count of packages created on the device (slotIndex, as
    // OrderStatusCalculator fills it from the metrics' rank).

    public int getOpenCount() {
        return getSlotIndex();
    }

    public Reservation setOpenCount(int value) {
        return setSlotIndex(value);
    }

    /**
     * OrderStatusCalculator's name for the time of the order status's first status (billing
     * address, as OrderStatusRecalculator stamps it).
     */
    public Reservation setRecordedTime(DateTime value) {
        return setBillingAddress(value);
    }

    /** LoadingEquipmentTask's name for the date it hands on (see getDeliveryDate). */
    public DateTime getWeight() {
        return getDeliveryDate();
    }
}

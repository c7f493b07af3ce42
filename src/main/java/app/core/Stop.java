package app.core;

import java.util.List;

/**
 * A stop of the tour as the app works with it (the STOP table row is StopEntity; EntityMapper maps
 * between them). Setters return this, so calls chain.
 */
public class Stop {
    private long accountId;
    private String arrival;
    private List<String> attributes;
    private String barcode;
    private String cadisId;
    private String category;
    private int changeState;
    private String city;
    private String comment;
    private int confirmState;
    private String contact;
    private Long containerId;
    private String departure;
    private DateTime details;
    private String duration;
    private String email;
    private String end;
    private String endPointData;
    private String extra;
    private int houseNumber;
    private Long id;
    private int index;
    private String label;
    private Double latitude;
    private Double longitude;
    private String lyrics;
    private Integer maxPriority;
    private int mileage;
    private Integer minSeq;
    private String name;
    private String note;
    private String notes;
    private Long number;
    private String path;
    private int pendingCount;
    private String phone;
    private Integer position;
    private Integer priority;
    private String rating;
    private String region;
    private long routeId;
    private Integer sequence;
    private int serialNumber;
    private int start;
    private String startPointData;
    private int state;
    private int status;
    private String stopCode;
    private int stopNumber;
    private long stopRef;
    private int stopType;
    private String street;
    private String subtitle;
    private String summary;
    private String tag;
    private String toTime2;
    private Integer type;
    private String url;
    private Double weight;
    private String zipCode;
    private boolean attachable;
    private boolean completed;
    private boolean hidden;
    private boolean parked;
    private String accountName;
    private boolean active;
    private String adultCount;
    private Long arrivalTime;
    private Long departureTime;
    private boolean dirty;
    private boolean locked;
    private String mimeType;
    private int mode;
    private DateValue orderStatus;
    private LocalDateTimeValue poster;
    private Integer schedule;
    private Integer slotIndex;
    private String sortName;
    private Long startMillis;
    private int syncState;

    public long getAccountId() {
        return accountId;
    }

    /** The dashboard's stop summary's name for the id, the key of the stop's status record. */
    public Long getAddressId() {
        return id;
    }

    public String getArrival() {
        return arrival;
    }

    public List<String> getAttributes() {
        return attributes;
    }

    /** The zip code (STOP.ZIP) under the order's name for it. */
    public String getBackdrop() {
        return subtitle;
    }

    public Stop setBackdrop(String backdrop) {
        this.subtitle = backdrop;
        return this;
    }

    /** The end of the time window (STOP.END_TIME_STRING), as the order updaters and the stop builder name it. */
    public LocalDateTimeValue getBanner() {
        return getEndTime();
    }

    public Stop setBanner(LocalDateTimeValue banner) {
        return setEndTime(banner);
    }

    public String getBarcode() {
        return barcode;
    }


    public String getCadisId() {
        return cadisId;
    }

    /** The importers' name for the stop's CADIS id (STOP.CADIS_ID, getCode), by which open stops are looked up. */
    public String getCadisStopId() {
        return cadisId;
    }

    public Stop setCadisStopId(String cadisStopId) {
        this.cadisId = cadisStopId;
        return this;
    }

    /** The second street line (STOP.STREET2), as StopDao and EntityMapper name it. */
    public String getCategory() {
        return category;
    }

    public Stop setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * A stop category given as a number is the stop's kind, its priority (1 delivery, 2 pickup, 3
     * and 4 at the terminal, as OrderStops.resolveStopType gives it).
     */
    public Stop setCategory(int category) {
        this.priority = Integer.valueOf(category);
        return this;
    }

    public int getChangeState() {
        return changeState;
    }

    public String getCity() {
        return city;
    }

    public Stop setCity(String city) {
        this.city = city;
        return this;
    }

    public String getCode() {
        return cadisId;
    }

    public Stop setCode(String code) {
        this.cadisId = code;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public int getConfirmState() {
        return confirmState;
    }

    public Stop setConfirmState(int confirmState) {
        this.confirmState = confirmState;
        return this;
    }

    public String getContact() {
        return contact;
    }

    /** The contact person (STOP.CONTACT_PERSON): the label. */
    public String getContactName() {
        return label;
    }

    public Long getContainerId() {
        return containerId;
    }

    public Stop setContainerId(Long containerId) {
        this.containerId = containerId;
        return this;
    }

    public Stop setContainerId(long containerId) {
        this.containerId = containerId;
        return this;
    }

    /** The cancellation import's name for the container id. */
    public Long getContainerKey() {
        return containerId;
    }

    public Integer getCount() {
        return sequence;
    }

    public Stop setCount(Integer count) {
        this.sequence = count;
        return this;
    }

    /** The country code (STOP.COUNTRY_CODE): the tag. */
    public String getCountry() {
        return tag;
    }

    public Stop setCountry(String country) {
        return setTag(country);
    }

    /** The city (STOP.CITY) under the order's name for it. */
    public String getCoverUrl() {
        return city;
    }

    public Stop setCoverUrl(String coverUrl) {
        this.city = coverUrl;
        return this;
    }

    /** The retry stop's name for the container id it takes from the cancelled order's stop. */
    public Long getCreatedAt() {
        return containerId;
    }

    public Stop setCreatedAt(Long createdAt) {
        this.containerId = createdAt;
        return this;
    }

    public String getDeparture() {
        return departure;
    }

    public String getDescription() {
        return street;
    }

    public Stop setDescription(String description) {
        this.street = description;
        return this;
    }

    public DateTime getDetails() {
        return details;
    }

    /** The status updaters' name for the stop's container id (StatusUpdater, SyncManager). */
    public Long getDeviceInfoId() {
        return containerId;
    }


    public String getDuration() {
        return duration;
    }

    public Stop setDuration(String duration) {
        this.duration = duration;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public String getEnd() {
        return end;
    }

    public String getEndPointData() {
        return endPointData;
    }

    public Stop setEndPointData(String endPointData) {
        this.endPointData = endPointData;
        return this;
    }

    /** The end of the stop's time window, kept in its row's text form (END_TIME_STRING). */
    public LocalDateTimeValue getEndTime() {
        return endPointData == null ? null : new LocalDateTimeValue(org.joda.time.LocalDateTime.parse(endPointData));
    }

    public Stop setEndTime(LocalDateTimeValue endTime) {
        this.endPointData = endTime == null ? null : endTime.toString();
        return this;
    }

    public String getExtra() {
        return extra;
    }

    /** The street (STOP.STREET) under the order's name for it. */
    public String getGroupKey() {
        return street;
    }

    public Stop setGroupKey(String groupKey) {
        this.street = groupKey;
        return this;
    }

    public int getHouseNumber() {
        return houseNumber;
    }

    public Long getId() {
        return id;
    }

    public Stop setId(Long id) {
        this.id = id;
        return this;
    }

    public int getIndex() {
        return index;
    }

    /** The order status sync's name for the stop's container id (SyncRepository). */
    public Long getJobId() {
        return containerId;
    }

    public String getLabel() {
        return label;
    }

    public Stop setLabel(String label) {
        this.label = label;
        return this;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Stop setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    /** The retry stop's name for its kind (STOP.CONTENT, getPriority), from the order's retries. */
    public Integer getLevel() {
        return priority;
    }

    public Stop setLevel(Integer level) {
        this.priority = level;
        return this;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Stop setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLyrics() {
        return lyrics;
    }

    public Stop setLyrics(String lyrics) {
        this.lyrics = lyrics;
        return this;
    }

    public Integer getMaxPriority() {
        return maxPriority;
    }

    public Stop setMaxPriority(Integer maxPriority) {
        this.maxPriority = maxPriority;
        return this;
    }

    /** The latitude, as the order's position holds it (field 70). */
    public Double getMaxValue() {
        return latitude;
    }

    public Stop setMaxValue(Double maxValue) {
        this.latitude = maxValue;
        return this;
    }

    public int getMileage() {
        return mileage;
    }

    public Integer getMinSeq() {
        return minSeq;
    }

    public Stop setMinSeq(Integer minSeq) {
        this.minSeq = minSeq;
        return this;
    }

    public String getName() {
        return name;
    }

    public Stop setName(String name) {
        this.name = name;
        return this;
    }

    public String getNote() {
        return note;
    }

    public String getNotes() {
        return notes;
    }

    public Stop setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public Long getNumber() {
        return number;
    }

    /** The name (STOP.NAME), as the stops built from an order take it from the order's owner. */
    public String getOwner() {
        return name;
    }

    public Stop setOwner(String owner) {
        this.name = owner;
        return this;
    }


    public String getPath() {
        return path;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getPosition() {
        return position;
    }

    public Stop setPosition(Integer position) {
        this.position = position;
        return this;
    }

    public Stop setPosition(int position) {
        this.position = position;
        return this;
    }

    /** The name the stop's address is titled with (STOP.NAME; Address keeps it as its postal code). */
    public CharSequence getPostalCode() {
        return name;
    }

    public Integer getPriority() {
        return priority;
    }

    public Stop setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public Stop setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public String getRating() {
        return rating;
    }

    public Long getRecordId() {
        return id;
    }

    public Stop setRecordId(Long recordId) {
        this.id = recordId;
        return this;
    }

    public String getReference() {
        return phone;
    }

    public Stop setReference(String reference) {
        this.phone = reference;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public Stop setRegion(String region) {
        this.region = region;
        return this;
    }

    public Integer getRetryCount() {
        return type;
    }

    public Stop setRetryCount(Integer retryCount) {
        this.type = retryCount;
        return this;
    }

    public long getRouteId() {
        return routeId;
    }


    /**
     * The stop builders' name for the stop's type (STOP.TYPE, getRetryCount): 1 for a stop of the
     * tour, 0 at the terminal, as the stop queries look stops up by it.
     */
    public Integer getSequence() {
        return type;
    }

    public Stop setSequence(Integer sequence) {
        this.type = sequence;
        return this;
    }

    public Stop setSequence(int sequence) {
        this.type = sequence;
        return this;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    /**
     * The order and package loaders' name for the stop's container (CONTAINER_ID, getContainerId):
     * they look the container and its status up by it. 0 while the stop has none.
     */
    public long getShipmentId() {
        return containerId == null ? 0 : containerId.longValue();
    }

    /** The second street line (STOP.STREET2) under the order's name for it. */
    public String getSourceUrl() {
        return category;
    }

    public Stop setSourceUrl(String sourceUrl) {
        this.category = sourceUrl;
        return this;
    }


    public int getStart() {
        return start;
    }

    public String getStartPointData() {
        return startPointData;
    }

    public Stop setStartPointData(String startPointData) {
        this.startPointData = startPointData;
        return this;
    }

    /** The start of the stop's time window, kept in its row's text form (START_TIME_STRING). */
    public LocalDateTimeValue getStartTime() {
        return startPointData == null ? null : new LocalDateTimeValue(org.joda.time.LocalDateTime.parse(startPointData));
    }

    public Stop setStartTime(LocalDateTimeValue startTime) {
        this.startPointData = startTime == null ? null : startTime.toString();
        return this;
    }

    /** A time window whose end lies before its start ends at its start. */
    public Stop normalize() {
        LocalDateTimeValue start = getStartTime();
        LocalDateTimeValue end = getEndTime();
        if (start != null && end != null && end.compareTo(start) < 0) {
            setEndTime(start);
        }
        return this;
    }

    public int getState() {
        return state;
    }

    public Stop setState(int state) {
        this.state = state;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public Stop setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getStopCode() {
        return stopCode;
    }

    /** The stop's row id, as ORDERS.STOP_ID holds it. */
    public Long getStopId() {
        return id;
    }

    public int getStopNumber() {
        return stopNumber;
    }

    public long getStopRef() {
        return stopRef;
    }

    public int getStopType() {
        return stopType;
    }

    public Stop setStopType(int stopType) {
        this.stopType = stopType;
        return this;
    }

    public String getStreet() {
        return street;
    }

    public Stop setStreet(String street) {
        this.street = street;
        return this;
    }

    /** The country code (STOP.COUNTRY_CODE) under the order's name for it. */
    public String getSubtitle() {
        return tag;
    }

    public Stop setSubtitle(String subtitle) {
        this.tag = subtitle;
        return this;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public Stop setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /** The start of the time window under the stop builder's name. */
    public LocalDateTimeValue getThumbnail() {
        return getStartTime();
    }

    public Stop setThumbnail(LocalDateTimeValue thumbnail) {
        return setStartTime(thumbnail);
    }

    public Long getTimestamp() {
        return containerId;
    }

    public Stop setTimestamp(Long timestamp) {
        this.containerId = timestamp;
        return this;
    }

    public String getTitle() {
        return name;
    }

    public Stop setTitle(String title) {
        this.name = title;
        return this;
    }

    public String getToTime2() {
        return toTime2;
    }

    public Integer getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Double getWeight() {
        return weight;
    }

    public String getZipCode() {
        return zipCode;
    }

    public Stop setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    /** The zip code (STOP.ZIP): the stop detail puts it in its address's zone, before the city. */
    public String getZone() {
        return subtitle;
    }

    public boolean isAttachable() {
        return attachable;
    }

    public Stop setAttachable(boolean attachable) {
        this.attachable = attachable;
        return this;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isParked() {
        return parked;
    }

    public Stop setParked(boolean parked) {
        this.parked = parked;
        return this;
    }

    public Stop setAccountName(String accountName) {
        this.accountName = accountName;
        return this;
    }

    public Stop setActive(boolean active) {
        this.active = active;
        return this;
    }

    public Stop setAdultCount(String adultCount) {
        this.adultCount = adultCount;
        return this;
    }

    public Stop setArrivalTime(Long arrivalTime) {
        this.arrivalTime = arrivalTime;
        return this;
    }

    public Stop setDepartureTime(Long departureTime) {
        this.departureTime = departureTime;
        return this;
    }

    public Stop setDirty(boolean dirty) {
        this.dirty = dirty;
        return this;
    }

    public Stop setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }

    public Stop setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /** The longitude, as the order's position holds it (field 71). */
    public Stop setMinValue(Double minValue) {
        this.longitude = minValue;
        return this;
    }

    public Stop setMode(int mode) {
        this.mode = mode;
        return this;
    }

    /** The order updaters hand the day of execution in under these names. */
    public Stop setMode(DateValue day) {
        return setOrderStatus(day);
    }

    public Stop setStatus(DateValue day) {
        return setOrderStatus(day);
    }

    /** The retry stop's name for its CADIS id (STOP.CADIS_ID, getCode), the order's. */
    public Stop setOrderId(String orderId) {
        this.cadisId = orderId;
        return this;
    }

    public Stop setOrderStatus(DateValue orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public Stop setPoster(LocalDateTimeValue poster) {
        this.poster = poster;
        return this;
    }

    /** The order updaters clear the time window of a stop left without orders under these names. */
    public Stop setReturnRef(LocalDateTimeValue endTime) {
        return setEndTime(endTime);
    }

    public Stop setLocationRef(LocalDateTimeValue startTime) {
        return setStartTime(startTime);
    }

    public Stop setSchedule(Integer schedule) {
        this.schedule = schedule;
        return this;
    }

    public Stop setSlotIndex(Integer slotIndex) {
        this.slotIndex = slotIndex;
        return this;
    }

    public Stop setSortName(String sortName) {
        this.sortName = sortName;
        return this;
    }

    public Stop setStartMillis(Long startMillis) {
        this.startMillis = startMillis;
        return this;
    }

    public Stop setSyncState(int syncState) {
        this.syncState = syncState;
        return this;
    }

    /** A stop built from an order starts from the defaults its fields already hold. */
    public void initDefaults() {
    }

    /** StopDetailsPresenter2's name for the stop's open (pending) count after an order confirm. */
    public int getOpenCount() {
        return getPendingCount();
    }

    /** The type as the list's int field holds it: 0 while unset. */
    public int getTypeOrZero() { return type == null ? 0 : type.intValue(); }
}

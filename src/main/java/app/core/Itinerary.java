/*
 * Mutable itinerary record whose setters return this, so calls chain. A second group of accessors
 * reads and writes the same fields under other names, so two names share one storage slot:
 * setBody("X") makes getOrigin() return "X", and setInfo goes through setCreatedBy. No accessor
 * validates or converts anything, so nulls and empty strings are stored as given.
 */
package app.core;

public class Itinerary {
    private Long itineraryId;
    private String title;
    /**
     * dayCount, passengerCount, seatCount and priority are boxed, so they read null until set, and
     * callers unboxing them must allow for that.
     */
    private Integer dayCount;
    private String origin;
    private Integer passengerCount;
    private String notes;
    private Integer seatCount;
    private String destination;
    private String currency;
    private String createdBy;
    private String status;
    /**
     * startDate and endDate are kept as plain strings; nothing here parses or orders them.
     */
    private String startDate;
    private String endDate;
    private String description;
    private String category;
    private String tag;
    private Integer priority;
    /**
     * updatedAt is the only primitive field, so a new Itinerary reports 0 here rather than null.
     */
    private long updatedAt;

    public Integer getDayCount() {
        return this.dayCount;
    }

    public Itinerary setDayCount(Integer dayCount) {
        this.dayCount = dayCount;
        return this;
    }

    public Integer getPassengerCount() {
        return this.passengerCount;
    }

    public Itinerary setPassengerCount(Integer passengerCount) {
        this.passengerCount = passengerCount;
        return this;
    }

    public Integer getSeatCount() {
        return this.seatCount;
    }

    public Itinerary setSeatCount(Integer seatCount) {
        this.seatCount = seatCount;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public Itinerary setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public Itinerary setStartDate(String startDate) {
        this.startDate = startDate;
        return this;
    }

    public String getNotes() {
        return this.notes;
    }

    public Itinerary setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public String getTag() {
        return this.tag;
    }

    public Itinerary setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public String getStatus() {
        return this.status;
    }

    public Itinerary setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public Itinerary setEndDate(String endDate) {
        this.endDate = endDate;
        return this;
    }

    public Long getItineraryId() {
        return this.itineraryId;
    }

    public Itinerary setItineraryId(Long itineraryId) {
        this.itineraryId = itineraryId;
        return this;
    }

    public String getCategory() {
        return this.category;
    }

    public Itinerary setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public Itinerary setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
        return this;
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public Itinerary setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        return this;
    }

    public Integer getPriority() {
        return this.priority;
    }

    public Itinerary setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    public Itinerary setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getOrigin() {
        return this.origin;
    }

    public Itinerary setOrigin(String origin) {
        this.origin = origin;
        return this;
    }

    public String getDestination() {
        return this.destination;
    }

    public Itinerary setDestination(String destination) {
        this.destination = destination;
        return this;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Itinerary setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    // EntityMapper's names for these fields.

    public String getBody() {
        // getBody and setBody share origin with getOrigin and setOrigin.
        return origin;
    }

    public Itinerary setBody(String value) {
        this.origin = value;
        return this;
    }

    /**
     * Checksum names the destination field; no checksum is computed.
     */
    public String getChecksum() {
        return destination;
    }

    public Itinerary setChecksum(String value) {
        this.destination = value;
        return this;
    }

    /**
     * getRecipient returns the currency string exactly as stored.
     */
    public String getRecipient() {
        return currency;
    }

    public Itinerary setRecipient(String value) {
        this.currency = value;
        return this;
    }

    /**
     * Sender aliases itineraryId, so it is null whenever no id has been set through either name.
     */
    public Long getSender() {
        return itineraryId;
    }

    public Itinerary setSender(Long value) {
        this.itineraryId = value;
        return this;
    }

    /**
     * Subject aliases createdBy, which setInfo also writes; whichever of the three setters is
     * called last wins.
     */
    public String getSubject() {
        return createdBy;
    }

    public Itinerary setSubject(String value) {
        this.createdBy = value;
        return this;
    }

    /**
     * getCreatedAt returns dayCount, an Integer count, not a timestamp; updatedAt stays a separate
     * field.
     */
    public Integer getCreatedAt() {
        return dayCount;
    }

    public Itinerary setCreatedAt(Integer value) {
        this.dayCount = value;
        return this;
    }

    /**
     * getLocation returns passengerCount as the same Integer, which is null when unset.
     */
    public Integer getLocation() {
        return passengerCount;
    }

    public Itinerary setLocation(Integer value) {
        this.passengerCount = value;
        return this;
    }

    /**
     * Size aliases description, a String.
     */
    public String getSize() {
        return description;
    }

    public Itinerary setSize(String value) {
        this.description = value;
        return this;
    }

    /**
     * Read aliases tag, so it yields the tag text and not a flag.
     */
    public String getRead() {
        return tag;
    }

    public Itinerary setRead(String value) {
        this.tag = value;
        return this;
    }

    /**
     * Flagged aliases seatCount and returns an Integer, not a boolean.
     */
    public Integer getFlagged() {
        return seatCount;
    }

    public Itinerary setFlagged(Integer value) {
        this.seatCount = value;
        return this;
    }

    /** OrderMessageImporter's name for the stop position's field 10, kept as createdBy. */
    public Itinerary setInfo(String value) {
        // Delegates to setCreatedBy, so it returns this like the other setters.
        return setCreatedBy(value);
    }
}

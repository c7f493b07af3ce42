package app.core;

/**
 * Setters return this for chaining. startTime is a primitive long that reads 0 until set, while
 * endTime is a Long whose null is distinct from 0.
 */
public class Subscription3 {
    private Long planId;
    private Long ownerId;
    private long startTime;
    private Long endTime;
    private String status;
    private String tier;
    private String channel;
    private boolean autoRenew;
    private DateTime billing;
    private String referenceCode;
    private Integer quantity;
    private boolean trial;

    public String getStatus() {
        return this.status;
    }

    /**
     * status, tier and channel are free strings, stored without checking against any fixed set.
     */
    public Subscription3 setStatus(String status) {
        this.status = status;
        return this;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    /**
     * Nothing here keeps endTime at or after startTime.
     */
    public Subscription3 setEndTime(Long endTime) {
        this.endTime = endTime;
        return this;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public Subscription3 setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public Subscription3 setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public String getReferenceCode() {
        return this.referenceCode;
    }

    public Subscription3 setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
        return this;
    }

    public boolean isAutoRenew() {
        return this.autoRenew;
    }

    /**
     * autoRenew and trial both read false until set.
     */
    public Subscription3 setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
        return this;
    }

    public String getTier() {
        return this.tier;
    }

    public Subscription3 setTier(String tier) {
        this.tier = tier;
        return this;
    }

    public Long getPlanId() {
        return this.planId;
    }

    public Subscription3 setPlanId(Long planId) {
        this.planId = planId;
        return this;
    }

    public String getChannel() {
        return this.channel;
    }

    public Subscription3 setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public DateTime getBilling() {
        return this.billing;
    }

    public Subscription3 setBilling(DateTime billing) {
        this.billing = billing;
        return this;
    }

    public Integer getQuantity() {
        return this.quantity;
    }

    /**
     * Boxed, so null until set; any int is accepted.
     */
    public Subscription3 setQuantity(Integer quantity) {
        this.quantity = quantity;
        return this;
    }

    public boolean isTrial() {
        return this.trial;
    }

    public Subscription3 setTrial(boolean trial) {
        this.trial = trial;
        return this;
    }

    private boolean active;
    private Long modifiedMillis;

    // EntityMapper's names for these fields.

    /** SCANNED: autoRenew is the scanned flag (a scan sets it, a reset clears it). */
    public Subscription3 setActive(boolean value) {
        this.autoRenew = value;
        return this;
    }

    /** CREATED_BY_MOBILE: trial is set for a package first scanned on the device. */
    public boolean getEnabled() {
        return trial;
    }

    public Subscription3 setEnabled(boolean value) {
        this.trial = value;
        return this;
    }

    public String getKeyName() {
        return status;
    }

    public Subscription3 setKeyName(String value) {
        this.status = value;
        return this;
    }

    public Integer getAttempts() {
        return quantity;
    }

    public Subscription3 setAttempts(Integer value) {
        this.quantity = value;
        return this;
    }

    public Long getCreatedMillis() {
        return planId;
    }

    public Subscription3 setCreatedMillis(Long value) {
        this.planId = value;
        return this;
    }

    public boolean getLocked() {
        return active;
    }

    public Subscription3 setLocked(boolean value) {
        this.active = value;
        return this;
    }

    public String getKind() {
        return tier;
    }

    public Subscription3 setKind(String value) {
        this.tier = value;
        return this;
    }

    public long getExpiresMillis() {
        return startTime;
    }

    public Subscription3 setExpiresMillis(long value) {
        this.startTime = value;
        return this;
    }

    public String getValueText() {
        return channel;
    }

    public Subscription3 setValueText(String value) {
        this.channel = value;
        return this;
    }

    /** SCANNED_AT: the scan time (billing) in milliseconds. */
    public Long getScheduledTime() {
        return billing == null ? null : Long.valueOf(billing.getMillis());
    }

    public Subscription3 setScheduledTime(Long value) {
        this.billing = value == null ? null : new DateTime(value.longValue());
        return this;
    }

    public Long getModifiedMillis() {
        return modifiedMillis;
    }

    public Subscription3 setModifiedMillis(Long value) {
        this.modifiedMillis = value;
        return this;
    }

    public boolean isActive() {
        return autoRenew;
    }

    /** The PACKAGE_STATUS row's key once the status is stored: endTime, as its readers take it. */
    public Long getId() {
        return endTime;
    }

    public Subscription3 setId(long id) {
        this.endTime = Long.valueOf(id);
        return this;
    }

    /** SyncManager's name for the row id: the package status its snapshot was taken of. */
    public Long getSubscriptionId() {
        return endTime;
    }

    /** The order status the package status belongs to (ORDER_STATUS_ID): ownerId. */
    public Long getBookingId() {
        return ownerId;
    }

    public Subscription3 setBookingId(Long orderStatusId) {
        this.ownerId = orderStatusId;
        return this;
    }

    // The stop process screen's and the customer status telegram's names for these fields.

    public Long getPackageId() {
        return Long.valueOf(startTime);
    }

    public String getPlaceNumber() {
        return status;
    }

    public String getStateId() {
        return tier;
    }

    public String getCustomerName() {
        return channel;
    }

    public boolean isPriorityGuest() {
        return autoRenew;
    }

    public String getAddress() {
        return referenceCode;
    }

    public DateTime getTimestamp() {
        return billing;
    }

    /** The stop assignment's name for the scan time (billing, SCANNED_AT). */
    public Subscription3 setStatusTime(DateTime time) {
        return setBilling(time);
    }

    // StopDetailsPresenter2's names for the package status, as StopDetailsPresenter3's
    // createPackageItem and requestPackageTasks read it: title = tier, scan code = channel,
    // scanned = autoRenew, task type = billing, the order type = quantity.
    public String getTitle() {
        return getTier();
    }

    public String getScanCode() {
        return getChannel();
    }

    public boolean isScanned() {
        return isAutoRenew();
    }

    public DateTime getTaskType() {
        return getBilling();
    }

    public Integer getOrderId() {
        return getQuantity();
    }


    /**
     * StopDetailsPresenter2's name for the package's confirmed flag: the third stored flag,
     * beside scanned (autoRenew) and created by mobile (trial).
     */
    public boolean isConfirmed() {
        return active;
    }

    // OrderSaveTask's names for the package status a new package photo belongs to: the photo's
    // PACKAGE_STATUS_ID is this row's key, its ORDER_STATUS_ID the order status of this status.

    public Long getPaidAt() {
        return getId();
    }

    public Long getDueAt() {
        return getOwnerId();
    }

    /** The package selection's name for the package status code (the STATUS column, kind). */
    public String getCode() {
        return getKind();
    }
}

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
}

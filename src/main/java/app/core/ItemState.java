package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class ItemState {
    private Address address;
    private List<String> attempts;
    private String billing;
    private String channel;
    private Long createdMillis;
    private String customerName;
    private String enabled;
    private Long endTime;
    private Long expiresMillis;
    private Long id;
    private String keyName;
    private Integer kind;
    private String locked;
    private Long modifiedMillis;
    private Long ownerId;
    private Long packageId;
    private String placeNumber;
    private Integer quantity;
    private Long scheduledTime;
    private Long stateId;
    private String status;
    private String tier;
    private Long timestamp;
    private String valueText;
    private boolean active;
    private boolean autoRenew;
    private boolean priorityGuest;
    private long startTime;

    public Address getAddress() {
        return address;
    }

    public List<String> getAttempts() {
        return attempts;
    }

    public ItemState setAttempts(List<String> attempts) {
        this.attempts = attempts;
        return this;
    }

    public String getBilling() {
        return billing;
    }

    public String getChannel() {
        return channel;
    }

    public ItemState setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Long getCreatedMillis() {
        return createdMillis;
    }

    public ItemState setCreatedMillis(Long createdMillis) {
        this.createdMillis = createdMillis;
        return this;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEnabled() {
        return enabled;
    }

    public ItemState setEnabled(String enabled) {
        this.enabled = enabled;
        return this;
    }

    public Long getEndTime() {
        return endTime;
    }

    public Long getExpiresMillis() {
        return expiresMillis;
    }

    public ItemState setExpiresMillis(Long expiresMillis) {
        this.expiresMillis = expiresMillis;
        return this;
    }

    public Long getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }

    public ItemState setKeyName(String keyName) {
        this.keyName = keyName;
        return this;
    }

    public Integer getKind() {
        return kind;
    }

    public ItemState setKind(Integer kind) {
        this.kind = kind;
        return this;
    }

    public String getLocked() {
        return locked;
    }

    public ItemState setLocked(String locked) {
        this.locked = locked;
        return this;
    }

    public Long getModifiedMillis() {
        return modifiedMillis;
    }

    public ItemState setModifiedMillis(Long modifiedMillis) {
        this.modifiedMillis = modifiedMillis;
        return this;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public ItemState setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    public Long getPackageId() {
        return packageId;
    }

    public String getPlaceNumber() {
        return placeNumber;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public ItemState setQuantity(Integer quantity) {
        this.quantity = quantity;
        return this;
    }

    public Long getScheduledTime() {
        return scheduledTime;
    }

    public ItemState setScheduledTime(Long scheduledTime) {
        this.scheduledTime = scheduledTime;
        return this;
    }

    public Long getStateId() {
        return stateId;
    }

    public String getStatus() {
        return status;
    }

    public ItemState setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getTier() {
        return tier;
    }

    public ItemState setTier(String tier) {
        this.tier = tier;
        return this;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getValueText() {
        return valueText;
    }

    public ItemState setValueText(String valueText) {
        this.valueText = valueText;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public ItemState setActive(boolean active) {
        this.active = active;
        return this;
    }

    public boolean isAutoRenew() {
        return autoRenew;
    }

    public boolean isPriorityGuest() {
        return priorityGuest;
    }

    public ItemState setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }
}

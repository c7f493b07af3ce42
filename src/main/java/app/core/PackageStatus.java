package app.core;

/**
 * A row of PACKAGE_STATUS, read and written by PackageStatusDao.
 */
public class PackageStatus {

    private Long id;
    private long ownerId;
    private Long orderStatusId;
    private String kind;
    private String keyName;
    private Boolean active;
    private Boolean enabled;
    private Boolean locked;
    private String valueText;
    private Integer attempts;
    private Long scheduledTime;
    private Long createdMillis;
    private Long expiresMillis;
    private Long modifiedMillis;

    public PackageStatus() {
    }

    public PackageStatus(Long id, long ownerId, Long orderStatusId, String kind, String keyName, Boolean active, Boolean enabled, Boolean locked, String valueText, Integer attempts, Long scheduledTime, Long createdMillis, Long expiresMillis, Long modifiedMillis) {
        this.id = id;
        this.ownerId = ownerId;
        this.orderStatusId = orderStatusId;
        this.kind = kind;
        this.keyName = keyName;
        this.active = active;
        this.enabled = enabled;
        this.locked = locked;
        this.valueText = valueText;
        this.attempts = attempts;
        this.scheduledTime = scheduledTime;
        this.createdMillis = createdMillis;
        this.expiresMillis = expiresMillis;
        this.modifiedMillis = modifiedMillis;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public Long getOrderStatusId() {
        return orderStatusId;
    }

    public void setOrderStatusId(Long orderStatusId) {
        this.orderStatusId = orderStatusId;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getLocked() {
        return locked;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }

    public Integer getAttempts() {
        return attempts;
    }

    public void setAttempts(Integer attempts) {
        this.attempts = attempts;
    }

    public Long getScheduledTime() {
        return scheduledTime;
    }

    public void setScheduledTime(Long scheduledTime) {
        this.scheduledTime = scheduledTime;
    }

    public Long getCreatedMillis() {
        return createdMillis;
    }

    public void setCreatedMillis(Long createdMillis) {
        this.createdMillis = createdMillis;
    }

    public Long getExpiresMillis() {
        return expiresMillis;
    }

    public void setExpiresMillis(Long expiresMillis) {
        this.expiresMillis = expiresMillis;
    }

    public Long getModifiedMillis() {
        return modifiedMillis;
    }

    public void setModifiedMillis(Long modifiedMillis) {
        this.modifiedMillis = modifiedMillis;
    }

    public void setScannedAt(java.util.Date value) {
        // Null clears the stored milliseconds.
        this.scheduledTime = value != null ? value.getTime() : null;
    }

    /** The package's order id; PACKAGE_STATUS has no column for it, so it stays on this object. */
    private long level;

    public void setLevel(long level) {
        this.level = level;
    }
}

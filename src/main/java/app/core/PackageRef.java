package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PackageRef {
    private long accountId;
    private String displayName;
    private String email;
    private String handle;
    private Long joinedMillis;
    private Integer level;
    private String locale;
    private String status;
    private String timezone;
    private String verified;

    public long getAccountId() {
        return accountId;
    }

    public PackageRef setAccountId(long accountId) {
        this.accountId = accountId;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public PackageRef setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public PackageRef setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getHandle() {
        return handle;
    }

    public PackageRef setHandle(String handle) {
        this.handle = handle;
        return this;
    }

    public Long getJoinedMillis() {
        return joinedMillis;
    }

    public PackageRef setJoinedMillis(Long joinedMillis) {
        this.joinedMillis = joinedMillis;
        return this;
    }

    public Integer getLevel() {
        return level;
    }

    public PackageRef setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public String getLocale() {
        return locale;
    }

    public PackageRef setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public PackageRef setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getTimezone() {
        return timezone;
    }

    public PackageRef setTimezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    public String getVerified() {
        return verified;
    }

    public PackageRef setVerified(String verified) {
        this.verified = verified;
        return this;
    }
}

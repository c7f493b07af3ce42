package app.core;

/**
 * A row of PACKAGES, read and written by PackagesDao. copyAccount() gives a shallow copy.
 */
public class Account implements Cloneable {

    private Long accountId;
    private long level;
    private String displayName;
    private Integer status;
    private String email;
    private String handle;
    private String locale;
    private String timezone;
    private Boolean verified;
    private Long joinedMillis;

    public Account() {
    }

    public Account(Long accountId, long level, String displayName, Integer status, String email, String handle, String locale, String timezone, Boolean verified, Long joinedMillis) {
        this.accountId = accountId;
        this.level = level;
        this.displayName = displayName;
        this.status = status;
        this.email = email;
        this.handle = handle;
        this.locale = locale;
        this.timezone = timezone;
        this.verified = verified;
        this.joinedMillis = joinedMillis;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Boolean getVerified() {
        return verified;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    public Long getJoinedMillis() {
        return joinedMillis;
    }

    public void setJoinedMillis(Long joinedMillis) {
        this.joinedMillis = joinedMillis;
    }

    public Account copyAccount() {
        try {
            return (Account) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }
}

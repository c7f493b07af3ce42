/*
 * Session record with fluent setters. userId and active are boxed and null until set, while
 * expiresAt is a primitive that reads 0.
 */
package app.core;

public class Session5 {
    private Long userId;
    private long expiresAt;
    private String token;
    private Boolean active;

    public String getToken() {
        return this.token;
    }

    public Session5 setToken(String token) {
        this.token = token;
        return this;
    }

    public Long getUserId() {
        return this.userId;
    }

    public Session5 setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public long getExpiresAt() {
        return this.expiresAt;
    }

    /**
     * Stored as given; nothing here compares it with the current time.
     */
    public Session5 setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
        return this;
    }

    public Boolean getActive() {
        return this.active;
    }

    public Session5 setActive(Boolean active) {
        this.active = active;
        return this;
    }

    /**
     * scope is reachable only through getScope and setScope, and it is null on a new session.
     */
    private String scope;

    // EntityMapper's names for these fields.

    public String getScope() {
        return scope;
    }

    public Session5 setScope(String value) {
        this.scope = value;
        return this;
    }
}

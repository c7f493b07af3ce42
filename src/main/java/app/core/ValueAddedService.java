package app.core;

/**
 * A row of VALUE_ADDED_SERVICE, read and written by ValueAddedServiceDao. copy() gives a shallow copy.
 */
public class ValueAddedService implements Cloneable {

    private Long id;
    private long createdAt;
    private String token;
    private Long label;
    private String scope;
    private long expiresAt;

    public ValueAddedService() {
    }

    public ValueAddedService(Long id, long createdAt, String token, Long label, String scope, long expiresAt) {
        this.id = id;
        this.createdAt = createdAt;
        this.token = token;
        this.label = label;
        this.scope = scope;
        this.expiresAt = expiresAt;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getLabel() {
        return label;
    }

    public void setLabel(Long label) {
        this.label = label;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public ValueAddedService copy() {
        try {
            return (ValueAddedService) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }
}

package app.core;

/**
 * A row of HINT, read and written by HintDao. copy() gives a shallow copy.
 */
public class Hint implements Cloneable {

    private Long id;
    private long ticketId;
    private String key;
    private String value;
    private String type;
    private String scope;

    public Hint() {
    }

    public Hint(Long id, long ticketId, String key, String value, String type, String scope) {
        this.id = id;
        this.ticketId = ticketId;
        this.key = key;
        this.value = value;
        this.type = type;
        this.scope = scope;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public Hint copy() {
        try {
            return (Hint) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }
}

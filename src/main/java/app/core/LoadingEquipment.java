package app.core;

/**
 * A row of LOADING_EQUIPMENT, read and written by LoadingEquipmentDao. copy() gives a shallow copy.
 */
public class LoadingEquipment implements Cloneable {

    private Long id;
    private long ticketId;
    private String agent;
    private Integer expiry;

    public LoadingEquipment() {
    }

    public LoadingEquipment(Long id, long ticketId, String agent, Integer expiry) {
        this.id = id;
        this.ticketId = ticketId;
        this.agent = agent;
        this.expiry = expiry;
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

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public Integer getExpiry() {
        return expiry;
    }

    public void setExpiry(Integer expiry) {
        this.expiry = expiry;
    }

    public LoadingEquipment copy() {
        try {
            return (LoadingEquipment) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }

    // EntityMapper's names for these fields.

    public Integer getCount() {
        return expiry;
    }

    public void setCount(Integer value) {
        this.expiry = value;
    }

    public Long getSessionId() {
        return id;
    }

    public void setSessionId(Long value) {
        this.id = value;
    }

    public long getUserName() {
        return ticketId;
    }

    public void setUserName(long value) {
        this.ticketId = value;
    }

    public String getLoginToken() {
        return agent;
    }

    public void setLoginToken(String value) {
        this.agent = value;
    }
}

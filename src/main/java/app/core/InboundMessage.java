package app.core;

/**
 * A row of INBOUND_MESSAGE, read and written by InboundMessageDao.
 */
public class InboundMessage {

    private Long id;
    private String filePath;
    private String attributes;
    private Long clockMillis;

    public InboundMessage() {
    }

    public InboundMessage(Long id, String filePath, String attributes, Long clockMillis) {
        this.id = id;
        this.filePath = filePath;
        this.attributes = attributes;
        this.clockMillis = clockMillis;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public Long getClockMillis() {
        return clockMillis;
    }

    public void setClockMillis(Long clockMillis) {
        this.clockMillis = clockMillis;
    }

    public DateTime getClock() {
        return clockMillis != null ? new DateTime(clockMillis.longValue()) : null;
    }

    public void setClock(DateTime value) {
        // Null clears the stored milliseconds.
        this.clockMillis = value != null ? value.getMillis() : null;
    }
}

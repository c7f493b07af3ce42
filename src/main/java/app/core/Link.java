package app.core;

/**
 * A row of INBOUND_MESSAGE, read and written by InboundMessageDao.
 */
public class Link {

    private Long id;
    private String filePath;
    private String attributes;
    private Long clock;

    public Link() {
    }

    public Link(Long id) {
        this.id = id;
    }

    public Link(Long id, String filePath, String attributes, Long clock) {
        this.id = id;
        this.filePath = filePath;
        this.attributes = attributes;
        this.clock = clock;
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

    public Long getClock() {
        return clock;
    }

    public void setClock(Long clock) {
        this.clock = clock;
    }
}

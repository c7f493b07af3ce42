package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class TaskData {
    private String status;
    private String statusDetail;
    private String title;
    private Integer type;
    private String country;
    private Integer priority;
    private String subtitle;

    public String getStatus() {
        return status;
    }

    public String getStatusDetail() {
        return statusDetail;
    }

    public String getTitle() {
        return title;
    }

    public TaskData setTitle(String title) {
        this.title = title;
        return this;
    }

    public Integer getType() {
        return type;
    }

    public TaskData setCountry(String country) {
        this.country = country;
        return this;
    }

    public TaskData setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public TaskData setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }
}

package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain. The mappers set the
 * status code and sub status as title and subtitle, the order type as priority and the order's
 * name as country; the headers read them as status, status detail, type and title.
 */
public class TaskData {
    private String title;
    private String country;
    private Integer priority;
    private String subtitle;

    public String getStatus() {
        return title;
    }

    public String getStatusDetail() {
        return subtitle;
    }

    public String getTitle() {
        return country;
    }

    public TaskData setTitle(String title) {
        this.title = title;
        return this;
    }

    public Integer getType() {
        return priority;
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

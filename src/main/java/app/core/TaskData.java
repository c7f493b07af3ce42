package app.core;

/**
 * An order status row as the status headers read it (LocalHeaderProvider): the mappers set the
 * status code as the title, the sub status as the subtitle, the order type as the priority and the
 * order number as the country; the header reads them as status, status detail, type and title.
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

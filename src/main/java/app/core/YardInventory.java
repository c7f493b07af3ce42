package app.core;

/**
 * A row of YARD_INVENTORY, read and written by YardInventoryDao.
 */
public class YardInventory {

    private Long id;
    private String title;
    private String subtitle;
    private String code;
    private String description;
    private Integer priority;
    private Double score;
    private Double weight;
    private Long createdAt;
    private boolean published;
    private boolean archived;

    public YardInventory() {
    }

    public YardInventory(Long id, String title, String subtitle, String code, String description, Integer priority, Double score, Double weight, Long createdAt, boolean published, boolean archived) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.code = code;
        this.description = description;
        this.priority = priority;
        this.score = score;
        this.weight = weight;
        this.createdAt = createdAt;
        this.published = published;
        this.archived = archived;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }
}

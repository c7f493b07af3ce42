package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class DetailRecord {
    private Double amount;
    private String category;
    private String code;
    private String color;
    private String comment;
    private int count;
    private Long createdAt;
    private String currency;
    private String description;
    private String enabled;
    private Long endTime;
    private String icon;
    private Long id;
    private String name;
    private String owner;
    private int position;
    private int priority;
    private String reference;
    private String score;
    private String source;
    private Long startTime;
    private String status;
    private String title;
    private Integer type;
    private long updatedAt;
    private int value;
    private int version;
    private String visible;

    public Double getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getCode() {
        return code;
    }

    public String getColor() {
        return color;
    }

    public String getComment() {
        return comment;
    }

    public int getCount() {
        return count;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getEnabled() {
        return enabled;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public int getPosition() {
        return position;
    }

    public int getPriority() {
        return priority;
    }

    public String getReference() {
        return reference;
    }

    public String getScore() {
        return score;
    }

    public String getSource() {
        return source;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getValue() {
        return value;
    }

    public int getVersion() {
        return version;
    }

    public String getVisible() {
        return visible;
    }
}

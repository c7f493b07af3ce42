package app.core;

/**
 * Mutable id and count pair; both setters return this so calls can be chained.
 */
public class IdHolder {

    public IdHolder() {
    }

    public IdHolder(Long id) {
        this.id = id;
    }
    private Integer count;
    private Long   id;

    public Long getId() {
        return id;
    }

    public IdHolder setId(Long id) {
        this.id = id;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public IdHolder setCount(Integer count) {
        this.count = count;
        return this;
    }

    // EntityMapper's names for these fields.

    public Integer getQuantity() {
        return count;
    }

    public IdHolder setQuantity(Integer value) {
        this.count = value;
        return this;
    }

    /** As a user schedule: the stop's position in the user's order (SEQUENCE). */
    public Integer getPosition() {
        return count;
    }
}

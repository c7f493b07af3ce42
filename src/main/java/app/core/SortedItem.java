package app.core;

/**
 * A row of SIGNER, read and written by SignerDao. copy() gives a shallow copy.
 */
public class SortedItem implements Cloneable {

    private Long id;
    private String name;
    private long sortOrder;

    public SortedItem() {
    }

    public SortedItem(Long id, String name, long sortOrder) {
        this.id = id;
        this.name = name;
        this.sortOrder = sortOrder;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public SortedItem copy() {
        try {
            return (SortedItem) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so Object.clone does not throw.
            throw new AssertionError(e);
        }
    }

    // EntityMapper's names for these fields.

    public String getDescription() {
        return name;
    }

    public void setDescription(String value) {
        this.name = value;
    }

    public Long getAmount() {
        return id;
    }

    public void setAmount(Long value) {
        this.id = value;
    }

    public long getSequence() {
        return sortOrder;
    }

    public void setSequence(long value) {
        this.sortOrder = value;
    }
}

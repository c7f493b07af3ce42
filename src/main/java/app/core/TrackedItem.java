/*
 * A data record with an id, name, payload, nullable active flag and version. Alias accessors
 * expose the same five fields under other names: order id is the id, paid is active, createdAt is
 * version, description is name and amount is payload. Setting a field through either name changes
 * the one shared field.
 */
package app.core;

public class TrackedItem implements Cloneable {

  private Long itemId;
  private String name;
  private String payload;
  private Boolean active;
  private long version;

  /**
   * Delegates to copy, so clone and copy give the same shallow copy.
   */
  @Override
  public Object clone()  {
    return copy();
  }

  public TrackedItem(){}

  public TrackedItem(Long id, String name, String payload, Boolean active, long version) {
    this.itemId = id;
    this.name = name;
    this.payload = payload;
    this.active = active;
    this.version = version;
  }

  public Long getItemId() {
    return itemId;
  }

  public void setItemId(Long id) {
    this.itemId = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPayload() {
    return payload;
  }

  public void setPayload(String payload) {
    this.payload = payload;
  }

  public Boolean getActive() {
    return active;
  }

  public void setActive(Boolean active) {
    this.active = active;
  }

  public long getVersion() {
    return version;
  }

  public void setVersion(long version) {
    this.version = version;
  }

  /**
   * Object.clone makes a field-by-field shallow copy. The field values are shared with the
   * original, not duplicated. Because the class implements Cloneable, this path does not fall into
   * the catch branch.
   */
  public TrackedItem copy()  {
    try {
      return (TrackedItem) super.clone();
    }catch (CloneNotSupportedException clone){
      return null;
    }
  }

    // EntityMapper's names for these fields.

    public Long getOrderId() {
        return itemId;
    }

    public void setOrderId(Long value) {
        this.itemId = value;
    }

    public Boolean getPaid() {
        return active;
    }

    public void setPaid(Boolean value) {
        this.active = value;
    }

    public long getCreatedAt() {
        return version;
    }

    public void setCreatedAt(long value) {
        this.version = value;
    }

    public String getDescription() {
        return name;
    }

    public void setDescription(String value) {
        this.name = value;
    }

    public String getAmount() {
        return payload;
    }

    public void setAmount(String value) {
        this.payload = value;
    }
}

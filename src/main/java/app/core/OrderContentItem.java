package app.core;

/**
 * List item for an entry of an order's content.
 */

public class OrderContentItem extends AbstractItem
{
  public String getTitle()
  {
    return title;
  }

  public OrderContentItem setTitle(String value)
  {
    title = value;
    return this;
  }

  /**
   * The factory picks the view type, so each item kind maps to its own row type.
   */
  @Override
    public int applyFilter(ViewTypeFactory factory) {
      return factory.getOrderViewType(this);
  }

    /**
     * Does nothing when no listener is set.
     */
    @Override
    public void reload() {
        if (listener != null) {
            listener.onChanged(this);
        }
    }

  @Override
  public long getId()
  {
    return id;
  }

  public OrderContentItem setId(long value)
  {
    id = value;
    return this;
  }

  /**
   * Status 1 maps to 4, status 2 maps to 5, anything else to 0. A null status throws on unboxing
   * in the switch.
   */
  @Override
    public int getCount() {
      switch (status) {
      case 1:
          return 4;
      case 2:
          return 5;
      default:
          return 0;
      }
  }

    public OrderContentItem setReference(String value) {
        reference = value;
        return this;
    }

    public OrderContentItem setHighlighted(boolean value) {
        highlighted = value;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public OrderContentItem setSubtitle(String value) {
        subtitle = value;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public OrderContentItem setComment(String value) {
        comment = value;
        return this;
    }

    /**
     * Returns the sequence value; getTotal() returns the kind value.
     */
    @Override
    public int getKind() {
        return sequence;
    }

    public OrderContentItem setSequence(int value) {
        sequence = value;
        return this;
    }

  @Override
  public String getLabel()
  {
    return title;
  }

  @Override
    public int getTotal() {
        return kind;
    }

    public OrderContentItem setKind(int value) {
        kind = value;
        return this;
  }

  public int getAction()
  {
    return action;
  }

  public OrderContentItem setAction(int value)
  {
    action = value;
    return this;
  }

  @Override
  public FeatureFlags getAck()
  {
    return attributes;
  }

    public OrderContentItem setAttributes(FeatureFlags value) {
        attributes = value;
        return this;
    }

    public StatusFlags getPhotos() {
        return photos;
    }

    public OrderContentItem setPhotos(StatusFlags value) {
        photos = value;
        return this;
    }

    /**
     * Returns priority. The value set with setStatus is read through getStatus2().
     */
    @Override
    public int getStatus() {
      return priority;
    }

    public OrderContentItem setPriority(int value)
    {
      priority = value;
      return this;
    }

    /**
     * Always false, so view holders always use the plain list selector for these items.
     */
    public boolean isScanned() {
        return false;
    }

    /**
     * Accepts null; getCount() then throws, and the value reaches label lookups unchanged.
     */
    public OrderContentItem setStatus(Integer value) {
        status = value;
        return this;
    }

    public OrderContentItem setListener(ChangeListener<OrderContentItem> value) {
        listener = value;
        return this;
    }

    public boolean isAddPackage()
    {
      return addPackage;
    }

    public OrderContentItem setAddPackage(boolean value)
    {
      addPackage = value;
      return this;
    }

    /**
     * The stop detail presenter's name for the package status set with setStatus (it opens the
     * package status screen with it).
     */
    public Integer getPriority() {
        return status;
    }

    public Integer getStatus2() {
        return status;
    }

    /** The stop details' name for the highlight flag that setHighlighted sets. */
    public boolean getHighlighted() {
        return highlighted;
    }


    // region Fields
    private long id;
    private String title;
    private String reference;
    private String subtitle;
    private String comment;
    private int kind;
    private boolean highlighted;
    private int sequence;
    private int priority;
    private int action;
    private FeatureFlags attributes;
    private StatusFlags photos;
    private boolean addPackage;

    private Integer status;

    private ChangeListener<OrderContentItem> listener;
  // endregion

    /** The package's hint line (the stop details hand it to the package actions as their hint). */
    private String flag;

    public String getFlag() {
        return flag;
    }

    public OrderContentItem setFlag(String value) {
        flag = value;
        return this;
    }


    // StopDetailsPresenter2's names for the package row, as StopDetailsPresenter3's
    // createPackageItem fills the same fields: barcode = title, scan code = comment, scanned =
    // highlighted, the order number (its type, the status texts' key) = status, customer id =
    // kind, pending change count = priority, tasks (and the COD info they carry) = photos, order
    // info = action, the description the hint (flag); the task names are the comment it appends
    // to the order's notes. Content, service info and confirmed are the older row's own values.
    private String content;
    private StatusFlags serviceInfo;
    private boolean confirmed;

    public OrderContentItem setBarcode(String barcode) {
        return setTitle(barcode);
    }

    public OrderContentItem setContent(String content) {
        this.content = content;
        return this;
    }

    public OrderContentItem setScanCode(String scanCode) {
        return setComment(scanCode);
    }

    public OrderContentItem setScanned(boolean scanned) {
        return setHighlighted(scanned);
    }

    public OrderContentItem setOrderNumber(int orderNumber) {
        return setStatus(Integer.valueOf(orderNumber));
    }

    public OrderContentItem setCustomerId(int customerId) {
        return setKind(customerId);
    }

    public OrderContentItem setPendingChangeCount(int pendingChangeCount) {
        return setPriority(pendingChangeCount);
    }

    public OrderContentItem setTasks(StatusFlags tasks) {
        return setPhotos(tasks);
    }

    public OrderContentItem setOrderInfo(int orderInfo) {
        return setAction(orderInfo);
    }

    public OrderContentItem setServiceInfo(StatusFlags serviceInfo) {
        this.serviceInfo = serviceInfo;
        return this;
    }

    public OrderContentItem setDescription(String description) {
        return setFlag(description);
    }

    public OrderContentItem setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        return this;
    }

    public String getTaskNames() {
        return getComment();
    }

    public StatusFlags getCodInfo() {
        return getPhotos();
    }
}

package app.core;

/**
 * Parameters for OrderActionProvider with chained setters. orderType 0 selects the default
 * actions, and statusCode decides which actions are offered. Reference and priority have setters
 * only here.
 */
public class OrderParams
{
    public boolean isUrgent()
    {
        return this.urgent;
    }

    public OrderParams setUrgent(boolean value)
    {
        this.urgent = value;
        return this;
    }

    public StatusFlags getAttachments()
    {
        return attachments;
    }

    public OrderParams setAttachments(StatusFlags value)
    {
        this.attachments = value;
        return this;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public OrderParams setTimestamp(long value)
    {
        this.timestamp = value;
        return this;
    }

    public int getStatusCode()
    {
        return this.statusCode;
    }

    public OrderParams setStatusCode(int value)
    {
        this.statusCode = value;
        return this;
    }

    public int getOrderType()
    {
        return this.orderType;
    }

    public OrderParams setOrderType(int value)
    {
        this.orderType = value;
        return this;
    }

    public OrderParams setPriority(int value)
    {
        this.priority = value;
        return this;
    }

    public String getDescription()
    {
        return this.description;
    }

    public OrderParams setDescription(String value)
    {
        this.description = value;
        return this;
    }

    public OrderParams setReference(String value)
    {
        this.reference = value;
        return this;
    }

    public String getNote()
    {
        return this.note;
    }

    public OrderParams setNote(String value)
    {
        this.note = value;
        return this;
    }


    // region Fields
    private String reference;
    private String description;
    private String note;
    private int statusCode;
    private int priority;
    private int orderType;
    private StatusFlags attachments;
    private long timestamp;
    private boolean urgent;
  // endregion

    /** The note that goes with the reference (the status's state code); nothing reads it yet. */
    private String referenceNote;

    public OrderParams setReferenceNote(String value)
    {
        referenceNote = value;
        return this;
    }


    // StopDetailsPresenter2's names for the order menu's order: the order number (the order's
    // type, as StopDetailsPresenter3 passes its status) is the priority, the order id the
    // timestamp, pending changes the urgent flag, the service info the attachments; the pending
    // change count and the COD info go with it.
    private int pendingChangeCount;
    private StatusFlags codInfo;

    public OrderParams setOrderNumber(int value) {
        return setPriority(value);
    }

    public OrderParams setOrderId(long value) {
        return setTimestamp(value);
    }

    public OrderParams setPendingChanges(boolean value) {
        return setUrgent(value);
    }

    public OrderParams setPendingChangeCount(int value) {
        this.pendingChangeCount = value;
        return this;
    }

    public OrderParams setCodInfo(StatusFlags value) {
        this.codInfo = value;
        return this;
    }

    public OrderParams setServiceInfo(StatusFlags value) {
        return setAttachments(value);
    }
}

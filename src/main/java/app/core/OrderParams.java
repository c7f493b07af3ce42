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
}

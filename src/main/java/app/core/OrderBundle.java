package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder for one order with its revision and flags. Setters return this for chaining.
 */
public class OrderBundle 
{
    private List<LabelEntry> items;
    private MediaItem revision;
    private Reservation order;
    private FeatureFlags address;
    private StatusFlags customer;

    public MediaItem getRevision() 
    {
        return revision;
    }

    public OrderBundle setRevision(MediaItem item) 
    {
        this.revision = item;
        return this;
    }

    public Reservation getOrder() 
    {
        return order;
    }

    public OrderBundle setOrder(Reservation order) 
    {
        this.order = order;
        return this;
    }

    public FeatureFlags getAddress() 
    {
        return address;
    }

    public OrderBundle setAddress(FeatureFlags address) 
    {
        this.address = address;
        return this;
    }

    public List<LabelEntry> getItems() 
    {
        return items;
    }

    /**
     * Stored as given, so setItems(null) makes getItems return null.
     */
    public OrderBundle setItems(List<LabelEntry> items) 
    {
        this.items = items;
        return this;
    }

    public OrderBundle setCustomer(StatusFlags customer)
    {
        this.customer = customer;
        return this;
    }

    public StatusFlags getCustomer()
    {
        return customer;
    }

    /**
     * Only items starts non-null (an empty list). All other fields stay null until set.
     */
    public OrderBundle() 
    {
        items = new ArrayList<>();
    }


    /** The stop detail presenter's name for the order's status. */
    public Reservation getReservation()
    {
        return getOrder();
    }

    /**
     * The stop details' names (StopDetailsPresenter3.createOrderItem): the order's detail entries,
     * its photo flags and its photo count.
     */
    public List<LabelEntry> getDetails()
    {
        return getItems();
    }

    public FeatureFlags getPackageCount()
    {
        return getAddress();
    }

    public StatusFlags getTaskCount()
    {
        return getCustomer();
    }


    // StopDetailsPresenter2's names, as StopDetailsPresenter3's createOrderItem reads the same
    // values: the packages are the package count flags, the services the task count flags.
    public FeatureFlags getPackages() {
        return getPackageCount();
    }

    public StatusFlags getServices() {
        return getTaskCount();
    }
}

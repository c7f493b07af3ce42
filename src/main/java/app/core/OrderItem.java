package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents an order or stop item shown in lists.
 */

public class OrderItem extends AbstractItem {

    /**
     * Set by setCount and read only through getCount3. getCount ignores this field.
     */
    private int count;

    private int position;
    private long timestamp;

    /**
     * Backs getTotal and is written by setState. ItemFilter's size bits compare it with 0 and 1.
     */
    private int state;
    /**
     * Returned by getAck. ItemFilter reads its notify, sharing and offline flags, so it must be
     * set before filtering with flag bits.
     */
    private FeatureFlags price;
    private StatusFlags action;


    private long id;

    private String code;
    private String title;
    private String subtitle;
    private String footer;
    private ChangeListener<OrderItem> listener;
    /**
     * Starts as an empty list, but setOptions can replace it with null.
     */
    private List<DisplayFeature> options = new ArrayList<>();
    private String tag;
    private Double weight;

    private String caption;

    /**
     * Backs both getKind and getCount.
     */
    private int type;
    private DateValue image;
    private LocalDateTimeValue leadingIcon;
    private LocalDateTimeValue trailingIcon;
    private LocalDateTimeValue icon;
    private LocalDateTimeValue badge;
    private int badgeCount;

    private boolean selected;
    private boolean enabled;

    /**
     * Returned by getStatus. ItemFilter's state bits compare it with 0.
     */
    private int priority;
    /**
     * Separate from getLabel; this value is only returned by getLabel3.
     */
    private String label;

    /**
     * Must be set before getLabel is called, which reads it without a null check.
     */
    private Address details;
    private String notes;

    /**
     * Returns the item address details.
     * @return the address details
     */
    public Address getDetails() {
        return details;
    }

    /**
     * Sets the item address details
     * @param details the details item
     * @return updated order
     */
    public OrderItem setDetails(Address details) {
        this.details = details;
        return this;
    }

    /** The stop details' names for the address details. */
    public Address getAddress() {
        return details;
    }

    public OrderItem setAddress(Address address) {
        return setDetails(address);
    }

    /** The stop details' name for the options: the order's sorted detail entries. */
    public OrderItem setDetails(List<DisplayFeature> options) {
        return setOptions(options);
    }

    /**
     * Returns the item type.
     *
     * @return the type
     */
    @Override
    public int getKind()  {
        // ItemFilter's type bits compare this with 1 and 2.
        return this.type;
    }

    /**
     * Sets the item type.
     *
     * @param m the type
     * @return updated order
     */
    public OrderItem setType(int m)
    {
        this.type = m;
        return this;
    }


    /**
     * Returns the item subtitle.
     *
     * @return the subtitle text
     */
    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Sets the item subtitle.
     *
     * @param subtitle the subtitle text
     * @return updated order
     */
    public OrderItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Returns the item's title, which is the first part of the label.
     *
     * @return the title text
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the item's title.
     *
     * @param title the title text
     * @return updated order
     */
    public OrderItem setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Returns the item position.
     *
     * @return the position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Sets the item position.
     *
     * @param position the position
     * @return updated order
     */
    public OrderItem setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Returns true if the item is enabled.
     *
     * @return true if the item is enabled
     */
    public boolean getEnabled() {
        return enabled;
    }

    /**
     * No other code here reads this flag except getEnabled.
     */
    public OrderItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }


    /**
     * Returns the stop or order count.
     *
     * @return the number of stops or orders
     */
    public int getCount3() {
        // Returns the stored count, unlike getCount, which derives its value from the type.
        return this.count;
    }

    /**
     * Sets the stop or order count.
     *
     * @param count the number of stops or orders
     * @return updated order
     */
    public OrderItem setCount(int count) {
        this.count = count;
        return this;
    }

    /**
     * Returns the item time-stamp.
     *
     * @return the time-stamp
     */
    public long getTimestamp()
    {
        return this.timestamp;
    }

    /**
     * Sets the item time-stamp.
     *
     * @param ms the time-stamp
     * @return updated order
     */
    public OrderItem setTimestamp(long ms)
    {
        this.timestamp = ms;
        return this;
    }

    /**
     * Returns the feature flags of this item.
     *
     * @return the feature flags
     */
    @Override
    public FeatureFlags getAck()
    {
        // The feature flags are stored in the field named price and set by setPrice.
        return this.price;
    }

    /**
     * Sets the feature flags of this item.
     *
     * @param price the feature flags
     * @return updated order
     */
    public OrderItem setPrice(FeatureFlags price)
    {
        this.price = price;
        return this;
    }

    /**
     * Returns the list of display features.
     *
     * @return the features to display
     */
    public List<DisplayFeature> getOptions() {
        return options;
    }

    /**
     * Sets the list of display features.
     *
     * @param options the options to set
     * @return updated order
     */
    public OrderItem setOptions(List<DisplayFeature> options) {
        this.options = options;
        return this;
    }

    /**
     * Returns the status flags of this item.
     *
     * @return the status flags
     */
    public StatusFlags getAction() {
        return this.action;
    }

    /**
     * Sets the status flags of this item.
     *
     * @param action the action to set
     * @return updated order
     */
    public OrderItem setAction(StatusFlags action)
    {
        this.action = action;
        return this;
    }

    /**
     * Returns the badge count for this item.
     *
     * @return the badge count
     */
    public int getBadgeCount() { return badgeCount; }

    /**
     * Sets the badge count for this item.
     *
     * @param badgeCount the badge count
     * @return updated order
     */
    public OrderItem setBadgeCount(int badgeCount)
    {
        this.badgeCount = badgeCount;
        return this;
    }

    /**
     * Returns the label built from the title, the address details and the notes.
     * @return the trimmed label
     */
    @Override
    public String getLabel() {
        StringBuilder builder = new StringBuilder();

        // The parts always appear in this order: title, postal code, contact name, city, street,
        // notes. Empty parts are skipped.
        StringUtils.appendIfNotEmpty(builder, title);
        // Throws a NullPointerException when details has not been set.
        StringUtils.appendIfNotEmpty(builder, details.getPostalCode());
        StringUtils.appendIfNotEmpty(builder, details.getContactName());
        StringUtils.appendIfNotEmpty(builder, details.getCity());
        StringUtils.appendIfNotEmpty(builder, details.getStreet());
        StringUtils.appendIfNotEmpty(builder, notes);

        // trim removes whitespace at the start and end of the built label.
        return builder.toString().trim();
    }

    /**
     * Sets the notes that are appended to the item label.
     *
     * @param notes the optional notes
     * @return the modified order item
     */
    public OrderItem setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    //region view helper

    /**
     * Returns the view type of this item from the given factory.
     *
     * @param types the view type factory
     * @return the view type
     */
    public int applyFilter(ViewTypeFactory types)
    {
       // The view type comes from the factory alone; this item only passes itself in.
       return types.getStopViewType(this);
    }

    /**
     * Notifies the change listener, if set, to reload this item.
     */
    public void reload() {
        // Without a listener, a reload does nothing.
        if (listener != null) {
            listener.onChanged(this);
        }
    }

    //endregion

    //region properties

    /**
     * Returns the identifier of the item.
     *
     * @return the identifier
     */
    @Override
    public long getId() {
        return this.id;
    }

    /**
     * Sets the identifier of the item.
     *
     * @param id the identifier to set
     * @return updated order
     */
    public OrderItem setId(long id) {
        this.id = id;
        return this;
    }

    /**
     * Returns the count for the item type: 1 for type 1, 2 for type 2 and 0 otherwise.
     *
     * @return the number of items
     */
    @Override
    public int getCount() {
        // Type 1 gives 1, type 2 gives 2, and any other type gives 0, whatever setCount stored.
        switch (this.type) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns the item total.
     *
     * @return the total
     */
    @Override
    public int getTotal() {
        // Returns the state field, which setState writes.
        return this.state;
    }

    /**
     * Sets the item total.
     *
     * @param total the total
     */
    public void setState(int total) {
        // Unlike the other setters, this returns nothing and cannot be chained.
        this.state = total;
    }

    /**
     * Returns the item icon.
     *
     * @return the icon
     */
    public LocalDateTimeValue getIcon()
    {
        return this.icon;
    }

    /**
     * Sets the item icon.
     *
     * @param icon the icon
     * @return updated order
     */
    public OrderItem setIcon(LocalDateTimeValue icon)
    {
        this.icon = icon;
        return this;
    }

    /**
     * Returns the item image.
     *
     * @return the image
     */
    public DateValue getImage()
    {
        return this.image;
    }

    /**
     * Sets the item image.
     *
     * @param image the image
     * @return updated order
     */
    public OrderItem setImage(DateValue image)
    {
        this.image = image;
        return this;
    }

    /**
     * Returns the leading icon.
     * @return the leading icon
     */
    public LocalDateTimeValue getLeadingIcon() {
        return this.leadingIcon;
    }

    /**
     * Sets the leading icon.
     *
     * @param leadingIcon the leading icon
     * @return updated order
     */
    public OrderItem setLeadingIcon(LocalDateTimeValue leadingIcon) {
        this.leadingIcon = leadingIcon;
        return this;
    }

    /**
     * Returns the trailing icon.
     * @return the trailing icon
     */
    public LocalDateTimeValue getTrailingIcon() {
        return this.trailingIcon;
    }

    /**
     * Sets the trailing icon.
     *
     * @param trailingIcon the trailing icon
     * @return updated order
     */
    public OrderItem setTrailingIcon(LocalDateTimeValue trailingIcon) {
        this.trailingIcon = trailingIcon;
        return this;
    }
    /**
     * Returns the badge of the item.
     *
     * @return the badge
     */
    public LocalDateTimeValue getBadge() {
        return this.badge;
    }

    /**
     * Sets the badge of the item.
     *
     * @param badge the badge to display
     * @return updated order
     */
    public OrderItem setBadge(LocalDateTimeValue badge) {
        this.badge = badge;
        return this;
    }

    /**
     * Returns the item status.
     *
     * @return the status
     */
    @Override
    public int getStatus() {
        // Returns the priority field, which setPriority writes.
        return this.priority;
    }

    /**
     * Sets the item status.
     *
     * @param status the status code
     * @return the modified order item
     */
    public OrderItem setPriority(int status) {
        this.priority = status;
        return this;
    }

    /**
     * Sets the item code.
     *
     * @param code the item code
     * @return the modified order item
     */
    public OrderItem setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Returns the label that identifies an order.
     *
     * @return the order label
     */
    public String getLabel3() {
        // This is the separately stored label, not the one built by getLabel.
        return this.label;
    }

    /**
     * Sets the label that identifies an order.
     *
     * @param label the label to set
     * @return the modified order
     */
    public OrderItem setLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * Returns whether an item is selected.
     *
     * @return true if the item is selected
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets whether an item is selected.
     *
     * @param selected the selection flag to set
     * @return the modified order
     */
    public OrderItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * Sets the item change listener to reload an item.
     *
     * @param listener the listener to set
     * @return the modified order
     */
    public OrderItem setListener(ChangeListener<OrderItem> listener) {
        // A null listener makes reload do nothing.
        this.listener = listener;
        return this;
    }

    /**
     * Sets the footer of the item.
     *
     * @param footer the footer information string
     * @return the modified order
     */
    public OrderItem setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    /**
     * Returns the footer of the item.
     *
     * @return the footer
     */
    public String getFooter() {
        return this.footer;
    }

    /**
     * Sets an optional tag.
     *
     * @param tag the tag value as string
     * @return the modified order
     */
    public OrderItem setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Returns the order item caption.
     *
     * @return the order caption
     */
    public String getCaption() {
        return caption;
    }

    /**
     * Returns the optional weight value.
     *
     * @return the weight or null
     */

    public Double getWeight() {
        return weight;
    }

    /**
     * Sets the optional weight value.
     *
     * @param weight the optional weight value
     * @return the modified order
     */
    public OrderItem setWeight(Double weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Sets the order item caption.
     *
     * @param caption the caption to display for an order
     * @return the modified order
     */
    public OrderItem setCaption(String caption) {
        this.caption = caption;
        return this;
    }

    //endregion

    // The stop details' names (StopDetailsPresenter3.createOrderItem) for these fields: the
    // delivery date is the image, the two time windows (the order's first and second start and
    // end, as the importers store them) are icon/leading icon and badge/trailing icon, the order's
    // feature flags the price, its photo flags the action, the in-process mark (infant count) the
    // badge count and the state (read back as the sequence), the booking's status code the caption
    // (status icon and action description), the weight the ratio; the order's type (retries) is the
    // type (kind).

    private boolean needsAttention;

    public OrderItem setStatus(DateValue deliveryDate) {
        return setImage(deliveryDate);
    }

    public OrderItem setThumbnail(LocalDateTimeValue start) {
        return setIcon(start);
    }

    public OrderItem setPrice(LocalDateTimeValue end) {
        return setLeadingIcon(end);
    }

    public OrderItem setPosition(LocalDateTimeValue start) {
        return setBadge(start);
    }

    public OrderItem setLabel(LocalDateTimeValue end) {
        return setTrailingIcon(end);
    }

    public OrderItem setPackageCount(FeatureFlags features) {
        return setPrice(features);
    }

    public OrderItem setTaskCount(StatusFlags photos) {
        return setAction(photos);
    }

    public OrderItem setInfantCount(int inProcess) {
        setState(inProcess);
        return setBadgeCount(inProcess);
    }

    public OrderItem setState(String statusCode) {
        return setCaption(statusCode);
    }

    public String getDescription() {
        return caption;
    }

    public OrderItem setBadge(Double weight) {
        return setWeight(weight);
    }

    public int getSequence() {
        return state;
    }

    /** Raised when the order or one of its packages needs attention; only the stop details set it. */
    public boolean needsAttention() {
        return needsAttention;
    }

    public OrderItem setNeedsAttention(boolean needsAttention) {
        this.needsAttention = needsAttention;
        return this;
    }


    // StopDetailsPresenter2's names for the order row, as StopDetailsPresenter3's createOrderItem
    // and createPackageItem fill and read the same fields (the names above): stop id = timestamp,
    // package count = position (the total the row's package summary shows), has tasks =
    // enabled, customer = subtitle, service type = image, reference = code, delivery date and
    // time window = the first start, end and second start, customer text = details,
    // packages = price flags, services = action flags, reservation id = the in-process mark,
    // package content = the status code caption, modified = needs attention, package title =
    // footer, service code = tag, change listener = listener, task summary = notes; read back:
    // the order number (its type, the package status texts' key) = kind, customer id = kind,
    // pending change count = the changed flag, order info = the order state (sequence), service
    // and COD info the action flags, the category its address. The rest are the older row's own
    // values.
    private int scannedCount;
    private String remark;
    private String note;
    private boolean changed;

    public OrderItem setStopId(long stopId) {
        return setTimestamp(stopId);
    }

    public OrderItem setPackageCount(int packageCount) {
        return setPosition(packageCount);
    }

    public OrderItem setScannedCount(int scannedCount) {
        this.scannedCount = scannedCount;
        return this;
    }

    public OrderItem setHasTasks(boolean hasTasks) {
        return setEnabled(hasTasks);
    }

    public OrderItem setCustomerName(String customerName) {
        return setSubtitle(customerName);
    }

    public OrderItem setServiceType(DateValue serviceType) {
        return setImage(serviceType);
    }

    public OrderItem setReference(String reference) {
        return setCode(reference);
    }

    public OrderItem setDeliveryDate(LocalDateTimeValue deliveryDate) {
        return setIcon(deliveryDate);
    }

    public OrderItem setTimeFrom(LocalDateTimeValue timeFrom) {
        return setLeadingIcon(timeFrom);
    }

    public OrderItem setTimeTo(LocalDateTimeValue timeTo) {
        return setBadge(timeTo);
    }

    public OrderItem setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public OrderItem setCustomerText(List<DisplayFeature> customerText) {
        return setOptions(customerText);
    }

    public OrderItem setPackages(FeatureFlags packages) {
        return setPrice(packages);
    }

    public OrderItem setServices(StatusFlags services) {
        return setAction(services);
    }

    public OrderItem setReservationId(int reservationId) {
        return setInfantCount(reservationId);
    }

    public OrderItem setPackageContent(String packageContent) {
        return setState(packageContent);
    }

    public boolean isModified() {
        return needsAttention();
    }

    public OrderItem setModified(boolean modified) {
        return setNeedsAttention(modified);
    }

    public OrderItem setServiceCode(String serviceCode) {
        return setTag(serviceCode);
    }

    public OrderItem setPackageTitle(String packageTitle) {
        return setFooter(packageTitle);
    }

    public OrderItem setChangeListener(ChangeListener<OrderItem> listener) {
        return setListener(listener);
    }

    public OrderItem setNote(String note) {
        this.note = note;
        return this;
    }

    public OrderItem setChanged(boolean changed) {
        this.changed = changed;
        return this;
    }

    public OrderItem setTaskSummary(String taskSummary) {
        return setNotes(taskSummary);
    }

    public int getOrderNumber() {
        return getKind();
    }

    public int getCustomerId() {
        return getKind();
    }

    public int getPendingChangeCount() {
        return changed ? 1 : 0;
    }

    public int getOrderInfo() {
        return getSequence();
    }

    public StatusFlags getServiceInfo() {
        return getAction();
    }

    public StatusFlags getCodInfo() {
        return getAction();
    }

    public Address getCategory() {
        return getAddress();
    }

    // The order selection presenters' names (OrderSelectionPresenter3, SelectOrderPresenter), in the
    // order both build a row: the order's cadis id is the label that identifies it (getLabel3),
    // the missing package count (the summary's discount) the count, the active flag enabled, the
    // total the state (getTotal), the shipment number the title, the order type the type, the two
    // time windows' four values icon/leading icon and badge/trailing icon (as bind reads them),
    // the display features the options and the priority text the code.

    public String getExternalOrderId() {
        return getLabel3();
    }

    public OrderItem setMissingCount(int missingCount) {
        return setCount(missingCount);
    }

    public OrderItem setPrice(int missingCount) {
        return setMissingCount(missingCount);
    }

    public OrderItem setActive(boolean active) {
        return setEnabled(active);
    }

    public OrderItem setTotal(int total) {
        setState(total);
        return this;
    }

    public OrderItem setPickName(String shipmentNumber) {
        return setTitle(shipmentNumber);
    }

    public OrderItem setSeatCount(Integer orderType) {
        return setType(orderType == null ? 0 : orderType.intValue());
    }

    public OrderItem setLocationRef(LocalDateTimeValue firstStart) {
        return setIcon(firstStart);
    }

    public OrderItem setOriginRef(LocalDateTimeValue firstEnd) {
        return setLeadingIcon(firstEnd);
    }

    public OrderItem setReturnRef(LocalDateTimeValue secondStart) {
        return setBadge(secondStart);
    }

    public OrderItem setBackupRef(LocalDateTimeValue secondEnd) {
        return setTrailingIcon(secondEnd);
    }

    public OrderItem setItems(List<DisplayFeature> features) {
        return setOptions(features);
    }

    public OrderItem setHost(String priorityText) {
        return setCode(priorityText);
    }
}

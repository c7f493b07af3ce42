/*
 * Mutable listing record whose setters return this, so calls chain. Values are stored exactly as
 * given, with no validation or defaulting, so null and empty strings pass through unchanged.
 */
package app.core;

public class Listing {
    private String code;
    private String description;
    /**
     * active, featured, sponsored and refundable are primitives and start false; a new Listing
     * reports isActive() as false until setActive(true) is called.
     */
    private boolean active;
    private String category;
    private String label;
    /**
     * price and discount are boxed Doubles, so they are null until set; nothing here relates
     * discount to price.
     */
    private Double price;
    private String imageUrl;
    private String iconUrl;
    private String tooltip;
    private String footer;
    private Double discount;
    /**
     * currency is a free-form string; no list of codes is checked.
     */
    private String currency;
    /**
     * origin, destination and alternate hold DateTime values, kept by reference as passed in.
     */
    private DateTime origin;
    private DateTime destination;
    private String notes;
    /**
     * capacity is a nullable Integer; zero and negative values are accepted.
     */
    private Integer capacity;
    private boolean featured;
    private DateTime alternate;
    private boolean sponsored;
    private boolean refundable;
    /**
     * reference is an arbitrary string with its own getter and setter.
     */
    private String reference;

    public boolean isActive() {
        return this.active;
    }

    public Listing setActive(boolean active) {
        this.active = active;
        return this;
    }

    public Listing setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getTooltip() {
        return this.tooltip;
    }

    public Listing setTooltip(String tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public Listing setDescription(String description) {
        this.description = description;
        return this;
    }

    public Listing setCategory(String category) {
        this.category = category;
        return this;
    }

    public Listing setCode(String code) {
        this.code = code;
        return this;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public Listing setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public String getFooter() {
        return this.footer;
    }

    public Listing setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public Listing setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Accepts null, which clears any price set earlier.
     */
    public Listing setPrice(Double price) {
        this.price = price;
        return this;
    }

    /**
     * The discount is stored on its own; setting it does not change price.
     */
    public Listing setDiscount(Double discount) {
        this.discount = discount;
        return this;
    }

    public String getCurrency() {
        return this.currency;
    }

    public Listing setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public Listing setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    /**
     * Takes a DateTime, not a place, as do setOrigin and setAlternate.
     */
    public Listing setDestination(DateTime destination) {
        this.destination = destination;
        return this;
    }

    public Listing setOrigin(DateTime origin) {
        this.origin = origin;
        return this;
    }

    public Listing setAlternate(DateTime alternate) {
        this.alternate = alternate;
        return this;
    }

    public Listing setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
        return this;
    }

    public Integer getCapacity() {
        return this.capacity;
    }

    public Listing setCapacity(Integer capacity) {
        this.capacity = capacity;
        return this;
    }

    public boolean isFeatured() {
        return this.featured;
    }

    /**
     * Featured and sponsored are separate flags; setting one leaves the other as it was.
     */
    public Listing setFeatured(boolean featured) {
        this.featured = featured;
        return this;
    }

    public boolean isRefundable() {
        return this.refundable;
    }

    public Listing setRefundable(boolean refundable) {
        this.refundable = refundable;
        return this;
    }

    public String getReference() {
        return this.reference;
    }

    public Listing setReference(String reference) {
        this.reference = reference;
        return this;
    }
}

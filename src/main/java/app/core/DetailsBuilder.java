/*
 * Collects optional text, number and flag values in fields that start out null, with chainable
 * setters that return this, so calls can be strung together as new
 * DetailsBuilder().setCaption(a).setUrl(b). It computes nothing itself; callers read each value
 * back through its getter. Three extra setters at the end write existing fields under other names:
 * setHeader2 stores into url, and both setFooterValue and setTitle store into hint, so these names
 * share state with setUrl and setHint.
 */
package app.core;

public class DetailsBuilder {

    private String caption;
    /**
     * Written by both setUrl and setHeader2, so whichever of them is called last decides what
     * getUrl returns.
     */
    private String url;
    private String icon;
    private String actionUrl;
    /**
     * Boxed Boolean, so isEnabled returns null until set; an unboxing test such as if
     * (b.isEnabled()) throws NullPointerException on a builder that never had it set.
     */
    private Boolean enabled;
    private Long parentId;
    /**
     * Same null rule as enabled: isVisible gives null, not false, when the value was never set.
     */
    private Boolean visible;
    private String label;
    private String detail;
    private Float offsetX;
    private String prefix;
    /**
     * Stored unchecked, like opacity and the offsets: NaN, negative or very large floats pass
     * through as given.
     */
    private Float scale;
    /**
     * The only primitive field: it reads 0 until set while every other field reads null, so an
     * unset index cannot be told apart from an explicit 0.
     */
    private long orderIndex;
    /**
     * No range check here or in pageSize: null, zero and negative Integers are stored as given.
     */
    private Integer maxItems;
    private String color;
    /**
     * Written by setHint, setFooterValue and setTitle; the call made last wins, e.g.
     * setFooterValue("a").setTitle("b") leaves getHint() at "b".
     */
    private String hint;
    /**
     * Only setHeader writes this field; setHeader2 stores its value in url instead.
     */
    private String header;
    private String extra;
    /**
     * setFooterValue does not touch this field; its value goes to hint.
     */
    private String footer;
    private String suffix;
    private String badge;
    private Integer pageSize;
    private String alias;
    private String message;
    private String kind;
    private String note;
    private Float opacity;
    private Float offsetY;

    public String getKind() {
        return kind;
    }

    public DetailsBuilder setKind(String kind) {
        this.kind = kind;
        return this;
    }

    public String getNote() {
        return note;
    }

    public DetailsBuilder setNote(String note) {
        this.note = note;
        return this;
    }

    public Float getOpacity() {
        return opacity;
    }

    public DetailsBuilder setOpacity(Float opacity) {
        this.opacity = opacity;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public DetailsBuilder setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public Float getOffsetY() {
        return offsetY;
    }

    public DetailsBuilder setOffsetY(Float offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public String getCaption() {
        return caption;
    }

    public DetailsBuilder setCaption(String caption) {
        this.caption = caption;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public DetailsBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public DetailsBuilder setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public DetailsBuilder setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        return this;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public DetailsBuilder setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public Long getParentId() {
        return parentId;
    }

    public DetailsBuilder setParentId(Long parentId) {
        this.parentId = parentId;
        return this;
    }

    public Boolean isVisible() {
        return visible;
    }

    public DetailsBuilder setVisible(Boolean visible) {
        this.visible = visible;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public DetailsBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getDetail() {
        return detail;
    }

    public DetailsBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public Float getOffsetX() {
        return offsetX;
    }

    public DetailsBuilder setOffsetX(Float offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public String getPrefix() {
        return prefix;
    }

    public DetailsBuilder setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public Float getScale() {
        return scale;
    }

    public DetailsBuilder setScale(Float scale) {
        this.scale = scale;
        return this;
    }

    public long getOrderIndex() {
        return orderIndex;
    }

    public DetailsBuilder setOrderIndex(long orderIndex) {
        this.orderIndex = orderIndex;
        return this;
    }

    public Integer getMaxItems() {
        return maxItems;
    }

    public DetailsBuilder setMaxItems(Integer maxItems) {
        this.maxItems = maxItems;
        return this;
    }

    public String getColor() {
        return color;
    }

    public DetailsBuilder setColor(String color) {
        this.color = color;
        return this;
    }

    public String getHint() {
        return hint;
    }

    public DetailsBuilder setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public DetailsBuilder setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getHeader() {
        return header;
    }

    public DetailsBuilder setHeader(String header) {
        this.header = header;
        return this;
    }

    public String getFooter() {
        return footer;
    }

    public DetailsBuilder setFooter(String footer) {
        this.footer = footer;
        return this;
    }

    public String getSuffix() {
        return suffix;
    }

    public DetailsBuilder setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public String getBadge() {
        return badge;
    }

    public DetailsBuilder setBadge(String badge) {
        this.badge = badge;
        return this;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public DetailsBuilder setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public DetailsBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    // The importers' names for the dangerous-goods record's fields 1 and 5 (OrderMessageImporter,
    // OrderImporter): field 1 is kept as the url, field 5 as the hint.
    public DetailsBuilder setHeader2(String value) {
        return setUrl(value);
    }

    public DetailsBuilder setFooterValue(String value) {
        return setHint(value);
    }

    /**
     * There is no matching getTitle; the value is read back through getHint and is overwritten by
     * setHint or setFooterValue.
     */
    public DetailsBuilder setTitle(String value) {
        return setHint(value);
    }
}

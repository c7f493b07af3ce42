package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class OrderItem2 {
    private String category;
    private String code;
    private int count;
    private String currency;
    private int discount;
    private String label;
    private String owner;
    private Double price;
    private Integer quantity;
    private String region;
    private Long rowId;
    private String status;
    private String subtitle;
    private String title;

    public String getCategory() {
        return category;
    }

    public OrderItem2 setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getCode() {
        return code;
    }

    public OrderItem2 setCode(String code) {
        this.code = code;
        return this;
    }

    public int getCount() {
        return count;
    }

    public OrderItem2 setCount(int count) {
        this.count = count;
        return this;
    }

    public String getCurrency() {
        return currency;
    }

    public OrderItem2 setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    public int getDiscount() {
        return discount;
    }

    public OrderItem2 setDiscount(int discount) {
        this.discount = discount;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public OrderItem2 setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public OrderItem2 setOwner(String owner) {
        this.owner = owner;
        return this;
    }

    public Double getPrice() {
        return price;
    }

    public OrderItem2 setPrice(Double price) {
        this.price = price;
        return this;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public OrderItem2 setQuantity(Integer quantity) {
        this.quantity = quantity;
        return this;
    }

    public String getRegion() {
        return region;
    }

    public OrderItem2 setRegion(String region) {
        this.region = region;
        return this;
    }

    public Long getRowId() {
        return rowId;
    }

    public OrderItem2 setRowId(Long rowId) {
        this.rowId = rowId;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public OrderItem2 setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public OrderItem2 setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OrderItem2 setTitle(String title) {
        this.title = title;
        return this;
    }
}

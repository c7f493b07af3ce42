package app.core;

/**
 * A row of OUTBOUND_MESSAGE, read and written by OutboundMessageDao.
 */
public class OutboundMessage {

    private Long productId;
    private String productName;
    private String sku;
    private Long renewTimeMillis;

    public OutboundMessage() {
    }

    public OutboundMessage(Long productId, String productName, String sku, Long renewTimeMillis) {
        this.productId = productId;
        this.productName = productName;
        this.sku = sku;
        this.renewTimeMillis = renewTimeMillis;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Long getRenewTimeMillis() {
        return renewTimeMillis;
    }

    public void setRenewTimeMillis(Long renewTimeMillis) {
        this.renewTimeMillis = renewTimeMillis;
    }

    public DateTime getRenewTime() {
        return renewTimeMillis != null ? new DateTime(renewTimeMillis.longValue()) : null;
    }

    public void setRenewTime(DateTime value) {
        // Null clears the stored milliseconds.
        this.renewTimeMillis = value != null ? value.getMillis() : null;
    }
}

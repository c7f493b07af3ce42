package app.core;

/**
 * A row of OUTBOUND_MESSAGE, read and written by OutboundMessageDao.
 */
public class OutboundMessage {

    private Long productId;
    private String productName;
    private String sku;
    private Long renewTime;

    public OutboundMessage() {
    }

    public OutboundMessage(Long productId) {
        this.productId = productId;
    }

    public OutboundMessage(Long productId, String productName, String sku, Long renewTime) {
        this.productId = productId;
        this.productName = productName;
        this.sku = sku;
        this.renewTime = renewTime;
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

    public Long getRenewTime() {
        return renewTime;
    }

    public void setRenewTime(Long renewTime) {
        this.renewTime = renewTime;
    }
}

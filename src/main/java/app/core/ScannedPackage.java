/*
 * Mutable row model for the scanned package list; PackageSelectionPresenter.toScannedPackage fills
 * it through chained setters that return this, and ScannedPackageAdapter reads it to draw a row.
 */
package app.core;

public class ScannedPackage {

    private long id;

    /**
     * Holds the order's display name; the adapter shows it in the order number text.
     */
    private String containerName;

    /**
     * Holds the fulfillment's order number, which the adapter uses only to choose the order status
     * icon.
     */
    private String orderNr;

    private String itemCode;

    /**
     * Set from the order's retry count and passed together with itemCode to PackageStatus.getText.
     */
    private int itemStatus;

    private int statusCode;

    /**
     * Shown as the row's main name text.
     */
    private String description;

    /**
     * Holds the item's icon key, which serves as the container type icon fallback and is never
     * shown as text.
     */
    private String barcode;

    public long getId() {
        return id;
    }

    public ScannedPackage setId(long containerId) {
        this.id = containerId;
        return this;
    }

    public String getItemCode() {
        return itemCode;
    }

    public ScannedPackage setItemCode(String orderCode) {
        this.itemCode = orderCode;
        return this;
    }

    public int getItemStatus() {
        return itemStatus;
    }

    public ScannedPackage setItemStatus(int itemStatus) {
        this.itemStatus = itemStatus;
        return this;
    }

    public String getContainerName() {
        return containerName;
    }

    public ScannedPackage setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }

    public String getOrderNr() {
        return orderNr;
    }

    public ScannedPackage setOrderNr(String orderNr) {
        this.orderNr = orderNr;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ScannedPackage setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getBarcode() {
        return barcode;
    }

    public ScannedPackage setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ScannedPackage setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }
}

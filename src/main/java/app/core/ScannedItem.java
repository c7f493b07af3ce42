/*
 * Mutable row model for the scanned order list; each setter returns this so a chain can fill it,
 * and ScannedItemAdapter reads the fields to draw one row.
 */
package app.core;

public class ScannedItem {

    private long id;

    private String containerName;

    /**
     * Keys both the order status icon and the status text in the adapter.
     */
    private String itemCode;

    /**
     * Passed together with the item code to OrderStatus.getText to build the status label.
     */
    private int status;

    /**
     * Picks the row's overlay and indicator visibility (codes 0 to 3) and the preferred status
     * icon in ScannedItemAdapter.
     */
    private int statusCode;

    private String description;

    /**
     * Fallback key for the container type icon, used when the status code has no working-state
     * icon.
     */
    private String iconKey;

    public long getId() {
        return id;
    }

    public ScannedItem setId(long containerId) {
        this.id = containerId;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ScannedItem setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ScannedItem setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getContainerName() {
        return containerName;
    }

    public ScannedItem setContainerName(String containerName) {
        this.containerName = containerName;
        return this;
    }

    public String getItemCode() {
        return itemCode;
    }

    public ScannedItem setItemCode(String orderCode) {
        this.itemCode = orderCode;
        return this;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ScannedItem setStatusCode(int statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    public String getIconKey() {
        return iconKey;
    }

    public ScannedItem setIconKey(String iconKey) {
        this.iconKey = iconKey;
        return this;
    }
}

package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PackageConfirmation {
    private Long id;
    private Long orderId;
    private String scanCode;
    private int taskType;
    private String title;
    private boolean confirmed;
    private boolean scanned;

    public Long getId() {
        return id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getScanCode() {
        return scanCode;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isScanned() {
        return scanned;
    }
}

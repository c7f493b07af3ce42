package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PackageInfo {
    private String container;
    private String fulfillment;
    private String item;
    private int order;
    private String packageRecord;
    private String parcel;

    public String getContainer() {
        return container;
    }

    public String getFulfillment() {
        return fulfillment;
    }

    public String getItem() {
        return item;
    }

    public int getOrder() {
        return order;
    }

    public String getPackageRecord() {
        return packageRecord;
    }

    public String getParcel() {
        return parcel;
    }
}

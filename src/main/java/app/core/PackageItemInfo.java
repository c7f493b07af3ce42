package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class PackageItemInfo extends ItemInfo {
    private int packageCount;

    public int getPackageCount() {
        return packageCount;
    }
}

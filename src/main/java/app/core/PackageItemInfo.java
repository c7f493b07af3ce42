package app.core;

/**
 * A stop's list entry (ItemInfo) with the number of its packages, which the AVIS stop list sums
 * when it merges stops.
 */
public class PackageItemInfo extends ItemInfo {
    private int packageCount;

    public int getPackageCount() {
        return packageCount;
    }
}

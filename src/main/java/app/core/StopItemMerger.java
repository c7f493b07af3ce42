/*
 * Builds and merges StopItem2 stops on top of StopFactory, keeping a package count alongside the
 * base stop data.
 */
package app.core;

class StopItemMerger extends StopFactory {
    static StopItem2 createStopItem(DataProvider.AdditionalFeatureRepository featureRepository, PackageItemInfo pickupInfo) {
        RouteStop stop = buildStop(featureRepository, pickupInfo);
        return (new StopItem2(stop)).setPackageCount(pickupInfo.getPackageCount());
    }

    /**
     * The existing stop's count is updated in place as well; for example, counts 3 and 2 leave
     * both the existing and the merged stop at 5. The cast assumes mergeStops returns a StopItem2.
     */
    static StopItem2 mergeItems(StopItem2 existingStop, StopItem2 newItem) {
        RouteStop mergedItem = mergeStops(existingStop, newItem);
        // The merged stop carries the summed count of both stops.
        existingStop.packageCount += newItem.getPackageCount();
        ((StopItem2)mergedItem).packageCount = existingStop.packageCount;
        return (StopItem2)mergedItem;
    }
}

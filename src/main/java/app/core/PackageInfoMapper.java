/*
 * Mapping function turning a container id, which must be a Long, into a PackageInfo2.
 */
package app.core;

import app.core.Func1;

class PackageInfoMapper implements Func1 {
    final PackageInfoLoader loader;

    PackageInfoMapper(PackageInfoLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call(Object containerId) {
        return buildPackageInfo((Long) containerId);
    }

    /**
     * The same id keys both lookups, so the container and the location are read independently and
     * stored as returned.
     */
    public PackageInfo2 buildPackageInfo(Long containerId) {
        DeviceInfo3 container = loader.containers.findContainer(containerId);
        Journey item = loader.containers.findLocation(containerId);
        return new PackageInfo2().setContainer(container).setItem(item);
    }
}

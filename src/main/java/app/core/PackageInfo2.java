/*
 * Mutable pair of a container and its location journey, built by PackageInfoMapper; both setters
 * return this for chaining, and unset parts stay null.
 */
package app.core;

public class PackageInfo2 {
    private DeviceInfo3 container;

    private Journey item;

    public DeviceInfo3 getContainer() {
        return container;
    }

    public PackageInfo2 setContainer(DeviceInfo3 container) {
        this.container = container;
        return this;
    }

    public Journey getItem() {
        return item;
    }

    public PackageInfo2 setItem(Journey item) {
        this.item = item;
        return this;
    }
}

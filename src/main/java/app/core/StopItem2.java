/*
 * Copy of a route stop that also carries a package count, with a chained setter.
 */
package app.core;

class StopItem2 extends RouteStop {
    int packageCount;

    StopItem2(RouteStop inst) { super(inst); }

    int getPackageCount() { return this.packageCount; }

    StopItem2 setPackageCount(int packageCount) {
        this.packageCount = packageCount;
        return this;
    }
}

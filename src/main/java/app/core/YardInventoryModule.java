/*
 * Stop module built from PackageCodeFormat for options, LimitPolicy for validation and
 * DefaultListPaging for inventory settings; each getter returns a new instance.
 */
package app.core;

public class YardInventoryModule extends StopModule {

    @Override
    public OptionFactory getCatalog() {
        return new PackageCodeFormat();
    }

    @Override
    public ValidationRules getSettings() {
        return new LimitPolicy();
    }

    @Override
    public ReportSettings getInventoryConfig() {
        return new DefaultListPaging();
    }
}

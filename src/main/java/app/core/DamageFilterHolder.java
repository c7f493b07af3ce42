/*
 * Holds one RedispatchMasterdataRequester.RequestResult; getFilter returns null until setFilter,
 * which returns this holder for chaining, is called.
 */
package app.core;

public class DamageFilterHolder {
    private RedispatchMasterdataRequester.RequestResult filter;

    public RedispatchMasterdataRequester.RequestResult getFilter() {
        return this.filter;
    }

    public DamageFilterHolder setFilter(RedispatchMasterdataRequester.RequestResult filter) {
        this.filter = filter;
        return this;
    }
}

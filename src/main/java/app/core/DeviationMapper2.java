/*
 * Checks one deviation item against the equipment captured at construction, using the checker of
 * the DeviationLoader that created it, and returns that check's DeviationResult.
 */
package app.core;

class DeviationMapper2 implements Func1<LoadingDeviationItem, DeviationResult> {
    final DeviationLoader loader;
    final LoadingStatusItem equipment;

    DeviationMapper2(DeviationLoader deviationLoader, LoadingStatusItem equipment) {
        this.loader = deviationLoader;
        this.equipment = equipment;
    }

    @Override
    public DeviationResult call(LoadingDeviationItem value) {
        return mapDeviation(value);
    }

    public DeviationResult mapDeviation(final LoadingDeviationItem sku) {
        return loader.checker.findDeviation(equipment, sku);
    }
}

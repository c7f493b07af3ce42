/*
 * Default DataProvider that returns a no-op swap repository and the built-in feature and equipment
 * catalogues. Each one is newly built per call, so no state is shared between calls.
 */
package app.core;

public class DataProviderFactory implements DataProvider {

    @Override
    public SwapRepository swaps() {
        return new NoopSwapRepository();
    }

    @Override
    public AdditionalFeatureRepository additionalFeatures() {
        return new DefaultAdditionalFeatures();
    }

    @Override
    public LoadingEquipmentRepository loadingEquipment() {
        return new DefaultLoadingEquipmentRepository();
    }
}

/*
 * Hands out the repositories for swap codes, additional features and loading equipment, building a
 * fresh instance on every call so no state is shared between callers.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Creates the code filter, the feature catalog and the loading equipment types
 */
public class FeatureProviderFactory implements DataProvider {
	
	@Override
	public DataProvider.SwapRepository swaps() {
		return new SupportedCodeFilter();
	}
	
	/**
	 * Answers whether codes belong to a fixed set of four entries loaded in the constructor.
	 */
	static class SupportedCodeFilter implements DataProvider.SwapRepository {
		
		private final List<String> codes = new ArrayList<>();
		
		public SupportedCodeFilter() {
			this.codes.add("33");
			this.codes.add("35");
			this.codes.add("62");
			this.codes.add("119");
		}
		
		@Override
		public Observable<Boolean> isAllowed(String code) {
			if (StringUtils.isEmpty(code)) {
				return ScalarSynchronousObservable.create(false);
			}
			return ScalarSynchronousObservable.create(codes.contains(code));
		}
		
		@Override
		public Observable<Boolean> areAllowed(Collection<String> codes) {
			if (codes.isEmpty()) {
				return ScalarSynchronousObservable.create(false);
			}
			for (String code : codes) {
				if (this.codes.contains(code)) {
					return ScalarSynchronousObservable.create(true);
				}
			}
			return ScalarSynchronousObservable.create(false);
		}
	}
	
	@Override
	public DataProvider.AdditionalFeatureRepository additionalFeatures() {
		return new FeatureCatalog();
	}
	
	@Override
	public DataProvider.LoadingEquipmentRepository loadingEquipment() {
		return new LoadingEquipmentTypes();
	}
}

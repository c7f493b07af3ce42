package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemMapper5 {
	/**
	 * Returns an empty list for null names. For each entry it blocks the calling thread until the
	 * first feature for its value arrives. The result is sorted by ascending position.
	 */
	public static List<DisplayFeature> buildSortedItems(DataProvider.AdditionalFeatureRepository dataProvider, List<LabelEntry> names) {
		List features = new ArrayList<>();
		if (names == null)
			return features;
		for (LabelEntry n : names) {
			final DataStream<DisplayFeature> featuresSingle = dataProvider.findFeature(n.getValue());
			Cache blocking = new Cache<>(featuresSingle);
			DataStream source = blocking.source;
			TakeOperator takeFirst = new TakeOperator<>(1);
			DataStream first = DataStream.create(new LiftedSubscribe(source.onSubscribe, takeFirst));
			SingleOperator single = SingleOperator.Holder.INSTANCE;
			// waits for the first emitted feature
			features.add(blocking.awaitSingle(DataStream.create(new LiftedSubscribe(first.onSubscribe, single))));
		}
		Collections.sort(features, new ItemPositionComparator());
		return features;
	}
}

/*
 * Fetches one DisplayFeature per label entry, blocking on each, and returns them sorted. For every
 * entry, the repository's features stream for the entry value is cut to its first item and passed
 * through the single operator before the thread waits for it. A null names list returns a new
 * empty list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ItemMapper5 {
	public static List<DisplayFeature> buildSortedItems(DataProvider.AdditionalFeatureRepository dataProvider, List<LabelEntry> names) {
		List features = new ArrayList<>();
		if (names == null)
			return features;
		for (LabelEntry n : names) {
			final Observable<DisplayFeature> featuresSingle = dataProvider.features(n.getValue());
			BlockingObservable blocking = new BlockingObservable<>(featuresSingle);
			Observable source = blocking.o;
			OperatorTake takeFirst = new OperatorTake<>(1);
			Observable first = Observable.create(new OnSubscribeLift(source.onSubscribe, takeFirst));
			OperatorSingle single = OperatorSingle.Holder.INSTANCE;
			// waits for the first emitted feature
			features.add(blocking.blockForSingle(Observable.create(new OnSubscribeLift(first.onSubscribe, single))));
		}
		// The result follows each feature's getPosition, not the order of the names.
		Collections.sort(features, new ItemPositionComparator());
		return features;
	}
}

/*
 * Turns order reservations into an Observable of hint tasks by way of the hint provider held in
 * the global ComponentHolder.
 */
package app.core;

import java.util.List;
import java.util.Map;

import app.core.Observable;
import app.core.OnSubscribeFromIterable;

public class HintLoader {
	public Observable<HintTask> loadHints(final Map<OptionalRecord, List<Reservation>> entries) {
		// ComponentHolder must already hold a component. The hints are built eagerly at call time,
		// not on subscription.
		List<HintTask> hints = ComponentHolder.INSTANCE.getComponent().getHintProvider().buildOrderHints(entries);
		return Observable.create(new OnSubscribeFromIterable(hints));
	}
}

package app.core;

import java.util.List;
import java.util.Map;

/**
 * TaskHintBuilder implements this, returning at most one hint per call and never a null list.
 */
public interface TaskHintProvider {
	/**
	 * Given orders load, builds a list of {@link HintTask}s, suitable for
	 * serialization/deserialization
	 */
	List<HintTask> buildOrderHints(Map<OptionalRecord, List<Reservation>> options);

	/**
	 * Given a loaded packages, build a list of {@link HintTask}s, suitable
	 * for serialization/deserialization
	 */
	@Deprecated
	List<HintTask> buildPackageHints(Map<StopStatus, List<OrderStatus>> stringSetMap);
}

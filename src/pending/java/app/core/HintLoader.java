package app.core;

import java.util.List;
import java.util.Map;

import app.core.aVV;
import app.core.aXe;

public class HintLoader {
	/**
	 * A component must already be set in ComponentHolder, or this throws NullPointerException.
	 */
	public aVV<HintTask> loadHints(final Map<OptionalRecord, List<Reservation>> entries) {
		List<HintTask> hints = ComponentHolder.INSTANCE.getComponent().getHintProvider().buildOrderHints(entries);
		return aVV.a(new aXe(hints));
	}
}

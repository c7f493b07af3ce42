package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.List;

/**
 * The order side's substatus choices and texts for PairStatusProvider, from the order rules that
 * SubstatusTextProvider2 holds for delivery (1) and pickup (2); loading (0) has no substatus text.
 */
public class OrderSubstatusProvider extends PairStatusProvider {

	private final SubstatusTextProvider2 substatuses = new SubstatusTextProvider2();

	@Override
	public List<Pair<String, String>> getStatusActions(Context context, int modes, String status, List<Reservation> values) {
		return substatuses.buildStatusPairs(context, status, values);
	}

	@Override
	public String getStatusDetail(Context context, int modes, String status, String substatus) {
		return substatuses.getSubstatusText(context, status, substatus, modes);
	}
}

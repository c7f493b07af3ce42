/*
 * Contract mapping string status codes to actions, texts, details and icon ids per mode; actions
 * are pairs of status code and display label, as built by PairStatusProvider.
 */
package app.core;

import android.content.Context;
import android.util.Pair;

import java.util.List;

public interface StatusProvider {
	List<Pair<String, String>> getActions(Context context, int modes, List<Reservation> values);

	List<Pair<String, String>> getStatusActions(Context context, int modes, String status, List<Reservation> values);

	String getStatusText(Context context, int modes, String status);

	String getStatusDetail(Context context, int modes, String status, String street);

	int getStatusIcon(String status);
}

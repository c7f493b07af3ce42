/*
 * Supplies damage positions and kinds as observable number pairs. loadPositions and loadKinds add
 * no behaviour and delegate straight to the two observe methods.
 */
package app.core;

import android.util.Pair;

interface DamageOptionsSource {
	Observable<Pair<Integer, Integer>> observeDamagePositions();

	Observable<Pair<Integer, Integer>> observeDamageKinds();

	/** TaskFlowController's names for the two lists. */
	default Observable<Pair<Integer, Integer>> loadPositions() {
		return observeDamagePositions();
	}

	default Observable<Pair<Integer, Integer>> loadKinds() {
		return observeDamageKinds();
	}
}

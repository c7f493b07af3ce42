package app.core;

import android.util.Pair;

/**
 * Both streams emit integer pairs of the same shape as the swapbody damage lists.
 */
interface DamageOptionsSource {
	aVV<Pair<Integer, Integer>> observeDamagePositions();

	aVV<Pair<Integer, Integer>> observeDamageKinds();
}

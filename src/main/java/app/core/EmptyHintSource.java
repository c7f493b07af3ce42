/*
 * HintSource that never produces hints. Each of its four builders ignores its arguments, including
 * the context, and returns a new empty mutable list, so callers can add to the result without
 * affecting other calls.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EmptyHintSource implements HintSource {
	@Override
	public List<HintTask> buildStatusHints(int modes, long[] ids, String packageName, String className) {
		return new ArrayList<HintTask>();
	}

	@Override
	public List<HintTask> buildContextStatusHints(Context context, int modes, long[] ids, String packageName, String className) {
		return new ArrayList<HintTask>();
	}

	@Override
	public List<HintTask> buildSummaryHints(int modes, long[] ids, String packageName, String className) {
		return new ArrayList<HintTask>();
	}

	@Override
	public List<HintTask> buildContextSummaryHints(Context context, int modes, long[] ids, String packageName, String className) {
		return new ArrayList<HintTask>();
	}
}

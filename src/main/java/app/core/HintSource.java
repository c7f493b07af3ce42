/*
 * Contract for building status and summary hint lists from a mode value, an id array and a package
 * and class name, each with a variant that also takes a context.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface HintSource {

	List<HintTask> buildStatusHints(int modes, long[] ids, String packageName, String className);

	List<HintTask> buildContextStatusHints(Context context, int modes, long[] ids, String packageName, String className);

	List<HintTask> buildSummaryHints(int modes, long[] ids, String packageName, String className);

	List<HintTask> buildContextSummaryHints(Context context, int modes, long[] ids, String packageName, String className);
}

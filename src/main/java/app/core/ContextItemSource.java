/*
 * Contract for a source that decides from a context and step count whether it applies, and that
 * supplies list items.
 */
package app.core;

import android.content.Context;

import java.util.List;

public interface ContextItemSource {
	boolean isEnabledFor(Context context, int stepsTaken);

	List<ListItem> getItems(Context context);
}

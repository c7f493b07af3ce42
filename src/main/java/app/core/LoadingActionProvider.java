/*
 * Contract for building choice-item action lists from a LoadingCounter's editable, pending and
 * total counts, in four variants.
 */
package app.core;

import java.util.List;

public interface LoadingActionProvider {

	List<ChoiceItem> getActionsWhenMultiple(LoadingCounter loadingCounter);

	List<ChoiceItem> getBasicActions(LoadingCounter loadingCounter);

	List<ChoiceItem> getActionsWithEdit(LoadingCounter loadingCounter);

	List<ChoiceItem> getSwapActions(LoadingCounter loadingCounter);
}

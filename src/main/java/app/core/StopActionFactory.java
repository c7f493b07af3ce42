/*
 * Builds the menu choices for one stop or for a group of stops. Stops whose sequence is 3 get only
 * a details choice. Other stops get details, then a cancel or begin choice depending on status,
 * then an optional set-status choice, then choices from the extension item source and from each
 * ActionProvider plugin. Bulk menus look only at the first stop's sequence.
 */
package app.core;

import kam.android.ids.R;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StopActionFactory {

	/**
	 * The stop preview's name for getActions: the stop header's menu.
	 */
	public List<ChoiceItem> getMenuItems(StopInfo stop) {
		return getActions(stop);
	}

	public List<ChoiceItem> getActions(StopInfo stop) {
		// Sequence 3 returns the details-only list, with no status, extension or plugin choices.
		if (stop.getSequence() == 3) {
			return getBasicActions(stop);
		}
		return buildStatusActions(stop);
	}

	/**
	 * Details comes first in both branches, so the content choice lands in second place. For a
	 * stop with status 1, the list becomes details, content, cancel and so on. The list must be
	 * modifiable, which holds for the ArrayLists built here.
	 */
	public List<ChoiceItem> getActionsWithContent(StopInfo stop) {
		List<ChoiceItem> actions = getActions(stop);
		actions.add(1, createContentAction());
		return actions;
	}

	public List<ChoiceItem> getBulkActions(Collection<StopInfo> stops) {
		// The stops must not be empty, because iterator().next() throws on an empty collection. If
		// the first stop has sequence 3 the result is an empty list; otherwise it is begin plus
		// the plugins' bulk choices.
		if (stops.iterator().next().getSequence() == 3) {
			return getBulkDefaultActions(stops);
		}
		return getBulkBasicActions(stops);
	}

	protected List<ChoiceItem> getBasicActions(StopInfo stop) {
		List<ChoiceItem> actions = new ArrayList<>();
		actions.add(createDetailsAction());
		return actions;
	}

	private List<ChoiceItem> getBulkDefaultActions(Collection<StopInfo> stops) {
		return new ArrayList<>();
	}

	protected List<ChoiceItem> buildStatusActions(StopInfo stop) {
		List<ChoiceItem> actions = new ArrayList<>();
		actions.add(createDetailsAction());
		// Status 1 or 2 adds cancel, status 0 or 4 adds begin, and any other status, such as 3,
		// adds neither.
		switch (stop.getStatus()) {
			case 1:
			case 2:
				actions.add(createCancelAction());
				break;
			case 0:
			case 4:
				actions.add(createBeginAction());
				break;
		}
		if (shouldShowStatus(stop)) {
			actions.add(createStatusAction());
		}
		// Extension choices come before plugin choices, and plugin choices follow the registry's
		// provider order.
		actions.addAll(getExtensionActions(stop));
		actions.addAll(getPluginActions(stop));
		return actions;
	}

	private List<ChoiceItem> getBulkBasicActions(Collection<StopInfo> stops) {
		List<ChoiceItem> actions = new ArrayList<>();
		actions.add(createBeginAction());
		actions.addAll(getPluginBulkActions(stops));
		return actions;
	}

	protected ChoiceItem createDetailsAction() {
		return new ChoiceItem()
				.setValue(R.id.action_stop_details)
				.setResourceId(R.string.action_show_details);
	}

	protected ChoiceItem createStatusAction() {
		return new ChoiceItem()
				.setValue(R.id.action_stop_status)
				.setResourceId(R.string.action_set_status);
	}

	protected ChoiceItem createBeginAction() {
		return new ChoiceItem()
				.setValue(R.id.action_stop_begin)
				.setResourceId(R.string.action_begin_stop);
	}

	protected ChoiceItem createCancelAction() {
		return new ChoiceItem()
				.setValue(R.id.action_stop_cancel)
				.setResourceId(R.string.action_cancel_stop);
	}

	private ChoiceItem createContentAction() {
		return new ChoiceItem()
				.setValue(R.id.action_stop_content)
				.setResourceId(R.string.action_show_order_content);
	}

	protected Collection<ChoiceItem> getExtensionActions(StopInfo stop) {
		HintComponent component = ComponentHolder.INSTANCE.getComponent();
		return component.getItemSource().queryLoads(stop);
	}

	protected List<ChoiceItem> getPluginActions(StopInfo stop) {
		List<ActionProvider> providers = PluginRegistry.INSTANCE.getInstances(ActionProvider.class);
		List<ChoiceItem> actions = new ArrayList<>();
		for (ActionProvider provider : providers) {
			actions.addAll(provider.getActions(stop));
		}
		return actions;
	}

	private List<ChoiceItem> getPluginBulkActions(Collection<StopInfo> stops) {
		List<ActionProvider> providers = PluginRegistry.INSTANCE.getInstances(ActionProvider.class);
		List<ChoiceItem> actions = new ArrayList<>();
		for (ActionProvider provider : providers) {
			actions.addAll(provider.getBulkActions(stops));
		}
		return actions;
	}

	/**
	 * A hook that subclasses can override. By default, the set-status choice follows the stop's
	 * editable flag.
	 */
	protected boolean shouldShowStatus(StopInfo stop) {
		return stop.isEditable();
	}
}

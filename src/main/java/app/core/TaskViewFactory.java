/*
 * Maps checklist rows to layout resource ids that serve as view types, and inflates holders from
 * them: tasks use the task item layout and markers use the reset button layout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class TaskViewFactory implements TaskViewFactory2
{
	@Override
	public int getTaskViewType (final ChecklistTask task)
	{
		return TaskItemViewHolder.getLayoutRes();
	}
	
	@Override
	public int accept (final ItemMarker marker)
	{
		return ResetButtonViewHolder.getLayoutId();
	}
	
	@Override
	public TaskViewHolder createViewHolder (final ViewGroup parent, final int viewType, final ViewHolderParent adapter)
	{
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final View itemView = inflater.inflate(viewType, parent, false);
		// The view type is itself the layout id, so it picks both the inflated layout and the
		// holder class; any id other than the reset layout gets a TaskItemViewHolder.
		if (viewType == ResetButtonViewHolder.getLayoutId()) {
			return new ResetButtonViewHolder(itemView, adapter);
		}
		
		return new TaskItemViewHolder(itemView, adapter);
	}
}

/*
 * Click handler for a checklist row: it reads the holder's current adapter position and notifies
 * the task at that position that it changed.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ItemClickListener5 extends ThrottledClickListener
{
	final TaskItemViewHolder itemHolder;
	
	ItemClickListener5 (TaskItemViewHolder itemHolder)
	{
		this.itemHolder = itemHolder;
	}
	
	@Override
	public void onClicked (final View view)
	{
		int position = itemHolder.getAdapterPosition();
		// NO_POSITION occurs while a row is being removed or awaits layout; skipping it avoids an
		// out-of-range lookup.
		if (position != RecyclerView.NO_POSITION) {
			final ChecklistTask task = (ChecklistTask) itemHolder.adapter.create(position);
			task.notifyChanged();
		}
	}
}

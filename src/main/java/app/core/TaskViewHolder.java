package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base class for list item views within the checklist.
 *
 * @param <T> The item type that is bound to the view
 */
abstract class TaskViewHolder<T extends Checkable2> extends RecyclerView.ViewHolder
{
	/**
	 * The row view is passed in already inflated. A reused row may later be bound to a different
	 * item.
	 */
	TaskViewHolder (final View itemView)
	{
		super(itemView);
	}
	
	
	/**
	 * Binds {@code itemData} to the list item view.
	 *
	 * @param itemData data item bound to the view
	 */
	public abstract void bindItem (T itemData);
}

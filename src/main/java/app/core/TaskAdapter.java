/*
 * RecyclerView adapter over the base class's filtered visibleItems list. View types come from each
 * item's rank against the view factory, which also builds the holders. refreshFilteredItems counts
 * the visible non-ItemMarker rows, and the overview uses that count as the progress maximum.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class TaskAdapter<T extends Checkable2> extends FilterableAdapter<RecyclerView.ViewHolder, Checkable2> implements ViewHolderParent<Checkable2>
{
	private final TaskViewFactory2 viewFactory;
	
	public TaskAdapter (TaskViewFactory2 viewFactory)
	{
		this.viewFactory = viewFactory;
	}
	
	@Override
	public TaskViewHolder<T> onCreateViewHolder (ViewGroup parent, int viewType)
	{
		return viewFactory.createViewHolder(parent, viewType, this);
	}
	
	@Override
	public void onBindViewHolder (RecyclerView.ViewHolder holder, int position)
	{
		onBindViewHolder((TaskViewHolder<T>)holder, position);
	}
	
	public void onBindViewHolder (TaskViewHolder<T> holder, int position)
	{
		holder.bindItem((T) visibleItems.get(position));
	}
	
	@Override
	public int getItemViewType (int position)
	{
		// The item's rank picks a value from the factory; TaskViewFactory returns layout ids, so
		// the view type is also the layout to inflate.
		return visibleItems.get(position).rank(viewFactory);
	}
	
	@Override
	public Checkable2 create (int rankHint)
	{
		// The argument is a position in the visible list; ItemClickListener5 uses this to find the
		// clicked task.
		return visibleItems.get(rankHint);
	}
	
	@Override
	public long getItemId (int position)
	{
		// Ids follow positions, so a filter change that shifts rows also changes their ids.
		return position;
	}
	
	public int refreshFilteredItems ()
	{
		// Before any items are set, this returns 0, which also makes the progress maximum 0.
		if (visibleItems == null) {
			return 0;
		}
		
		int size = 0;
		for (Checkable2 task: visibleItems) {
			if (task instanceof ItemMarker) {
				continue;
			}
			
			size++;
		}
		
		return size;
	}
}

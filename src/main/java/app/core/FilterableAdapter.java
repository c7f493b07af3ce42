/*
 * RecyclerView adapter that derives the shown list from a full list in stages: an optional
 * predicate, then a lowercase text filter, then an optional comparator sort. In predicate mode a
 * pinned item is appended. setItems and setFilterPredicate rebuild the list under lock. The Filter
 * from getFilter computes text results on a worker thread and publishes them on the UI thread. A
 * non-null predicateResults marks predicate mode.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public abstract class FilterableAdapter<VH extends RecyclerView.ViewHolder, T extends Labeled> extends RecyclerView.Adapter<VH> implements Filterable {

	/**
	 * Guards the lists shared between the UI thread and the filter's worker thread.
	 */
	protected final Object lock = new Object();
	protected List<T> allItems;
	protected List<T> visibleItems;
	/**
	 * Non-null only while a predicate is applied; setItems and performFiltering branch on it.
	 */
	protected List<T> predicateResults;
	/**
	 * Base list for text filtering. Clearing the text returns it and resets it to null so the next
	 * filter rebuilds it.
	 */
	protected List<T> filterSnapshot;
	protected String filterText;
	protected ItemFilter2<T> filterPredicate;

	protected final Collection<Long> stableIds;
	private int selectedPosition = -1;
	private T pinnedItem;
	private Filter filter;

	private Comparator<? super T> comparator;
	private Filter.FilterListener filterListener;

	public FilterableAdapter() {
		allItems = new ArrayList<>();
		stableIds = new TreeSet<>();
	}

	private void sortItems() {
		if (comparator != null) {
			Collections.sort(visibleItems, comparator);
		}
	}

	public ItemFilter2<T> getFilterPredicate() {
		return filterPredicate;
	}

	public List<T> getVisibleItems() {
		return visibleItems;
	}

	@Override
	public int getItemCount() {
		return visibleItems == null ? 0 : visibleItems.size();
	}

	/**
	 * Replaces all items of this adapter with the provided list.
	 */
	public void setItems(final List<T> items) {
		synchronized (lock) {
			allItems = new ArrayList<>(items);
			if (predicateResults == null) {
				//no predicate (setFilterPredicate), default filter behaviour (text filtering)
				visibleItems = new ArrayList<>(allItems);
				refreshFilteredItems();
				sortItems();
			} else {
				//predicate filtering applied
				if (filterPredicate != null) {
					visibleItems = new ArrayList<>();
					applyPredicate(allItems, visibleItems);
				}
				refreshFilteredItems();
				sortItems();
				// Appended after sorting, so the pinned item stays last.
				if (pinnedItem != null) {
					visibleItems.add(pinnedItem);
				}
			}
			notifyFilterComplete();
		}
		// Called outside the lock so observers do not run while it is held.
		notifyDataSetChanged();
	}

	private void notifyFilterComplete() {
		if (filterListener != null) {
			filterListener.onFilterComplete(visibleItems.size());
		}
	}

	private void refreshFilteredItems() {
		if (filterText != null) {
			// The list before text filtering becomes the new base, so clearing the text later
			// restores it.
			filterSnapshot = new ArrayList<>(visibleItems);
			List<T> origItems = new ArrayList<>(filterSnapshot);
			visibleItems = new ArrayList<>();
			filterByText(origItems, visibleItems);
		}
	}

	private void filterByText(List<T> origItems, List<T> newItems) {
		Locale locale = Locale.getDefault();
		for (T item : origItems) {
			String label = item.getLabel();
			// Matches are case-insensitive substrings in the default locale: filter "an" keeps
			// "Anna" and "Dan". Null labels never match.
			if (label != null && label.toLowerCase(locale).contains(filterText)) {
				newItems.add(item);
			}
		}
	}

	private void applyPredicate(List<T> allItems, List<T> newItems) {
		for (final T item : allItems) {
			if (filterPredicate.accept(item)) {
				newItems.add(item);
			}
		}
		// visibleItems is replaced by later text filtering, so this keeps the predicate's
		// unfiltered output.
		predicateResults = newItems;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new ItemFilter();
		}
		return filter;
	}

	public void setFilterPredicate(ItemFilter2<T> predicate) {
		boolean notify;
		synchronized (lock) {
			filterPredicate = predicate;
			if (filterPredicate == null) {
				// Removing a predicate when none is applied changes nothing and sends no
				// notification.
				if (predicateResults == null) {
					notify = false;
				} else {
					visibleItems = new ArrayList<>(allItems);
					refreshFilteredItems();
					sortItems();
					predicateResults = null;
					notify = true;
					notifyFilterComplete();
				}
			} else {
				visibleItems = new ArrayList<>();
				applyPredicate(allItems, visibleItems);
				refreshFilteredItems();
				sortItems();
				if (pinnedItem != null) {
					visibleItems.add(pinnedItem);
				}
				notify = true;
				notifyFilterComplete();
			}
		}
		if (notify) {
			notifyDataSetChanged();
		}
	}

	public void setFilterListener(Filter.FilterListener filterListener) {
		this.filterListener = filterListener;
	}

	public T findItemById(long id) {
		for (int i = 0; i < visibleItems.size(); i++) {
			if (getItemId(i) == id) {
				return visibleItems.get(i);
			}
		}
		return null;
	}

	public void setPinnedItem(T pinnedItem) {
		// Takes effect at the next rebuild, and only in predicate mode.
		this.pinnedItem = pinnedItem;
	}

	class ItemFilter extends Filter {

		private ItemFilter() {
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();
			// Built lazily from the predicate output, or from all items when no predicate is set.
			if (filterSnapshot == null) {
				synchronized (lock) {
					//updating filter base from the source list
					if (predicateResults != null) {
						//If filter operation has been previously applied with some filter predicate we should
						//back to this initial state of list.
						filterSnapshot = new ArrayList<>(visibleItems);
					} else {
						//However if no predicate is set, simply copy source list (items are unsorted - see setItems)
						filterSnapshot = new ArrayList<>(allItems);
					}
				}
			}

			if (prefix == null || prefix.length() == 0) {
				//Filter is been removed (entered empty filter condition)
				filterText = null;
				List<T> list;
				synchronized (lock) {
					list = new ArrayList<>(filterSnapshot);
				}
				filterSnapshot = null;
				results.values = list;
				results.count = list.size();
			} else {
				//Actual filter operation.
				filterText = prefix.toString().toLowerCase(Locale.getDefault());
				List<T> values = new ArrayList<>();
				List<T> origItems;
				synchronized (lock) {
					origItems = new ArrayList<>(filterSnapshot);
				}
				filterByText(origItems, values);
				synchronized (lock) {
					// In predicate mode the pinned item survives text filtering and is added at
					// most once.
					if (predicateResults != null && pinnedItem != null && !values.contains(pinnedItem)) {
						values.add(pinnedItem);
					}
				}
				results.values = values;
				results.count = values.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			//noinspection unchecked
			visibleItems = (List<T>) results.values;
			if (comparator != null) {
				sortItems();
			}
			notifyDataSetChanged();
		}
	}
}

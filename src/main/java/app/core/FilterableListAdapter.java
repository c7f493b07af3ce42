/*
 * A base list adapter that shows Labeled items after two narrowing steps. First comes an optional
 * ItemFilter2 matcher, then a case-insensitive substring filter on labels, followed by an optional
 * comparator sort. items holds the full list and visibleItems what the list shows. matchedItems is
 * the matcher's output and is non-null while a matcher applies. unfilteredItems is the base the
 * text filter works from. setItems and setItemMatcher rebuild visibleItems under lock. The Filter
 * from getFilter recomputes it on the filter's worker thread and publishes on the UI thread. A
 * separate set of selected IDs, with an optional position, is kept for subclasses to draw.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

public abstract class FilterableListAdapter<T extends Labeled> extends BaseAdapter implements Filterable {

    protected final Context context;
    /**
     * Guards the list swaps shared between the UI thread and the filter's worker thread.
     */
    protected final Object lock = new Object();
    /**
     * Always a private copy of what setItems received.
     */
    protected List<T> items;
    protected List<T> matchedItems;
    protected List<T> unfilteredItems;
    /**
     * Stays null until setItems or a published filter result assigns it; getCount treats null as
     * an empty list.
     */
    protected List<T> visibleItems;
    /**
     * Lower-cased with the default locale; null means no text filter is active.
     */
    protected String filterText;
    /**
     * A TreeSet, so duplicate IDs collapse and getSelectionIds returns them in ascending order.
     */
    protected final Collection<Long> selectedIds;
    private Comparator<? super T> comparator;
    private final int highlightColor;
    protected ItemFilter2<T> itemMatcher;
    private Filter filter;
    /**
     * -1 means the selection is not tied to a list position.
     */
    private int selectedPosition = -1;
    private Filter.FilterListener filterListener;

    public FilterableListAdapter(final Context context) {
        this.context = context;
        this.highlightColor = context.getResources().getColor(R.color.blue);

        items = new ArrayList<>();
        selectedIds = new TreeSet<>();
    }

    /**
     * Adds item IDs to the selection list and sets them selected.
     */
    public void setSelectionIds(final int selectedPosition, final List<Long> itemIds) {
        // The position is stored once for the whole set. IDs added earlier also become tied to it,
        // because isSelectedAt compares against this single value.
        this.selectedPosition = selectedPosition;
        this.selectedIds.addAll(itemIds);
        notifyDataSetChanged();
    }

    /**
     * Adds item IDs to the selection list and sets them selected.
     */
    public void addSelectionIds(final List<Long> itemIds) {
        // Resetting the position to -1 makes isSelected true for every stored ID, and isSelectedAt
        // with a real position false.
        this.selectedPosition = -1;
        this.selectedIds.addAll(itemIds);
        notifyDataSetChanged();
    }

    /**
     * Adds an item ID to the selection list and sets it selected.
     */
    public void addSelectionId(final long itemId) {
        selectedPosition = -1;
        selectedIds.add(itemId);
        notifyDataSetChanged();
    }

    /**
     * Adds an item ID to the selection list and sets it selected.
     */
    public void addSelectionAtPosition(final int position, final long itemId) {
        selectedPosition = position;
        selectedIds.add(itemId);
        notifyDataSetChanged();
    }

    public int getSelectionCount() {
        return selectedIds.size();
    }

    /**
     * Leaves selectedPosition as it is, even when the last ID is removed.
     */
    public void removeSelection(final long itemId) {
        selectedIds.remove(itemId);
        notifyDataSetChanged();
    }

    public void clearSelection() {
        selectedPosition = -1;
        selectedIds.clear();
        notifyDataSetChanged();
    }

    public boolean isSelected(final long itemId) {
        return isSelectedAt(-1, itemId);
    }

    /**
     * Both the position and the ID must match. After addSelectionId(7), isSelected(7) is true and
     * isSelectedAt(3, 7) is false; after addSelectionAtPosition(3, 7), the reverse holds.
     */
    public boolean isSelectedAt(final int position, final long itemId) {
        return position == selectedPosition && selectedIds.contains(itemId);
    }

    public List<Long> getSelectionIds() {
        return new ArrayList<>(selectedIds);
    }

    public boolean hasSelection() {
        return !selectedIds.isEmpty();
    }

    @Override
    public int getCount() {
        return visibleItems == null ? 0 : visibleItems.size();
    }

    @Override
    public Object getItem(final int position) {
        return getItemAt(position);
    }

    public T getItemAt(final int position) {
        // A position past the end returns null. It requires visibleItems to have been set, and a
        // negative position throws from List.get.
        return position < visibleItems.size() ? visibleItems.get(position) : null;
    }

    private void notifyFilterComplete() {
        if (filterListener != null) {
            filterListener.onFilterComplete(visibleItems.size());
        }
    }

    public ItemFilter2<T> getItemMatcher() {
        return itemMatcher;
    }

    /**
     * Sorts right away only when doSort is true and a visible list exists. Otherwise the
     * comparator first applies at the next setItems, matcher change or published filter result.
     */
    public void setComparator(
            final Comparator<? super T> comparator,
            final boolean doSort
    ) {
        this.comparator = comparator;
        if (doSort && visibleItems != null) {
            sortItems();
            notifyDataSetChanged();
        }
    }

    private void sortItems() {
        if (comparator != null) {
            Collections.sort(visibleItems, comparator);
        }
    }

    public void setItems(final List<T> items) {
        synchronized (lock) {
            // When no matcher has been applied, every item is visible. When one has, the new items
            // are run through the matcher again.
            this.items = new ArrayList<>(items);
            if (matchedItems == null) {
                visibleItems = new ArrayList<>(this.items);
            } else {
                if (itemMatcher != null) {
                    visibleItems = new ArrayList<>();
                    matchInto(this.items, visibleItems);
                }
            }
            // The current text filter and sort are reapplied, so new items appear already filtered
            // and ordered.
            filterItems();
            sortItems();
            notifyFilterComplete();
        }
        notifyDataSetChanged();
    }

    /**
     * Saves the current list as unfilteredItems, so a later empty constraint can restore it. It
     * then keeps the items whose label contains filterText.
     */
    private void filterItems() {
        if (filterText != null) {
            unfilteredItems = new ArrayList<>(visibleItems);
            final List<T> tempUnfiltered = new ArrayList<>(unfilteredItems);
            visibleItems = new ArrayList<>();
            filterInto(tempUnfiltered, visibleItems);
        }
    }

    /**
     * Each label is lower-cased in the default locale before the substring test, and items with a
     * null label are always dropped. With filterText "ab", "Cab" and "ABC" stay but "a b" does
     * not.
     */
    private void filterInto(final List<T> source, final List<T> out) {
        final Locale locale = Locale.getDefault();
        for (final T item : source) {
            final String label = item.getLabel();
            if (label != null) {
                final String text = label.toLowerCase(locale);
                final boolean condition = text.contains(filterText);
                if (condition) {
                    out.add(item);
                }
            }
        }
    }

    /**
     * Also records out as matchedItems. The matched list and the visible list are then the same
     * object until text filtering replaces visibleItems.
     */
    private void matchInto(final List<T> source, final List<T> out) {
        for (final T item : source) {
            if (itemMatcher.accept(item)) {
                out.add(item);
            }
        }
        matchedItems = out;
    }

    /**
     * Marks every occurrence of filterText, overlapping ones included, because the search resumes
     * one character after each match start. For text "aaa" and filter "aa", spans cover 0 to 2 and
     * 1 to 3. Offsets found in the lower-cased copy are applied to the original text.
     */
    protected void highlightMatches(final TextView textView) {
        if (filterText != null) {
            final String text = textView.getText().toString().toLowerCase(Locale.getDefault());
            int index = text.indexOf(filterText, 0);
            final Spannable spanText = new SpannableString(textView.getText());

            int pos = 0;
            while (pos < textView.length() && index != -1 && (index = text.indexOf(filterText, pos)) != -1) {
                final BackgroundColorSpan span = new BackgroundColorSpan(highlightColor);
                spanText.setSpan(span, index, index + filterText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(spanText, TextView.BufferType.SPANNABLE);

                pos = index + 1;
            }
        }
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused afterwards.
        if (filter == null) {
            filter = new ItemFilter();
        }

        return filter;
    }

    /**
     * A null matcher restores the full item list, filtered and sorted, only if a matcher had been
     * applied; otherwise nothing changes and no notification is sent. A non-null matcher always
     * rebuilds from items.
     */
    public void setItemMatcher(final ItemFilter2<T> itemMatcher) {
        boolean notify = false;

        synchronized (lock) {
            this.itemMatcher = itemMatcher;
            if (this.itemMatcher == null) {
                if (matchedItems != null) {
                    notify = true;
                    visibleItems = new ArrayList<>(items);
                    filterItems();
                    sortItems();
                    matchedItems = null;
                    notifyFilterComplete();
                }
            } else {
                notify = true;
                visibleItems = new ArrayList<>();
                matchInto(items, visibleItems);
                filterItems();
                sortItems();
                notifyFilterComplete();
            }
        }

        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void setFilterListener(final Filter.FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Searches only the visible list and compares through the subclass's getItemId for each
     * position. It returns null when the item is filtered out.
     */
    public T findItemById(final long id) {
        for (int i = 0; i < visibleItems.size(); i++) {
            final long itemId = getItemId(i);

            if (itemId == id) {
                return visibleItems.get(i);
            }
        }

        return null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            final FilterResults filterResults = new FilterResults();

            // On the first pass after the filter was cleared, this snapshots the base list: the
            // matched list while a matcher applies, otherwise all items. Later passes reuse the
            // snapshot, so each new constraint filters the base, not the previous result.
            if (unfilteredItems == null) {
                synchronized (lock) {
                    if (matchedItems != null) {
                        unfilteredItems = new ArrayList<>(visibleItems);
                    } else {
                        unfilteredItems = new ArrayList<>(items);
                    }
                }
            }

            // A null or empty constraint turns text filtering off and returns the base list.
            // Clearing unfilteredItems makes the next non-empty constraint take a new snapshot.
            if (constraint == null || constraint.length() == 0) {
                filterText = null;
                final List<T> tempList;
                synchronized (lock) {
                    tempList = new ArrayList<>(unfilteredItems);
                }
                unfilteredItems = null;
                filterResults.values = tempList;
                filterResults.count = tempList.size();
            } else {
                final Locale locale = Locale.getDefault();
                // Lower-cased once here so filterInto and highlightMatches compare
                // case-insensitively against the same text.
                filterText = constraint.toString().toLowerCase(locale);
                final List<T> tempList = new ArrayList<>();
                final List<T> tempUnfiltered;
                synchronized (lock) {
                    tempUnfiltered = new ArrayList<>(unfilteredItems);
                }
                filterInto(tempUnfiltered, tempList);
                filterResults.values = tempList;
                filterResults.count = tempList.size();
            }

            return filterResults;
        }

        @Override
        protected void publishResults(final CharSequence contraint, final FilterResults filterResults) {
            //noinspection unchecked
            visibleItems = (List<T>) filterResults.values;
            // The published list is sorted before the view is refreshed.
            if (comparator != null) {
                sortItems();
            }
            notifyDataSetChanged();
        }
    }
}

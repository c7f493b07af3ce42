package app.core;

import kam.android.ids.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * provides filter options
 */
public class FilterOptions3
{
  /**
   * The filter options.
   */
  protected List<FilterOption> items;

  /**
   * Gets the list of filter options, each with its filter kind, spinner position and label.
   *
   * @param context the context to load resources from
   * @return the filter options
   */
  public List<FilterOption> getOptions(Context context)
  {
    // The list is built once and cached, so later calls return the same labels even when given
    // another context.
    if (items == null)
    {
      items = new ArrayList<>();
      // Each option holds a filter kind, a spinner position and a label. The kinds are the
      // InventoryFilter bits: 1 accepts all, 2 only inactive items, 4 only active ones.
      items.add(
          new FilterOption(
              1,
              0,
              context.getResources().getString(R.string.yardinventory_filter_all)));
      items.add(
          new FilterOption(
              2,
              1,
              context.getResources().getString(R.string.yardinventory_filter_in_process)));
      items.add(
          new FilterOption(
              4,
              2,
              context.getResources().getString(R.string.yardinventory_filter_processed)));
    }

    return items;
  }

  /**
   * Converts the filter value to a spinner position. Defaults to the first position.
   *
   * @param filterKind the filter kind value
   * @return the corresponding position
   */
  public int filterToPosition(int filterKind)
  {
    // Requires getOptions to have run, because items is null before that.
    for (FilterOption item : items)
    {
      if (item.getId() == filterKind)
      {
        return item.getPosition();
      }
    }

    // Unknown kinds, such as 0 from an unset builder, map to position 0.
    return 0;
  }
}

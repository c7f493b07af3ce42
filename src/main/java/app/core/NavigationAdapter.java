/*
 * Pager adapter that builds one fragment per NavigationItem, using the item's title as the
 * fragment class name and its extras as the fragment arguments. setItems replaces the list and
 * notifies the pager; positions index directly into that list.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class NavigationAdapter extends FragmentPagerAdapter
{
  private final Context context;
  private List<NavigationItem> items = new ArrayList();

  public NavigationAdapter(Context context, FragmentManager fragmentHost) {
    super(fragmentHost);
    this.context = context;
  }

  @Override
  public Fragment getItem(int position)
  {
    return buildItemView(this.items.get(position));
  }

  public NavigationItem getNavigationItem(int position) {
    return this.items.get(position);
  }

  @Override
  public int getCount() {
    return this.items.size();
  }

  public void setItems(List<NavigationItem> items) {
    // The given list is kept as is, not copied, so later changes to it show up here.
    this.items = items;
    notifyDataSetChanged();
  }

  private Fragment buildItemView(NavigationItem item) {
    return Fragment.instantiate(this.context, item.getTitle(), item.getExtras());
  }
}

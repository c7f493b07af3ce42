/*
 * Drawer list listener that passes the tapped row's id, cast to int, to the activity's
 * onDrawerItemSelected; the position is ignored.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class NavigationItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BaseActivity2 activity;

  NavigationItemClickListener(BaseActivity2 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.activity.onDrawerItemSelected((int)id);
  }
}

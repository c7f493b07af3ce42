/*
 * Screen contract on top of ActivityHost: show navigation items, finish with or without a result,
 * and show or hide, which BaseActivity2 maps to drawer locking.
 */
package app.core;

import android.content.Intent;

import java.util.List;

public abstract interface ActivityView extends ActivityHost { public abstract void showNavigation(List<ListItem> items);

  public abstract void finish();

  public abstract void finishWithResult(int resultCode);

  public abstract void setResultAndFinish(int resultCode, Intent data);

  public abstract void show();

  public abstract void hide();
}

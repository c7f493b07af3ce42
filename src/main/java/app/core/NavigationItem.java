/*
 * Holder for one pager page, with title, subtitle, identifier, extras and a target IconLabelItem;
 * every setter returns the item itself, so calls can be chained.
 */
package app.core;

import android.os.Bundle;

public class NavigationItem
{
  private String title;
  private String subtitle;
  private String identifier;
  private Bundle extras;
  private IconLabelItem target;

  public NavigationItem setIdentifier(String identifier)
  {
    this.identifier = identifier;
    return this;
  }

  /** The pager headers' name for the page caption: the subtitle (the identifier is a key). */
  public String getIdentifier() {
    return this.subtitle;
  }

  /**
   * NavigationAdapter passes this title to Fragment.instantiate as the fragment class name.
   */
  public String getTitle() {
    return this.title;
  }

  public NavigationItem setTitle(String title) {
    this.title = title;
    return this;
  }

  public Bundle getExtras() {
    return this.extras;
  }

  public NavigationItem setExtras(Bundle extras)
  {
    this.extras = extras;
    return this;
  }

  public String getSubtitle() {
    return this.subtitle;
  }

  public NavigationItem setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    return this;
  }

  public IconLabelItem getTarget() {
    return this.target;
  }

  public NavigationItem setTarget(IconLabelItem target)
  {
    this.target = target;
    return this;
  }
}

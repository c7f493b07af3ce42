/*
 * Binds one order content item into a list row whose child views are looked up once in the
 * constructor and reused on every bind. bind sets the type icon, background, title, sub-status
 * text, status icon, photo and barcode icons, menu button and transparency overlay from the item,
 * and puts the row back into its unselected look. Selection, menu enabling and the click listener
 * are separate calls, so showChecked has to follow bind, because bind hides the checkbox again.
 * setDescription passes text through the highlighter, whereas bind sets the title as plain text.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Encapsulates view states and data binding for a specific order content item.
 */
public class OrderItemViewHolder
{

  public OrderItemViewHolder(Context context, View root, TextHighlighter formatter)
  {
    this.context = context;
    this.root = root;
    this.formatter = formatter;

      // Ids
      descriptionView = (TextView)root.findViewById(R.id.order_content_listitem_txtDescription);
      subStatusView = (TextView)root.findViewById(R.id.order_content_listitem_txtSubStatus);
      typeIcon = (ImageView)root.findViewById(R.id.order_content_listitem_imgType);
      statusIcon = (ImageView)root.findViewById(R.id.order_content_listitem_imgStatus);
    checkBox = (CheckBox)root.findViewById(R.id.order_content_listitem_chbSelected);
    menuButton = (ImageButton)root.findViewById(R.id.order_content_listitem_btnContextMenu);
      attributesContainer = (ViewGroup)root.findViewById(R.id.order_content_listitem_cntProcessAttributes);
      transparencyContainer = root.findViewById(R.id.order_content_listitem_cntTransparency);
  }

  /**
   * The formatter writes the highlighted text into the description view; a later bind overwrites
   * it with the plain title.
   */
  public void setDescription(String value)
  {
    formatter.highlight(value, descriptionView);
  }

  public void bind(OrderContentItem value)
  {
      Resources res = context.getResources();

      // Icon
      if (value.isAddPackage()) {
          this.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_action_add_package));
          this.typeIcon.setContentDescription(context.getResources().getResourceEntryName(R.drawable.ic_action_add_package));
      } else {
          this.typeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_package_small));
          this.typeIcon.setContentDescription(context.getResources().getResourceEntryName(R.drawable.ic_package_small));
      }

      // Background
      if (value.isScanned()) {
          root.setBackground(context.getResources().getDrawable(R.drawable.list_selector_scanned));
      } else {
          root.setBackground(context.getResources().getDrawable(R.drawable.list_selector));
      }

      descriptionView.setText(value.getTitle());

    // Both texts are computed up front. The container label wins whenever it is non-empty, and
    // TextUtils.isEmpty also treats null as empty, so a null label falls back to the status text.
    String packageInfo = ContainerTextResources.ContainerTextLabels.getSubStatusText(
            context,
            value.getStatus2(),
            value.getSubtitle(),
            value.getComment());
      String statusInfo = DetailResources.StatusTextResources.getStatusText(
              context,
              value.getStatus2(),
              value.getSubtitle());

    if (!TextUtils.isEmpty(packageInfo))
    {

        subStatusView.setText(packageInfo);
    }
    else
    {
        subStatusView.setText(statusInfo);
    }

      // A non-positive id means no icon; INVISIBLE rather than GONE keeps the icon's space, so the
      // row layout does not shift.
      int statusIconId = DetailResources.StatusTextResources.getStatusIcon(value.getSubtitle());

      if (statusIconId > 0)
      {
          statusIcon.setVisibility(View.VISIBLE);
          statusIcon.setImageDrawable(res.getDrawable(statusIconId));
          statusIcon.setContentDescription(res.getResourceEntryName(statusIconId));
      }
      else
      {
          statusIcon.setVisibility(View.INVISIBLE);
      }

      // Rebuilds the photo and barcode icons from the item's photos flags.
      addPhotoIcons(value, attributesContainer);

    // Resets the selection look on every bind, since a reused row may still show a previous item's
    // checkbox.
    checkBox.setVisibility(View.GONE);
    typeIcon.setVisibility(View.VISIBLE);

      // Action 1 or 2 shows the context menu button; any other value hides it.
      switch (value.getAction())
      {
          case 1:
          case 2:
              this.menuButton.setVisibility(View.VISIBLE);
              break;
          default:
              this.menuButton.setVisibility(View.GONE);
              break;
      }

      // Actions 3, 5 and 6 show the transparency overlay; any other value hides it.
      switch (value.getAction())
      {
          case 3:
          case 5:
          case 6:
              this.transparencyContainer.setVisibility(View.VISIBLE);
              break;
          default:
              this.transparencyContainer.setVisibility(View.GONE);
              break;
      }

      if (value.isScanned()) {
          root.setBackground(res.getDrawable(R.drawable.list_selector_scanned));
      } else {
          root.setBackground(res.getDrawable(R.drawable.list_selector));
      }

  }

  /**
   * Hides the container when photos is null. Otherwise it clears the container first, so a reused
   * row does not keep earlier icons, then adds up to two icons in this order: photos available
   * when active, barcode when cached.
   */
  private void addPhotoIcons(OrderContentItem value, ViewGroup container)
  {
    StatusFlags tmp = value.getPhotos();
    if (tmp == null)
    {
      container.setVisibility(View.GONE);
      return;
    }
    container.setVisibility(View.VISIBLE);
    container.removeAllViews();
    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    Resources res = context.getResources();

    // 4dp converted to pixels for the current screen, truncated by the cast; at density 2.0 this
    // is 8 px, and at 1.5 it is 6 px.
    int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, res.getDisplayMetrics());
    if (tmp.isActive())
    {
      Drawable drawable = res.getDrawable(R.drawable.ic_status_photos_available);
      ImageView img = new ImageView(context);
      img.setImageDrawable(drawable);
      img.setContentDescription(res.getResourceEntryName(R.drawable.ic_status_photos_available));
      img.setLayoutParams(layout);
      img.setPadding(0, 0, 0, padding);
      container.addView(img);
    }
    if (tmp.isCached())
    {
      Drawable drawable = res.getDrawable(R.drawable.ic_barcode);
      ImageView img = new ImageView(context);
      img.setImageDrawable(drawable);
      img.setContentDescription(res.getResourceEntryName(R.drawable.ic_barcode));
      img.setLayoutParams(layout);
      img.setPadding(0, 0, 0, padding);
      container.addView(img);
    }
  }

  /**
   * INVISIBLE keeps the type icon's space while the checkbox is shown, so the row does not shift.
   */
  public void showChecked()
  {
    checkBox.setVisibility(View.VISIBLE);
    checkBox.setChecked(true);
    typeIcon.setVisibility(View.INVISIBLE);
  }

  /**
   * Unlike bind, which uses GONE, this keeps the checkbox's space while hiding it.
   */
  public void showUnchecked()
  {
    checkBox.setVisibility(View.INVISIBLE);
    checkBox.setChecked(false);
    typeIcon.setVisibility(View.VISIBLE);
  }

  /**
   * Changes only the enabled state; the button's visibility stays as bind set it from the action
   * value.
   */
  public void disableMenu()
  {
    menuButton.setEnabled(false);
  }

  public void enableMenu()
  {
    menuButton.setEnabled(true);
  }

  public void setMenuClickListener(View.OnClickListener value)
  {
    menuButton.setOnClickListener(value);
  }

    // region Fields
    private final Context context;
    private final View root;
    private final TextHighlighter formatter;
    private final TextView descriptionView;
    private final TextView subStatusView;
    private final ImageView typeIcon;
    private final ImageView statusIcon;
    private final CheckBox checkBox;
    private final ImageButton menuButton;
    private final ViewGroup attributesContainer;
    private final View transparencyContainer;
  // endregion

}

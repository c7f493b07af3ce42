/*
 * Binds an order into a stop-content list row: order number, name, a type icon drawn with the
 * order's kind label, a time range, package progress, weight, status and change icons, an
 * attachment icon and attribute views. The constructor looks up every child view once. bind then
 * writes them all from the OrderItem and may run again on the same holder, so each dynamic
 * container is cleared before it is refilled. Selection display, menu enabling and the click
 * listener are separate calls, and bindText highlights a search string over the number and name.
 * The class is abstract, and its accessors and protected fields let subclasses adjust the row.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;

public abstract class StopItemViewHolder
{
    /**
     * Leaves the formatter null, so calling bindText on a holder built this way throws
     * NullPointerException.
     */
    StopItemViewHolder(Context context, View root)
  {
    this(context, root, null);
  }

    protected StopItemViewHolder(Context context, View root, TextHighlighter formatter) {
        this.context = context;
        this.root = root;
        this.formatter = formatter;

        // Ids
        transparencyContainer = root.findViewById(R.id.stop_content_listitem_cntTransparency);
        orderNumberView = (TextView) root.findViewById(R.id.stop_content_listitem_txtOrderNr);
        nameView = (TextView) root.findViewById(R.id.stop_content_listitem_txtName);
        typeIcon = (ImageView) root.findViewById(R.id.stop_content_listitem_imgOrderType);
        progressBar = (ProgressBar) root.findViewById(R.id.stop_content_listitem_prgPackage);
        summaryView = (TextView) root.findViewById(R.id.stop_content_listitem_txtPackageSummary);
        weightView = (TextView) root.findViewById(R.id.stop_content_listitem_txtWeightKg);
        dateView = (TextView) root.findViewById(R.id.stop_content_listitem_txtDate);
        timeView = (TextView) root.findViewById(R.id.stop_content_listitem_txtTime);
        statusIcon = (ImageView) root.findViewById(R.id.stop_content_listitem_imgStatus);
        changeIndicator = (ImageView) root.findViewById(R.id.stop_content_listitem_imgChangeIndicator);
        checkBox = (CheckBox) root.findViewById(R.id.stop_content_listitem_cbSelected);
        attributesView = (AttributeContainer) root.findViewById(R.id.stop_content_listitem_cntAttributes);
        progressContainer = (ViewGroup) root.findViewById(R.id.stop_content_listitem_cntProgress);
        statusContainer = (ViewGroup) root.findViewById(R.id.stop_content_listitem_cntStatus);
        menuButton = (ImageButton) root.findViewById(R.id.stop_content_listitem_btnContextMenu);
        attributesContainer = (ViewGroup) root.findViewById(R.id.stop_content_listitem_cntProcessAttributes);
    }

  public TextView getOrderNumberView()
  {
    return orderNumberView;
  }

  public TextView getNameView()
  {
    return nameView;
  }

  public ViewGroup getProgressContainer()
  {
    return progressContainer;
  }

  public ImageButton getMenuButton()
  {
    return menuButton;
  }

  /**
   * The status icons' container, which plain order lists hide.
   */
  public ViewGroup getIndicatorView()
  {
    return statusContainer;
  }

  public void bindText(String search)
  {
    // Highlights the same search text in both views; call it after bind, whose setText would
    // replace the highlighted text.
    formatter.highlight(search, getOrderNumberView());
    formatter.highlight(search, getNameView());
  }

  public void bind(OrderItem order)
  {
      // This bind hides the date view every time.
      dateView.setVisibility(View.GONE);

      // Badge counts 3, 5 and 6 show the transparency overlay; any other count hides it.
      switch (order.getBadgeCount()) {
          case 3:
          case 5:
          case 6:
              transparencyContainer.setVisibility(View.VISIBLE);
              break;
          default:
              transparencyContainer.setVisibility(View.GONE);
              break;
      }

      Resources res = context.getResources();
      orderNumberView.setText(order.getTitle());
      // Orders without details show the placeholder string instead of a name.
      if (order.getDetails() == null)
      {
          nameView.setText(res.getString(R.string.default_placeholder));
      }
      else
      {
          nameView.setText(order.getDetails().getName());
      }

      // The kind maps to a label string resource, and its text serves both as the label drawn into
      // the icon and as the icon's content description.
      int orderType = DetailResources.OrderLoadingResources.getKindLabel(order.getKind());
      String tag = res.getString(orderType);
      InitialsDrawable drawable = InitialsDrawable.builder(context)
        .setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
        .setTextSize(18)
        .setColor(ContextCompat.getColor(context, R.color.list_white))
        .setItem(new IconLabelItem().setIcon(ContextCompat.getDrawable(context, R.drawable.ic_order_large)).setPriority(R.drawable.ic_order_large).setLabel(tag))
        .build();
      typeIcon.setImageDrawable(drawable);
      typeIcon.setContentDescription(tag);

      LocalDateTimeValue badge = order.getIcon();
      LocalDateTimeValue tag1 = order.getLeadingIcon();
      LocalDateTimeValue icon = order.getBadge();
      LocalDateTimeValue tag2 = order.getTrailingIcon();
      // The formatter returns the time view to keep using, which is why this field is not final;
      // the four values are passed in this order to form the two ranges.
      timeView = TextViewFormatter.setTwoRanges(timeView, badge, tag1, icon, tag2);
      // Red when any option is a PRIO feature, black otherwise.
      int color = resolveTextColor(order);
      timeView.setTextColor(color);

      // Example: with position 5 and count3 equal to 3 on an enabled order, the summary reads 3/5
      // and the bar fills 3 of 5; when the order is not enabled, only 5 is shown and the bar is
      // hidden.
      int total = order.getPosition();
      if (order.getEnabled())
      {
          int value = order.getCount3();
          String summary = value + "/" + total;
          summaryView.setText(summary);
          progressBar.setVisibility(View.VISIBLE);
          progressBar.setMax(total);
          progressBar.setProgress(value);
          progressBar.setContentDescription(summary);
      }
      else
      {
          summaryView.setText(String.valueOf(total));
          progressBar.setVisibility(View.GONE);
      }
      // Exactly two fraction digits in the default locale's format. Example: 12.5 becomes 12.50 kg
      // in an English locale, and a null weight shows a dash.
      NumberFormat df = NumberFormat.getNumberInstance();
      df.setMaximumFractionDigits(2);
      df.setMinimumFractionDigits(2);
      Double weight = order.getWeight();
      String weightStr = weight == null ? "-" : String.format("%s kg", df.format(weight));
      weightView.setText(weightStr);

        // A non-positive icon id hides the status icon; unlike the order content row this uses
        // GONE, so its space collapses.
        int text = DetailResources.OrderLoadingResources.getOrderStatusIcon(order.getCaption());
        if (text > 0)
      {
          statusIcon.setVisibility(View.VISIBLE);
          statusIcon.setContentDescription(res.getResourceEntryName(text));
          statusIcon.setImageDrawable(res.getDrawable(text));
      }
      else
      {
          statusIcon.setVisibility(View.GONE);
      }
      // Same rule for the change indicator, keyed by the order's status.
      int icon1 = ChangeIndicatorResources.getIcon(order.getStatus());
      if (icon1 > 0)
      {
          changeIndicator.setVisibility(View.VISIBLE);
          changeIndicator.setContentDescription(res.getResourceEntryName(icon1));
          changeIndicator.setImageDrawable(res.getDrawable(icon1));
      }
      else
      {
          changeIndicator.setVisibility(View.GONE);
      }

      // Each helper below clears and refills its own container, so repeated binds do not stack
      // views.
      addAttachmentIcons(order);

      bindAttributes(order);
  }

    private void addAttachmentIcons(OrderItem value) {
        // A null action flags object hides the attachment container.
        if (value.getAction() == null) {
            attributesContainer.setVisibility(View.GONE);
            return;
        }
        attributesContainer.setVisibility(View.VISIBLE);
        // Cleared before adding, so binds repeated on the same holder do not stack icons. Only the
        // photos-available icon is added, and only when active, with 4dp of bottom padding
        // converted to pixels.
        attributesContainer.removeAllViews();
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources res = context.getResources();

        StatusFlags tmp = value.getAction();

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, res.getDisplayMetrics());
        if (tmp.isActive())
        {
            Drawable drawable = res.getDrawable(R.drawable.ic_status_photos_available);
            ImageView img = new ImageView(context);
            img.setImageDrawable(drawable);
            img.setContentDescription(res.getResourceEntryName(R.drawable.ic_status_photos_available));
            img.setLayoutParams(layout);
            img.setPadding(0, 0, 0, padding);
            attributesContainer.addView(img);
        }
    }

    protected int resolveTextColor(OrderItem value)
  {
    Resources res = context.getResources();
    int color = R.color.black;
    // The first option whose feature id equals PRIO selects red. Every option needs a non-null
    // feature id, since equals is called on it.
    for (DisplayFeature item : value.getOptions())
    {
      if (item.getDisplayFeatureId().equals("PRIO"))
      {
        color = R.color.red;
        break;
      }
    }

    // The chosen color resource id is resolved to an actual color value only at the end.
    return res.getColor(color);
  }

  private void bindAttributes(OrderItem order)
  {
      AttributeContainer container = attributesView;
      // Cleared first, then FreightAttributeRenderer adds views for the order's options; the
      // container is hidden when it ends up with no children.
      container.removeAllViews();
      FreightAttributeRenderer freightAttributeRenderer = new FreightAttributeRenderer();
      freightAttributeRenderer.addAttributeViews(context, container, order.getOptions());
      int count = container.getChildCount();
      container.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
  }

  public void showSelected()
  {
    // INVISIBLE keeps the type icon's space while the checkbox is shown.
    checkBox.setVisibility(View.VISIBLE);
    checkBox.setChecked(true);
    typeIcon.setVisibility(View.INVISIBLE);
  }

  public void hideSelected()
  {
    checkBox.setVisibility(View.INVISIBLE);
    checkBox.setChecked(false);
    typeIcon.setVisibility(View.VISIBLE);
  }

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
    protected final Context context;
    protected final TextHighlighter formatter;
    protected final View transparencyContainer;

    protected final TextView orderNumberView;
    protected final TextView nameView;
    protected final ImageView typeIcon;
    protected final ProgressBar progressBar;
    protected final TextView summaryView;
    protected final TextView weightView;
    protected final TextView dateView;
    /**
     * Not final, because bind replaces it with the view returned by
     * TextViewFormatter.setTwoRanges.
     */
    protected TextView timeView;
    protected final ImageView statusIcon;
    protected final ImageView changeIndicator;
    protected final CheckBox checkBox;
    protected final AttributeContainer attributesView;
    protected final ViewGroup progressContainer;
    protected final ViewGroup statusContainer;
    protected final ImageButton menuButton;
    protected final ViewGroup attributesContainer;
    private final View root;
  // endregion

}

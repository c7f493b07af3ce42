/*
 * Finds a route row's child views once, when the row is created, and fills them from a RouteItem2
 * on each bind. The list adapter keeps one holder per row as the row's tag and calls bind whenever
 * the row shows another item. bind therefore sets each view's visibility to either visible or
 * gone, so nothing shown for an earlier item carries over. The bind helpers fill the type icon
 * with its package count, the two progress bars and the feature badges. The adapter reads the menu
 * button and the three text views, to attach a click handler and highlight search matches.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class RouteItemViewHolder2 {

    //region - Fields

    private final Context context;

    private final View itemView;

    private final View transparencyView;
    private final AttributeContainer featuresView;
    private final TextView nameView;
    private final TextView streetView;
    private final TextView zipCityView;
    private final ImageView typeImage;
    private final ImageView statusImage;
    private final ImageView changeIndicatorImage;
    private final ImageButton menuButton;
    private final ProgressBar orderProgressBar;
    private final ProgressBar packageProgressBar;

    /**
     * Not final because bind replaces it with the view returned by TextViewFormatter.setDateRange,
     * and later binds use that returned view.
     */
    private TextView timeView;
    private final TextView orderCountView;

    private final TextView orderProgressText;
    private final TextView packageProgressText;

    //endregion

    //region - Constructors

    public RouteItemViewHolder2(Context context, View view) {

        this.context = context;
        this.itemView = view;
        transparencyView = view.findViewById(R.id.route_preview_content_listitem_cntTransparency);
        featuresView = (AttributeContainer) view.findViewById(R.id.route_content_listitem_cntFeatures);
        nameView = (TextView) view.findViewById(R.id.route_content_listitem_txtName);
        streetView = (TextView) view.findViewById(R.id.route_content_listitem_txtStreet);
        zipCityView = (TextView) view.findViewById(R.id.route_content_listitem_txtZipCity);
        typeImage = (ImageView) view.findViewById(R.id.route_content_listitem_imgType);
        statusImage = (ImageView) view.findViewById(R.id.route_content_listitem_imgStatus);
        changeIndicatorImage = (ImageView) view.findViewById(R.id.route_content_listitem_imgChangeIndicator);
        timeView = (TextView) view.findViewById(R.id.route_content_listitem_txtTime);
        orderCountView =(TextView) view.findViewById(R.id.route_content_listitem_txtNumOrders);
        menuButton = (ImageButton) view.findViewById(R.id.route_preview_content_listitem_btnContextMenu);

        // The progress block is shown once, at creation. bind never hides it.
        view.findViewById(R.id.route_preview_content_listitem_cntProgress).setVisibility(View.VISIBLE);
        orderProgressText = (TextView) view.findViewById(R.id.route_preview_content_listitem_txtOrderProgress);
        packageProgressText = (TextView) view.findViewById(R.id.route_preview_content_listitem_txtPackageProgress);

        orderProgressBar = (ProgressBar) view.findViewById(R.id.route_preview_content_listitem_prgOrder);
        packageProgressBar = (ProgressBar) view.findViewById(R.id.route_preview_content_listitem_prgPackage);
    }

    //endregion

    //region - Implementation

    public void bind(RouteItem2 item) {

        nameView.setText(item.getAddress().getPostalCode());
        streetView.setText(item.getAddress().getContactName());
        zipCityView.setText(item.getAddress().getShortAddress());

        // Statuses 2 and 3 show the overlay view. Every other status hides it, which resets a
        // recycled row.
        switch (item.getStatus()) {
            case 2:
            case 3:
                transparencyView.setVisibility(RelativeLayout.VISIBLE);
                break;
            default:
                transparencyView.setVisibility(RelativeLayout.GONE);
                break;
        }

        Resources resources = context.getResources();

        timeView = TextViewFormatter.setDateRange(timeView, item.getStartWindow(), item.getEndWindow());

        int imageResource;

        // The partly-loaded icon wins when remainingCount is strictly between 0 and orderCount.
        // For example, 3 of 5 shows it, while 0 or 5 falls through to the note icon.
        if (item.getRemainingCount() > 0 && item.getRemainingCount() < item.getOrderCount()) {
            imageResource = R.drawable.ic_status_partly_loaded;
        } else {
            imageResource = DetailResources.RouteShortcutResources.getNoteIcon(item.getNote());
        }

        // A resource id of 0 or less means no icon fits, so the image is hidden rather than left
        // showing an old icon.
        if (imageResource > 0) {
            statusImage.setVisibility(RelativeLayout.VISIBLE);
            // The content description is set to the drawable's resource entry name, so the icon
            // shown can be identified through its description.
            statusImage.setContentDescription(resources.getResourceEntryName(imageResource));
            statusImage.setImageDrawable(resources.getDrawable(imageResource));
        } else {
            statusImage.setVisibility(RelativeLayout.GONE);
        }

        // Any positive color index shows the same delete indicator. A value of 0 or less hides it.
        if (item.getColorIndex() > 0) {
            changeIndicatorImage.setVisibility(RelativeLayout.VISIBLE);
            changeIndicatorImage.setContentDescription(resources.getResourceEntryName(R.drawable.ic_changeindicator_delete));
            changeIndicatorImage.setImageDrawable(resources.getDrawable(R.drawable.ic_changeindicator_delete));
        } else {
            changeIndicatorImage.setVisibility(RelativeLayout.GONE);
        }

        bindTypeIcon(item);

        bindProgress(item);

        bindFeatures(item.getItems());

        // The background drawable and the matching content description both depend on the scanned
        // flag, and one of the two is always applied.
        if (item.isScanned()) {

            itemView.setContentDescription(resources.getResourceEntryName(R.drawable.list_selector_scanned));
            itemView.setBackground(resources.getDrawable(R.drawable.list_selector_scanned));

        } else {

            itemView.setContentDescription(resources.getResourceEntryName(R.drawable.list_selector));
            itemView.setBackground(resources.getDrawable(R.drawable.list_selector));
        }
    }

    public ImageButton getMenuButton() {
        return menuButton;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getStreetView() {
        return streetView;
    }

    public TextView getZipCityView() {
        return zipCityView;
    }

    protected void bindTypeIcon(RouteItem2 item) {

        // Resolves a string resource chosen from the loaded count. That text becomes the icon's
        // label and the image's content description.
        String label = context.getResources().getString(
                DetailResources.RouteShortcutResources.getLoadedLabel(item.getLoadedCount()));

        // Builds a new drawable on every bind: the large stop icon with the label drawn in
        // condensed 18-size type, using the list_white color.
        InitialsDrawable drawable = InitialsDrawable.builder(context)
                .setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
                .setFontSize(18)
                .setVerticalCenter(false)
                .toPixels(ContextCompat.getColor(context, R.color.list_white))
                .setLabelItem(new IconLabelItem()
                        .setIcon(ContextCompat.getDrawable(context, R.drawable.ic_stop_large))
                        .setIconResource(R.drawable.ic_stop_large)
                        .setLabel(label))
                .build();

        typeImage.setImageDrawable(drawable);
        typeImage.setContentDescription(label);

        // The count text appears only for more than one package. For example, 1 package hides it
        // and 3 shows "3".
        if (item.getPackageCount() > 1) {

            orderCountView.setText(String.valueOf(item.getPackageCount()));
            orderCountView.setVisibility(TextView.VISIBLE);

        } else {
            orderCountView.setVisibility(TextView.GONE);
        }
    }

    private void bindFeatures(List<DisplayFeature> items) {

        // Clears the old badges first, so that rebinding a recycled row does not stack one item's
        // features on top of another's.
        featuresView.removeAllViews();

        FreightAttributeRenderer attributeRenderer = new FreightAttributeRenderer();
        attributeRenderer.addAttributeViews(context, featuresView, items);

        // Hidden when the renderer added no child views, for example for an empty feature list.
        featuresView.setVisibility(featuresView.getChildCount() > 0 ? RelativeLayout.VISIBLE : RelativeLayout.GONE);
    }

    private void bindProgress(RouteItem2 item) {

        // order progress
        String progressText = item.getTotalCount() + "/" + item.getPackageCount();
        // The order bar shows totalCount out of packageCount, for example "3/10".
        orderProgressText.setText(progressText);
        // The maximum is set before the progress because ProgressBar clamps progress to its
        // current maximum. In the reverse order, a value above the old maximum would be cut off.
        orderProgressBar.setMax(item.getPackageCount());
        orderProgressBar.setProgress(item.getTotalCount());
        orderProgressBar.setContentDescription(progressText);

        // package progress
        progressText = item.getRemainingCount() + "/" + item.getOrderCount();
        // The second bar shows remainingCount out of orderCount, with its maximum set first for
        // the same clamping reason.
        packageProgressText.setText(progressText);
        packageProgressBar.setMax(item.getOrderCount());
        packageProgressBar.setProgress(item.getRemainingCount());
        packageProgressBar.setContentDescription(progressText);
    }

    //endregion

}

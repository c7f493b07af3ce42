/*
 * Fills one stop row's child views from a StopItem. The constructor looks every view up once by
 * id. bind then picks the overlay from getCode and the step count, writes title and postal code,
 * and builds the order-type icon. It also formats the time ranges, shows package progress, status
 * and change icons, photo badge and attribute views, and sets the background. bind does not touch
 * the checkbox, so the state set by setSelected stays across binds until it is called again.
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

public class StopViewHolder
{
	protected final Context context;
	private final View itemView;


	protected final TextView orderNumber;
	protected final TextView name;
	protected final ImageView orderTypeImage;
	protected final TextView weight;
	protected final TextView weightKg;
	protected final ProgressBar packageProgress;
	protected final TextView packageSummary;
	/**
	 * Not final because bind replaces it with the TextView that TextViewFormatter.setTwoRanges
	 * returns.
	 */
	protected TextView time;
	protected final ImageView statusImage;
	protected final ImageView changeIndicator;
	protected final CheckBox selectedCheckBox;
	protected final AttributeContainer attributesContainer;
	protected final ViewGroup progressContainer;
	protected final ViewGroup statusContainer;
	protected final ImageButton contextMenuButton;
	protected final ViewGroup processAttributesContainer;
	protected final View transparencyContainer;

	public TextView getOrderNumber()
	{
		return orderNumber;
	}

	public TextView getName()
	{
		return name;
	}

	public ImageButton getContextMenuButton()
	{
		return contextMenuButton;
	}

	/**
	 * findViewById returns null for any id absent from itemView's layout, and bind would then
	 * throw NullPointerException on the fields it uses.
	 */
	public StopViewHolder(Context context, View itemView)
	{
		this.context = context;
		this.itemView = itemView;

		transparencyContainer = itemView.findViewById(R.id.stop_content_listitem_cntTransparency);

		orderNumber = itemView.findViewById(R.id.stop_content_listitem_txtOrderNr);
		name = itemView.findViewById(R.id.stop_content_listitem_txtName);
		orderTypeImage = itemView.findViewById(R.id.stop_content_listitem_imgOrderType);
		packageProgress = itemView.findViewById(R.id.stop_content_listitem_prgPackage);
		packageSummary = itemView.findViewById(R.id.stop_content_listitem_txtPackageSummary);
		time = itemView.findViewById(R.id.stop_content_listitem_txtTime);
		statusImage = itemView.findViewById(R.id.stop_content_listitem_imgStatus);
		changeIndicator = itemView.findViewById(R.id.stop_content_listitem_imgChangeIndicator);
		selectedCheckBox = itemView.findViewById(R.id.stop_content_listitem_cbSelected);
		attributesContainer = itemView.findViewById(R.id.stop_content_listitem_cntAttributes);
		progressContainer = itemView.findViewById(R.id.stop_content_listitem_cntProgress);
		statusContainer = itemView.findViewById(R.id.stop_content_listitem_cntStatus);
		contextMenuButton = itemView.findViewById(R.id.stop_content_listitem_btnContextMenu);
		processAttributesContainer = itemView.findViewById(R.id.stop_content_listitem_cntProcessAttributes);

		weight = itemView.findViewById(R.id.stop_content_listitem_txtWeight);
		weightKg = itemView.findViewById(R.id.stop_content_listitem_txtWeightKg);
	}

	public void bind(StopItem item)
	{
		// Apply transparency for the editing state
		if (item.getCode() == 1) {
			// getCode is 1 or 2 for type 1 or 2, which use the step-count rule in
			// updateTransparency. Code 3, from type 0, uses updateTransparencyForStatus, and code
			// 0 leaves the overlay's visibility as it was.
			updateTransparency(item.getStepCount());
		}
		else if (item.getCode() == 2) {
			updateTransparency(item.getStepCount());
		}
		else if (item.getCode() == 3) {
			updateTransparencyForStatus(item.getStepCount());
		}

		// First line
		orderNumber.setText(item.getTitle());

		// Second line
		name.setText(item.getLocation().getPostalCode());

		final Resources resources = context.getResources();

		// Order type image
		String contentDescription = resources.getString(DetailResources.OrderLoadingResources.getTypeStringRes(item.getType()));

		// A new InitialsDrawable is built on every bind from one IconLabelItem holding the large
		// order icon and the order-type text, drawn in condensed sans-serif at size 18.
		InitialsDrawable drawable = InitialsDrawable.builder(context)
			.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL))
			.setTextSize(18)
			.setTextColor(ContextCompat.getColor(context, R.color.list_white))
			.addItem(
				new IconLabelItem()
					.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_order_large))
					.setPriority(R.drawable.ic_order_large)
					.setLabel(contentDescription)
			)
			.build();

		orderTypeImage.setImageDrawable(drawable);
		orderTypeImage.setContentDescription(contentDescription);

		// Weight
		weight.setVisibility(View.GONE);
		// Both weight views are hidden on every bind; nothing here makes them visible.
		weightKg.setVisibility(View.GONE);

		// The time section
		LocalDateTimeValue primaryList = item.getPrimaryList();
		LocalDateTimeValue extraList = item.getExtraList();
		LocalDateTimeValue secondaryList = item.getSecondaryList();
		LocalDateTimeValue tertiaryList = item.getTertiaryList();

		// setTwoRanges receives the current time view and the four values and returns the view to
		// keep, which is stored back in the field.
		time = TextViewFormatter.setTwoRanges(time, primaryList, extraList, secondaryList, tertiaryList);

		// Package summary and progress
		int itemCount = item.getItemCount();

		// With progress visible, 3 loaded of 10 gives the text 3/10, a bar with max 10 and
		// progress 3, and the same text as the bar's content description; otherwise the text is
		// just 10 and the bar is GONE.
		if (item.isProgressVisible()) {
			int loadedCount = item.getLoadedCount();
			String summary = loadedCount + "/" + itemCount;
			packageSummary.setText(summary);
			packageProgress.setVisibility(View.VISIBLE);
			packageProgress.setMax(itemCount);
			packageProgress.setProgress(loadedCount);
			packageProgress.setContentDescription(summary);
		}
		else {
			packageSummary.setText(String.valueOf(itemCount));
			packageProgress.setVisibility(View.GONE);
		}

		// Status image
		int imageId;

		// The count must be strictly between 0 and the total: 3 of 10 gets the partly-loaded icon,
		// while 0 of 10 or 10 of 10 use the icon for getStatusText.
		if (item.getLoadedCount() > 0 && item.getLoadedCount() < item.getItemCount()) {
			imageId = R.drawable.ic_status_partly_loaded;
		}
		else {
			imageId = DetailResources.OrderLoadingResources.getStatusIcon(item.getStatusText());
		}

		// A non-positive id hides the icon with GONE, freeing its layout space.
		if (imageId > 0) {
			statusImage.setVisibility(View.VISIBLE);
			statusImage.setContentDescription(resources.getResourceEntryName(imageId));
			statusImage.setImageDrawable(resources.getDrawable(imageId));
		}
		else {
			statusImage.setVisibility(View.GONE);
		}

		// Change indicator.
		int changeType = item.getChangeType();

		// Every positive changeType shows the same delete indicator; 0 or a negative value hides
		// it.
		if (changeType > 0) {
			changeIndicator.setVisibility(View.VISIBLE);
			changeIndicator.setContentDescription(resources.getResourceEntryName(R.drawable.ic_changeindicator_delete));
			changeIndicator.setImageDrawable(resources.getDrawable(R.drawable.ic_changeindicator_delete));
		}
		else {
			changeIndicator.setVisibility(View.GONE);
		}

		bindPhotoBadges(item);
		bindAttributes(item);

		// isActive true gives the scanned selector background, and that drawable's resource name
		// becomes the row's content description.
		if (item.isActive()) {
			itemView.setContentDescription(resources.getResourceEntryName(R.drawable.list_selector_scanned));
			itemView.setBackground(resources.getDrawable(R.drawable.list_selector_scanned));
		}
		else {
			itemView.setContentDescription(resources.getResourceEntryName(R.drawable.list_selector));
			itemView.setBackground(resources.getDrawable(R.drawable.list_selector));
		}
	}

	/**
	 * Step counts 3, 5 and 6 show the overlay and return early; 2, 4 and all others fall out of
	 * the switch and hide it.
	 */
	private void updateTransparency(int stepCount) {

		switch (stepCount) {
			case 3:
			case 5:
			case 6:
				transparencyContainer.setVisibility(View.VISIBLE);
				return;

			case 2:
			case 4:
			default:
		}

		transparencyContainer.setVisibility(View.GONE);
	}

	/**
	 * 2 and 3 show the overlay, while 5, 6 and all others hide it; e.g. a step count of 2 shows it
	 * here but hides it in updateTransparency.
	 */
	private void updateTransparencyForStatus(int stepCount) {

		switch (stepCount) {
			case 3:
			case 2:
				transparencyContainer.setVisibility(View.VISIBLE);
				return;

			case 5:
			case 6:
			default:
		}

		transparencyContainer.setVisibility(View.GONE);
	}


	/**
	 * Only the photos-available badge is added here, unlike the package row. A null summary hides
	 * the container and returns before clearing it.
	 */
	private void bindPhotoBadges(StopItem entry)
	{
		if (entry.getSummary() == null) {
			processAttributesContainer.setVisibility(View.GONE);
			return;
		}
		else {
			processAttributesContainer.setVisibility(View.VISIBLE);
		}

		// Removes badges from an earlier bind so they do not pile up.
		processAttributesContainer.removeAllViews();

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		final Resources resources = context.getResources();
		StatusFlags summary = entry.getSummary();

		// Converts 4 dp to pixels for the current density, e.g. 12 px at density 3.0, and uses it
		// as bottom padding.
		int bottomMarginAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics());

		if (summary.isActive()) {
			// Photos available
			Drawable drawable = resources.getDrawable(R.drawable.ic_status_photos_available);

			ImageView itemImage = new ImageView(context);
			itemImage.setImageDrawable(drawable);
			itemImage.setContentDescription(resources.getResourceEntryName(R.drawable.ic_status_photos_available));
			itemImage.setLayoutParams(lp);
			itemImage.setPadding(0, 0, 0, bottomMarginAsPixels);

			processAttributesContainer.addView(itemImage);
		}
	}

	/**
	 * Rebuilds the attribute views from getExtras through FreightAttributeRenderer and shows the
	 * container only if at least one child view was added.
	 */
	private void bindAttributes(StopItem entry)
	{
		attributesContainer.removeAllViews();

		FreightAttributeRenderer renderer = new FreightAttributeRenderer();
		renderer.addAttributeViews(context, attributesContainer, entry.getExtras());

		attributesContainer.setVisibility(attributesContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Selected shows the checked box in place of the order-type icon, which goes INVISIBLE and
	 * keeps its space; unselected shows the icon and hides the box.
	 */
	public void setSelected(boolean selected)
	{
		selectedCheckBox.setChecked(selected);

		if (selected) {
			selectedCheckBox.setVisibility(View.VISIBLE);
			orderTypeImage.setVisibility(View.INVISIBLE);
		}
		else {
			selectedCheckBox.setVisibility(View.GONE);
			orderTypeImage.setVisibility(View.VISIBLE);
		}
	}

	public void setContextMenuEnabled(boolean isEnabled)
	{
		if (isEnabled) {
			contextMenuButton.setEnabled(false);
		}
		else {
			contextMenuButton.setEnabled(true);
		}
	}
}

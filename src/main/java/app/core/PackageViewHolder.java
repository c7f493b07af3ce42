/*
 * Fills one package row's child views from a PackageItem. The constructor looks each view up once
 * by id from itemView. bind then sets the type icon, description, sub-status text, status icon,
 * attribute badges, overlay and background. bind always hides the checkbox and shows the type
 * icon, so setSelected has to follow bind for a selection to show.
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

public class PackageViewHolder
{
	private final Context context;
	private final View itemView;

	public final TextView description;
	public final TextView subStatus;
	public final ImageView typeImage;
	public final ImageView statusImage;
	public final CheckBox selectedCheckBox;
	public final ImageButton contextMenuButton;
	public final ViewGroup processAttributesContainer;
	public final View transparencyContainer;

	public TextView getDescription()
	{
		return description;
	}

	/**
	 * findViewById returns null for an id not in itemView's layout, and bind dereferences every
	 * field here except contextMenuButton.
	 */
	public PackageViewHolder(Context context, View itemView)
	{
		this.context = context;
		this.itemView = itemView;

		description = itemView.findViewById(R.id.order_content_listitem_txtDescription);
		subStatus = itemView.findViewById(R.id.order_content_listitem_txtSubStatus);
		typeImage = itemView.findViewById(R.id.order_content_listitem_imgType);
		statusImage = itemView.findViewById(R.id.order_content_listitem_imgStatus);
		selectedCheckBox = itemView.findViewById(R.id.order_content_listitem_chbSelected);
		contextMenuButton = itemView.findViewById(R.id.order_content_listitem_btnContextMenu);
		processAttributesContainer = itemView.findViewById(R.id.order_content_listitem_cntProcessAttributes);

		transparencyContainer = itemView.findViewById(R.id.order_content_listitem_cntTransparency);
	}

	public void bind(PackageItem entry)
	{
		final Resources resources = context.getResources();

		// Set type image
		typeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_package_small));
		// The drawable's resource entry name doubles as the content description, so renaming the
		// resource changes the text reported for accessibility.
		typeImage.setContentDescription(context.getResources().getResourceEntryName(R.drawable.ic_package_small));

		// Description.
		description.setText(entry.getLabel2());

		// Sub status
		String label = ContainerTextResources.ContainerTextLabels.getLabel(context, entry.getLimit(), entry.getDescription(), entry.getCode2());
		// Both texts come from the same limit and description; the container label, which also
		// uses the code, wins when it is non-empty.
		String compoundText = DetailResources.StatusTextResources.getStatusText(context, entry.getLimit(), entry.getDescription());

		// TextUtils.isEmpty is true for null as well, so a null label also falls back to
		// compoundText.
		if (!TextUtils.isEmpty(label)) {
			subStatus.setText(label);
		}
		else {
			subStatus.setText(compoundText);
		}

		// Status image
		int imgId = DetailResources.StatusTextResources.getStatusIcon(entry.getDescription());

		// A non-positive id means no icon; INVISIBLE rather than GONE keeps the icon's layout
		// space.
		if (imgId > 0) {
			statusImage.setVisibility(View.VISIBLE);
			statusImage.setImageDrawable(resources.getDrawable(imgId));
			statusImage.setContentDescription(resources.getResourceEntryName(imgId));
		}
		else {
			statusImage.setVisibility(View.INVISIBLE);
		}

		// Process attributes
		bindProcessAttributes(entry, processAttributesContainer);

		// Hide checkbox
		selectedCheckBox.setVisibility(View.GONE);
		// Resets the selection display on each bind, since the views can still show the state of
		// an earlier bind.
		typeImage.setVisibility(View.VISIBLE);

		// Update transparency
		switch (entry.getCount2()) {
			// A count2 of 3, 5 or 6 shows the overlay; 2, 4 and every other value hide it, e.g. 5
			// shows it and 4 hides it.
			case 3:
			case 5:
			case 6:
				transparencyContainer.setVisibility(View.VISIBLE);
				break;
			case 2:
			case 4:
			default:
				transparencyContainer.setVisibility(View.GONE);
				break;
		}

		// A selected item, per isActive, gets the scanned selector as background, and that
		// drawable's resource name becomes the row's content description.
		if (entry.isActive()) {
			itemView.setContentDescription(resources.getResourceEntryName(R.drawable.list_selector_scanned));
			itemView.setBackground(resources.getDrawable(R.drawable.list_selector_scanned));
		}
		else {
			itemView.setContentDescription(resources.getResourceEntryName(R.drawable.list_selector));
			itemView.setBackground(resources.getDrawable(R.drawable.list_selector));
		}
	}

	private void bindProcessAttributes(PackageItem entry, ViewGroup attributesContainer)
	{
		StatusFlags summary = entry.getSummary();

		// Returns before removeAllViews, so old badges stay in the hidden container until a later
		// non-null summary clears them.
		if (summary == null) {
			attributesContainer.setVisibility(View.GONE);
			return;
		}
		else {
			attributesContainer.setVisibility(View.VISIBLE);
		}

		// Clears badges from an earlier bind; without it each rebind would append another copy.
		attributesContainer.removeAllViews();

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		final Resources resources = context.getResources();

		// Converts 4 dp to pixels for the current density, e.g. 8 px at density 2.0, and applies
		// it as bottom padding.
		int bottomMarginAsPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics());

		if (summary.isActive()) {
			// Photos available
			Drawable drawable = resources.getDrawable(R.drawable.ic_status_photos_available);

			ImageView itemImage = new ImageView(context);
			itemImage.setImageDrawable(drawable);
			itemImage.setContentDescription(resources.getResourceEntryName(R.drawable.ic_status_photos_available));
			itemImage.setLayoutParams(lp);
			itemImage.setPadding(0, 0, 0, bottomMarginAsPixels);

			attributesContainer.addView(itemImage);
		}

		// Added after the photo badge, so when both flags hold, the photo badge comes first.
		if (summary.isCached()) {
			// Barcode
			Drawable drawable = resources.getDrawable(R.drawable.ic_barcode);

			ImageView itemImage = new ImageView(context);
			itemImage.setImageDrawable(drawable);
			itemImage.setContentDescription(resources.getResourceEntryName(R.drawable.ic_barcode));

			itemImage.setLayoutParams(lp);
			itemImage.setPadding(0, 0, 0, bottomMarginAsPixels);

			attributesContainer.addView(itemImage);
		}
	}

	/**
	 * Checks the box and swaps it with the type icon: selected shows the checkbox and makes the
	 * icon INVISIBLE, keeping its space, while unselected reverses that.
	 */
	public void setSelected(boolean isSelected)
	{
		selectedCheckBox.setChecked(isSelected);

		if (isSelected) {
			selectedCheckBox.setVisibility(View.VISIBLE);
			typeImage.setVisibility(View.INVISIBLE);
		}
		else {
			selectedCheckBox.setVisibility(View.GONE);
			typeImage.setVisibility(View.VISIBLE);
		}
	}

	public void setContextMenuEnabled(boolean isEnabled) {
		if (isEnabled)
			contextMenuButton.setEnabled(false);
		else
			contextMenuButton.setEnabled(true);
	}
}

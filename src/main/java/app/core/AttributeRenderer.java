/*
 * Turns a list of DisplayFeature entries into small image and text views appended to an
 * AttributeContainer. For each entry addAttributeViews asks the subclass hook getAttributeKind for
 * a kind. By that kind it resolves a drawable or string resource by name in the app's own package
 * and hands the result to addImageView or addTextView. All views created in one call share a
 * single LayoutParams instance, with a right margin of 5 and vertical centering.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public abstract class AttributeRenderer {

	public AttributeRenderer() {
		// empty constructor
	}

	public void addAttributeViews(Context context, AttributeContainer container, List<DisplayFeature> attributes) {
		// An empty list returns before any layout params are built, so the container is left
		// unchanged.
		if (attributes.size() == 0)
			return;

		AttributeContainer.LayoutParams layoutParams = new AttributeContainer.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 5, 0);
		layoutParams.setGravity(Gravity.CENTER_VERTICAL);

		String packageName = context.getPackageName();
		Resources resources = context.getResources();

		for (DisplayFeature a : attributes) {
			// Only kinds 1, 2 and 3 produce a view; any other value adds nothing for that entry.
			int kind = getAttributeKind(a);
			if (kind == 1) {
				// drawable looked up by name
				int drawableId = resources.getIdentifier(a.getIcon(), "drawable", packageName);
				// The image's content description is the resource entry name of the id that was
				// just resolved from the icon name.
				addImageView(context, container, resources.getResourceEntryName(drawableId), resources.getDrawable(drawableId), layoutParams);
			} else if (kind == 3) {
				// Kind 3 takes its string resource name from the entry's title, while kind 2 below
				// takes it from the description; both end up as plain text views.
				int labelId = resources.getIdentifier(a.getTitle(), "string", packageName);
				addTextView(context, container, resources.getString(labelId), layoutParams);
			} else if (kind == 2) {
				int labelId = resources.getIdentifier(a.getDescription(), "string", packageName);
				addTextView(context, container, resources.getString(labelId), layoutParams);
			}
		}
	}

	protected void addTextView(Context context, ViewGroup viewGroup, String value, AttributeContainer.LayoutParams layoutParams) {
		TextView textView = new TextView(context);
		textView.setText(value);
		textView.setLayoutParams(layoutParams);
		viewGroup.addView(textView);
	}

	protected void addImageView(Context context, ViewGroup viewGroup, String contentDescription, Drawable drawable, AttributeContainer.LayoutParams layoutParams) {
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable(drawable);
		imageView.setContentDescription(contentDescription);
		imageView.setLayoutParams(layoutParams);
		viewGroup.addView(imageView);
	}

	protected abstract int getAttributeKind(DisplayFeature feature);
}

/*
 * Image view that sets its image from an attribute and builds an accessibility description from
 * three parts: a text attribute, an InitialsDrawable's own description and the image resource's
 * entry name.
 */
package app.core;

import android.support.v4.content.ContextCompat;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Implementation of {@link android.widget.ImageView} with description for a11y
 */
public class DescribedImageView extends android.support.v7.widget.AppCompatImageView {

	private int imageResId;
	private String imageDescription;

	public DescribedImageView(final Context context) {
		super(context);
		// Null attributes leave both styled values at their defaults, 0 and null.
		loadAttributes(null, 0, 0);
	}

	public DescribedImageView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(attrs, 0, 0);
	}

	public DescribedImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		loadAttributes(attrs, defStyle, 0);
	}

	private void loadAttributes(final AttributeSet attrs, final int defStyle, final int defStyleRes) {
		final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RioImageView, defStyle, defStyleRes);
		imageResId = array.getResourceId(R.styleable.RioImageView_imageResource, 0);
		imageDescription = array.getString(R.styleable.RioImageView_imageDescription);
		setImageResource(imageResId);
		array.recycle();
	}

	@Override
	public void setImageResource(int resId) {
		imageResId = resId;
		// A zero id is recorded but keeps the current drawable.
		if (imageResId > 0) {
			setImageDrawable(ContextCompat.getDrawable(getContext(), imageResId));
		}
	}

	public void setImageDescription(String imageDescription) {
		this.imageDescription = imageDescription;
	}

	@Override
	public CharSequence getContentDescription() {
		// Description "Avatar" with resource ic_user gives "text=Avatar;imgId=ic_user;". When none
		// of the three parts applies, the platform description is returned.
		String contentDesc = "";

		if (!TextUtils.isEmpty(imageDescription)) {
			contentDesc += "text=" + imageDescription + ";";
		}

		if (getDrawable() instanceof InitialsDrawable) {
			contentDesc += ((InitialsDrawable) getDrawable()).describeImage();
		}

		if (imageResId > 0) {
			// The entry name is the resource's name without its package or type.
			String resourceIdentifier = getResources().getResourceEntryName(imageResId);
			contentDesc += "imgId=" + resourceIdentifier + ";";
		}

		if (StringUtils.isEmpty(contentDesc)) {
			return super.getContentDescription();
		}

		return contentDesc;
	}
}

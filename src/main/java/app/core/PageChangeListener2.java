/*
 * Pager listener that records each selected page in the activity and updates the dialog header
 * from the selected NavigationItem; it ignores scroll callbacks.
 */
package app.core;

import android.support.v4.view.ViewPager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class PageChangeListener2 implements ViewPager.OnPageChangeListener {

    final ItemsDialogActivity activity;

    final TextView headerText;

    final ImageView headerImage;

    PageChangeListener2(
            ItemsDialogActivity activity,
            TextView txtHeader,
            ImageView imgHeader) {
        this.activity = activity;
        this.headerText = txtHeader;
        this.headerImage = imgHeader;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored first, so ItemsDialogActivity.showItems can re-apply the header for this page
        // after the items change.
        activity.currentPage = position;
        NavigationItem item =
                activity.adapter.getNavigationItem(position);

        headerText.setVisibility(View.VISIBLE);
        headerText.setText(item.getIdentifier());

        // With a target, the header image shows the target's icon and uses its label as the
        // content description. Without one the image is GONE, so an icon left over from an earlier
        // page does not remain.
        if (item.getTarget() != null) {
            headerImage.setImageDrawable(item.getTarget().getIcon());
            headerImage.setContentDescription(item.getTarget().getLabel());
            headerImage.setVisibility(View.VISIBLE);
        } else {
            headerImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

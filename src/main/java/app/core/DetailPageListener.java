/*
 * Page listener that stores the selected position on the activity and copies that page's
 * identifier and target icon into the dialog header. Scroll callbacks do nothing.
 */
package app.core;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DetailPageListener implements ViewPager.OnPageChangeListener {
    final DetailDialogActivity activity;
    final TextView header;
    final ImageView image;

    DetailPageListener(DetailDialogActivity activity, TextView header, ImageView image) {

        this.activity = activity;
        this.header = header;
        this.image = image;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Shows the title and image of the newly selected page in the header.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        // The item is read from the activity's adapter, so the adapter must hold an item at this
        // position when a selection is reported.
        NavigationItem item = activity.pager.getNavigationItem(position);
        header.setVisibility(View.VISIBLE);
        header.setText(item.getIdentifier());
        // Without a target the image is hidden, so the previous page's icon is not left showing.
        if (item.getTarget() != null) {
            image.setImageDrawable(item.getTarget().getIcon());
            image.setContentDescription(item.getTarget().getLabel());
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

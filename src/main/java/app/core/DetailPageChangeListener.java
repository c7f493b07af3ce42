/*
 * Keeps the stop detail dialog's header in step with the pager. On each page selection it records
 * the index in the activity and shows that page's identifier and, when present, its target icon.
 * Scroll callbacks are ignored.
 */
package app.core;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final StopDetailActivity2 activity;
    final TextView headerText;
    final ImageView headerImage;

    DetailPageChangeListener(StopDetailActivity2 activity, TextView headerText, ImageView headerImage) {
        this.activity = activity;
        this.headerText = headerText;
        this.headerImage = headerImage;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored so showStopDetails can replay the same page after the adapter
        // receives new items.
        activity.selectedPage = position;
        NavigationItem data = activity.adapter.getNavigationItem(position);
        headerText.setVisibility(View.VISIBLE);
        headerText.setText(data.getIdentifier());

        //change target
        if (data.getTarget() != null) {
            // The icon and its accessibility label come from the page's target. A page without a
            // target hides the image, so the previous page's icon does not stay on screen.
            headerImage.setImageDrawable(data.getTarget().getIcon());
            headerImage.setContentDescription(data.getTarget().getLabel());
            headerImage.setVisibility(View.VISIBLE);
        } else {
            headerImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}

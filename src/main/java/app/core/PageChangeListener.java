/*
 * Pager listener that records the selected page on the owning activity and shows that page's
 * navigation subtitle in the title view. Scroll callbacks are ignored.
 */
package app.core;

import android.support.v4.view.ViewPager;

import android.view.View;
import android.widget.TextView;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final TrainingSelectionActivity owner;
    final TextView titleView;

    PageChangeListener(TrainingSelectionActivity owner, TextView titleView)
    {
        this.owner = owner;
        this.titleView = titleView;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(int position)
    {
        owner.currentPage = position;
        // The title is made visible on every selection, whatever its earlier state.
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(owner.pagerAdapter.getNavigationItem(position).getSubtitle());
    }

    @Override
    public void onPageScrollStateChanged(int state) { }
}

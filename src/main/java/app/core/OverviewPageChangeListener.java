/*
 * Connects pager events to the overview. Each page selection recomputes progress, and when a drag
 * begins, the presenter saves the section being left.
 */
package app.core;

import android.support.v4.view.ViewPager;

class OverviewPageChangeListener implements ViewPager.OnPageChangeListener {

    final InspectionOverviewFragment overview;

    OverviewPageChangeListener(InspectionOverviewFragment overview) {
        this.overview = overview;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        overview.updateProgress();
    }

    /**
     * State 1 is ViewPager.SCROLL_STATE_DRAGGING; the settling and idle states do nothing here.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // 1: the user started dragging
        if (state == 1) {
            ((InspectionPagePresenter) overview.presenter).onPageDragStart();
        }
    }
}

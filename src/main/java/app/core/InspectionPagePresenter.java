/*
 * Presenter contract for the inspection pager: editing, navigation, dragging, filtering and
 * attaching the page view.
 */
package app.core;

public interface InspectionPagePresenter extends ScanPresenter2 {
    void onEditStart();

    boolean onBackPressed();

    void onNextClicked();

    void onPageDragStart();

    void onFilterClick();

    void attachView(InspectionPageView view);
}

/*
 * Page view that supplies the inspection model and receives show and hide calls.
 */
package app.core;

public interface InspectionPageView extends ChecklistScreenArgs {
	void onPageShow();

	ChecklistTaskList getPageModel();

	void onPageHide();
}

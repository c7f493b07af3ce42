/*
 * Builds one InspectionPageFragment for each visible section in the pager. Sections come from the
 * host's TaskAdapter, and the page count is its filtered item count, or 0 before sections are set.
 * Each fragment gets the shared edit listener and the inspection when it is created.
 */
package app.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import android.view.ViewGroup;

public class InspectionPagerAdapter extends FragmentStatePagerAdapter {

    private TaskAdapter sections;
    private ChecklistTaskList inspection;
    private MarkEditCallback pageListener = null;

    public InspectionPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPageListener(MarkEditCallback listener) {
        this.pageListener = listener;
    }

    public TaskAdapter getSections() {
        return sections;
    }

    public InspectionPagerAdapter setSections(TaskAdapter sections) {
        this.sections = sections;
        notifyDataSetChanged();
        return this;
    }

    public ChecklistTaskList getInspection() {
        return inspection;
    }

    public void setInspection(ChecklistTaskList inspection) {
        this.inspection = inspection;
        notifyDataSetChanged();
    }

    public ChecklistTask getSection(int position) {
        // Without a section adapter, this falls back to the inspection's task list, which must
        // then be set.
        if (sections != null) {
            return (ChecklistTask) sections.create(position);
        }

        return inspection.getTaskAt(position);
    }

    public InspectionPageFragment createPage(ViewGroup container, int position) {
        Object obj = instantiateItem(container, position);
        if (obj instanceof InspectionPageFragment) {
            return (InspectionPageFragment) obj;
        }
        return null;
    }

    // -2 makes every page be recreated when the data changes
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public Fragment getItem(int i) {
        return createFragment(getSection(i));
    }

    @Override
    public int getCount() {
        if (sections != null) {
            return sections.refreshFilteredItems();
        }
        return 0;
    }

    private Fragment createFragment(ChecklistTask task) {
        // The listener is set before bindInspection, so it is in place before any item views are
        // built.
        return new InspectionPageFragment().setImageEditListener(pageListener).bindInspection(inspection, task);
    }
}

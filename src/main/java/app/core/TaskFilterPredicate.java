/*
 * Filters checklist items by the mode ids that FilterOptions2 uses. Mode 2 keeps only the tasks
 * whose isRequired returns false.
 */
package app.core;

public class TaskFilterPredicate extends ItemFilter2 {
    // 1: all tasks, 2: mandatory filter (see FilterOptions2)
    private int filterMode = 1;

    public TaskFilterPredicate(int filterMode) {
        this.filterMode = filterMode;
    }

    /**
     * Any mode other than 2 keeps every task.
     */
    public boolean matchesFilter(ChecklistTask task) {
        boolean result = true;

        if(filterMode == 2)
        {
            result = result && !task.isRequired();
        }

        return result;
    }

    @Override
    public boolean accept(Object o) {
        // The item is cast, so only ChecklistTask items may be passed.
        return matchesFilter((ChecklistTask) o);
    }
}

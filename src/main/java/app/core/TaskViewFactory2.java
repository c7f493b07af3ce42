/*
 * Creates task view holders and picks a view type per item; ChecklistTask.accept calls
 * getTaskViewType.
 */
package app.core;

import android.view.ViewGroup;

public interface TaskViewFactory2 extends ViewTypeProvider {
    TaskViewHolder createViewHolder(ViewGroup parent, int viewType, ViewHolderParent eventHandler);
    int getTaskViewType(ChecklistTask task);
}

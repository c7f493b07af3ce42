/*
 * RxJava map step that wraps each ItemInfo3 in an ActionBuilder whose callback is the given
 * TourTasksFragment, so submitTasks emits ready-made row actions.
 */
package app.core;

import rx.functions.Func1;

class TaskItemMapper2 implements Func1 {

    final TourTasksFragment fragment;

    TaskItemMapper2(TourTasksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object obj) {
        return this.toItem((ItemInfo3)obj);
    }

    public ActionBuilder toItem(ItemInfo3 input) {
        return (new ActionBuilder()).setInfo(input).setCallback(this.fragment);
    }
}

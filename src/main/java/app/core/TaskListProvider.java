/*
 * Item source that replays a fixed list of tasks: loadItems emits each task in order and then
 * completes.
 */
package app.core;

import java.util.List;


public class TaskListProvider implements PackageItemsSource
{
    private final List<HintTask> tasks;

    public TaskListProvider(List<HintTask> tasks)
    {
        this.tasks = tasks;
    }

    @Override
    public Observable<HintTask> loadItems()
    {
        return Observable.from(tasks);
    }
}

/*
 * Task activity whose presenter is built from the launch extras: a PackageItemsLoader for the
 * first id in "ids" with the "taskId" and "itemType" values, plus task and scheduler providers.
 */
package app.core;

import android.os.Bundle;

public class TaskLaunchActivity extends TaskActivity
{
    @Override
    protected ProcessingController createPresenter(Bundle savedState)
    {
        return applyEnterTransition(savedState);
    }

    protected ProcessingController applyEnterTransition(Bundle savedState)
    {
        // The ids array must hold at least one element; only ids[0] is used.
        long[] ids = getIntent().getExtras().getLongArray("ids");
        int itemType = getIntent().getExtras().getInt("itemType");
        int taskId = getIntent().getExtras().getInt("taskId");

        PackageItemsLoader loader = new PackageItemsLoader(this, taskId, itemType, ids[0]);
        GlobalTaskProvider resources = new GlobalTaskProvider();
        DefaultTaskProvider schedulerProvider = new DefaultTaskProvider();
        return new TaskActivityPresenter(this, loader, resources, schedulerProvider);
    }
}

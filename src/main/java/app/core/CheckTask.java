/*
 * Runs the update path for PageService.countAsync(List). It submits ApplyUpdatesTask through the
 * owner's db, posts a sticky RetryPolicy whatever status came back, and returns that status.
 */
package app.core;

import de.greenrobot.event.EventBus;
import java.util.List;
import java.util.concurrent.Callable;

class CheckTask implements Callable {

    final PageService owner;
    final List ids;

    CheckTask(PageService owner, List ids) {
        this.owner = owner;
        this.ids = ids;
    }

    @Override
    public Object call() {
        return checkAll();
    }

    public Integer checkAll() {
        Integer state = this.owner.db.submit(new ApplyUpdatesTask(this));
        EventBus.getDefault().postSticky(new RetryPolicy());
        return state;
    }
}

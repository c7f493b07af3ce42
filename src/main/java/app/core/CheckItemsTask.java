/*
 * Runs PageService.checkStatus on each id in order and returns the first result other than 1, or 1
 * when every id passes or the list is empty; it writes nothing.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class CheckItemsTask implements Callable {

    final CountTask owner;

    CheckItemsTask(CountTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call() {
        return checkItems();
    }

    public Integer checkItems() {
        int state = 1;
        for (Long id : (List<Long>) this.owner.ids) {
            if ((state = this.owner.owner.checkStatus(id)) != 1) {
                return state;
            }
        }
        return state;
    }
}

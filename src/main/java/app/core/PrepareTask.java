/*
 * Loads each id's reservation from the chain table and asks the loader for a handler. When one
 * exists, it subscribes an EquipmentConsumer to the equipment observed for the reservation's
 * creation time.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class PrepareTask implements Callable<Void> {
    final LoadAllTask owner;

    PrepareTask(LoadAllTask owner) {
        this.owner = owner;
    }

    @Override
    public Void call() {
        owner.loader.log.debug("Preparing loading equipment...");
        for (Long id : (List<Long>) owner.ids) {
            final Reservation item = owner.loader.tx.getOrderStatusById(id);
            final AbstractPackageProcessor handler = owner.loader.createHandler(item);
            // A null handler, given for an unmatched priority, skips this id.
            if (handler != null) {
                owner.loader.repo.observeEquipment(item.getCreatedAt()).subscribe(new EquipmentConsumer(this, item, handler));
            }
        }
        owner.loader.log.debug("Loading equipment prepared.");
        return null;
    }
}

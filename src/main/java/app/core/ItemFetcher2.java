/*
 * Maps an id to the order status reservation read from the repository's chain table.
 */
package app.core;

import app.core.Func1;

class ItemFetcher2 implements Func1<Long, Reservation> {
    final RecordRepository repo;

    ItemFetcher2(RecordRepository repo) {
        this.repo = repo;
    }

    @Override
    public Reservation call(Long id) {
        return repo.tx.getOrderStatusById(id);
    }
}

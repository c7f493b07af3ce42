/*
 * Runnable that writes each element of the raw list to the target's positionDao with
 * insertOrReplace, in list order.
 */
package app.core;

import java.util.List;

class ListDispatcher implements Runnable {

    final LocationExporter target;
    final List items;

    ListDispatcher(LocationExporter target, List items) {
        this.target = target;
        this.items = items;
    }

    @Override
    public void run() {
        // An element that is not a Reading throws ClassCastException here, after the earlier
        // elements have already been written.
        for (Reading reading : (List<Reading>) items) {
            target.positionDao.insertOrReplace(reading);
        }
    }
}

/*
 * Deletes every row from the inspection, task and checklist tables, in that order.
 * VehicleCheckDataSource.clearAll runs it in one session transaction, so the three deletes commit
 * together.
 */
package app.core;

class ClearAllTask implements Runnable {
    final VehicleCheckDataSource owner;

    ClearAllTask(VehicleCheckDataSource repository){
        this.owner = repository;
    }

    @Override
    public void run() {
        DaoManager.INSTANCE
            .getDaoSession()
            .getChecklistInspectionDao().deleteAll();

        DaoManager.INSTANCE
            .getDaoSession()
            .getChecklistTaskDao().deleteAll();

        DaoManager.INSTANCE
                .getDaoSession()
                .getChecklistDao().deleteAll();
    }
}

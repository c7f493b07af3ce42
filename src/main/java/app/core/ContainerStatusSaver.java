/*
 * Action1 subscriber for CascadeDeleter's container-status query. It casts each emitted object to
 * ContainerStatus and writes it with the owner's containerStatusDao.insertOrReplace.
 */
package app.core;

class ContainerStatusSaver implements Action1 {
    final CascadeDeleter owner;

    ContainerStatusSaver(CascadeDeleter cascadeDeleter) {
        this.owner = cascadeDeleter;
    }

    @Override
    public void call(Object obj) {
        saveContainerStatus((ContainerStatus) obj);
    }

    public void saveContainerStatus(ContainerStatus record) {
        owner.containerStatusDao.insertOrReplace(record);
    }
}

/*
 * Runnable that deletes one container by id through CascadeDeleter; ContainerRepository runs it
 * inside a session transaction.
 */
package app.core;

class DeleteContainerTask implements Runnable {
    final ContainerRepository repository;
    final long containerId;

    DeleteContainerTask(ContainerRepository repo, long containerId) {
        repository = repo;
        this.containerId = containerId;
    }

    @Override
    public void run() {
        new CascadeDeleter().deleteContainer(containerId);
    }
}

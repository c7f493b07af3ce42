/*
 * Runnable that deletes the package with the stored id, together with the rows a CascadeDeleter
 * removes with it, when run.
 */
package app.core;

class PhotoCleanupTask implements Runnable {

    final PackageRepository owner;

    final long orderId;

    PhotoCleanupTask(PackageRepository owner, long templateId) {
        this.owner = owner;
        orderId = templateId;
    }

    @Override
    public void run() {
        CascadeDeleter deleter = new CascadeDeleter();
        deleter.deletePackage(orderId);
    }
}

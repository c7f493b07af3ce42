package app.core;

/**
 * Runs when the training screen's permission request ends: drops the cached request, so that the
 * next toggle asks anew.
 */
class PermissionFunction implements Action0 {
    final TrainingSelectionRootFragment owner;

    PermissionFunction(TrainingSelectionRootFragment owner) {
        this.owner = owner;
    }

    @Override
    public void call() {
        new CachedRequest<>("REQUEST_PERMISSIONS").evict();
    }
}

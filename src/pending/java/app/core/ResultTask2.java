/*
 * Callable that runs a PackageStatusTask inside a transaction on the owner's session and returns
 * the resulting PackageStatus.
 */
package app.core;

import java.util.concurrent.Callable;

class ResultTask2 implements Callable<PackageStatus>{
    final PackageStatusManager owner;
    ResultTask2(PackageStatusManager owner) {
        this.owner = owner;
    }

    @Override public PackageStatus call() {
        return loadResult();
    }
    public PackageStatus loadResult() {
        return owner.session.callInTransaction(new PackageStatusTask(this));
    }
}

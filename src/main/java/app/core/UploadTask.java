/*
 * Callable behind ConfigServiceImpl.uploadItem: when called it stores the auth response's
 * permissions through the parent's settings store and returns null, since the Observable carries
 * no value.
 */
package app.core;

import java.util.concurrent.Callable;

class UploadTask implements Callable {
    final ConfigServiceImpl parent;

    final AuthResponse item;

    UploadTask(ConfigServiceImpl configServiceImpl, AuthResponse authResponse) {
        parent = configServiceImpl;
        item = authResponse;
    }

    @Override
    public Object call() {
        return performUpload();
    }

    public Void performUpload() {
        parent.store.storePermissions(item);
        return null;
    }
}

/*
 * Builds the cleanup task as a Single: a synchronous single holding the value 1 is mapped through
 * a PermissionCheckMapper that receives this factory.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core.Single;
import app.core.SingleOnSubscribeMap;
import app.core.ScalarSynchronousSingle;

public class CleanupTaskFactory {
    static final Logger LOG;

    public CleanupTaskFactory() {
        super();
    }

    /**
     * Each call builds a new chain, and the value fed to the mapper is always the constant 1.
     */
    public Single<Void> createCleanupTask() {
        Integer result = 1;
        ScalarSynchronousSingle wrapper = new ScalarSynchronousSingle<>(result);
        PermissionCheckMapper operation = new PermissionCheckMapper(this);
        SingleOnSubscribeMap task = new SingleOnSubscribeMap(wrapper, operation);
        return Single.create(task);
    }

    static {
        LOG = LoggerFactory.getLogger(CleanupTaskFactory.class);
    }
}

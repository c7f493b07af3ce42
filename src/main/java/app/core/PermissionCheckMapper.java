/*
 * Runs the permission check of each VoidTaskSupplier plugin in the order the registry returns
 * them. It blocks on the calling thread for each non-null task until the task finishes; the
 * integer argument is ignored and the result is always null.
 */
package app.core;

@SuppressWarnings("unchecked")
class PermissionCheckMapper implements Func1<Integer, Void> {
    final CleanupTaskFactory factory;

    PermissionCheckMapper(CleanupTaskFactory factory) {
        this.factory = factory;
    }

    @Override
    public Void call(final Integer arg) {
        CleanupTaskFactory.LOG.info("Start checking permissions...");

        for (VoidTaskSupplier plugin : PluginRegistry.INSTANCE.getInstances(VoidTaskSupplier.class)) {
            CleanupTaskFactory.LOG.debug("Call onCheckPermissions() on plugin <{}>.", plugin.getClass().getName());
            final Single<Void> task = plugin.createTask();
            if (task != null) {
                // An error from a task is thrown out of value(), so the remaining plugins are not
                // called.
                new BlockingSingle<Void>(task).value();
            }
        }
        return null;
    }
}

/*
 * Callable that runs an ItemDetailsTask through the loader's api submit and returns its stop
 * details.
 */
package app.core;

import java.util.concurrent.Callable;

class RpcCallTask implements Callable {
    final DetailsLoaderImpl rpc;
    final long id;
    final Object[] args;
    RpcCallTask(DetailsLoaderImpl rpc, long id, Object[] args) {
        this.rpc = rpc;
        this.id = id;
        this.args = args;
    }
    @Override
    public Object call() {
        return invoke();
    }
    public StopDetails invoke() {
        // Passing itself lets the inner task read the loader, the id and the args from these
        // fields.
        return rpc.api.submit(new ItemDetailsTask(this));
    }
}

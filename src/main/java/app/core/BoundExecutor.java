/*
 * Wraps the executor obtained from a bound service so callers can send ScannerMessage requests,
 * and unbinds the service connection when the wrapper is finalized.
 */
package app.core;

import android.content.Context;
import android.os.RemoteException;

public final class BoundExecutor {
	private Context context;
	private ServiceConnector connection;
	private IExecutor executor;


	BoundExecutor(Context parent, ServiceConnector conn, IExecutor exec) {
		this.context = parent;
		this.connection = conn;
		this.executor = exec;
	}

	@Override
	protected final void finalize()
	throws Throwable {
		super.finalize();
		// The connection is cleared after unbinding, so a second finalize pass cannot unbind it
		// again.
		if(this.connection != null) {
			this.context.unbindService(this.connection);
			this.connection = null;
		}
	}


	/**
	 * Forwards the request unchanged and turns a RemoteException into an unchecked
	 * RuntimeException, so callers need no throws clause.
	 */
	public final ScannerMessage execute(ScannerMessage request) {
		try {
			return this.executor.execute(request);
		} catch (RemoteException e) {
			throw new RuntimeException("Failed to execute request", e);
		}
	}


	public interface Callback {
		void onReady(BoundExecutor executor);
	}
}

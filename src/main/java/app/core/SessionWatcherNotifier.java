package app.core;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper class for notifying watchers about session state changes.
 */
public class SessionWatcherNotifier {
	
	/**
	 * Logging facility
	 */
	private static final Logger log = LoggerFactory.getLogger(SessionWatcherNotifier.class.getSimpleName());
	
	/**
	 * Creates a deferred observable which notifies the watchers with state zero.
	 * @return an observable for subscribing to the notification
	 */
	public static Single<Void> notifyStateZeroAsync() {
		
		// Nothing is notified here; notification happens in the task's emitter.
		final ZeroStateTask task = new ZeroStateTask();

		return Single.create(
				new SingleDefer(task));
	}
	
	/**
	 * Creates a deferred observable which notifies the watchers with state one.
	 * @return an observable for subscribing to the notification
	 */
	public static Single<Void> notifyStateOneAsync() {
		
		final OneStateTask task = new OneStateTask();
		
		return Single.create(
				new SingleDefer(task));
	}
	
	/**
	 * All watchers get notified
	 * @param state the state
	 * @param unverified the unverified
	 */
	static void notifyWatchers(int state, boolean unverified) {
		
		log.info("Session state changed {}, notify watcher...", state);
		
		// Listeners run in turn on the calling thread; an exception from one stops the remaining
		// ones.
		for (Iterator<?> iterator = PluginRegistry.INSTANCE.getInstances(StatusListener.class).iterator(); iterator.hasNext();) {
			StatusListener l = (StatusListener) iterator.next();
			l.onStatusChanged(state, unverified);
		}
	}
}

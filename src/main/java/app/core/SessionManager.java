package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles session.
 * 
 * Users of this library must set the storage implementation before any modifying operations.
 */
public enum SessionManager {
	
	/** Singleton instance */
	Instance;
	
	/* Logging interface */
	private static final Logger log = LoggerFactory.getLogger(SessionManager.class);
	
	/* Session object */
	private UserProfile session;
	
	/* Storage */
	private ProfileHolder storage;
	
	/* Guard for operations */
	// login, logout, invalidate and clearSession synchronize on it, not on this: they wait for the
	// guard, and its holder needs this to commit.
	private ThreadOwnedLock guard = new ThreadOwnedLock();

	/**
	 * Sets the storage for session. 
	 * The current session is dropped and loaded again from the new storage.
	 * @param storage the storage to use
	 */
	public final void setStorage(ProfileHolder storage) {
		// Dropping the cached session makes the next access reload it from the new storage; until
		// then, modifying calls throw IllegalStateException.
		synchronized(this) {
			this.storage = storage;
			this.session = null;
		}
	}
	
	/**
	 * Gets session, locked for exclusive access. 
	 * Users must take care about unlock this session.
	 * @return a locked session object.
	 */
	public final UserProfile getSession() {
		// The guard stays held after this returns; the caller must call commit() on the same
		// thread to release it.
		guard.lock();
		return ensureSession();
	}
	
	/**
	 * Gets a copy of session
	 * @return a copy of session profile
	 */
	public final UserProfile getSessionSnapshot() {
		// Does not take the guard, so it can run while another thread holds the session; the copy
		// is made under the monitor.
		synchronized(this) {
			return ensureSession().copy();
		}
	}
	
	/**
	 * Ensures user session
	 */
	private UserProfile ensureSession() {
		synchronized(this) {
			// Loaded lazily; if storage has no profile, an inactive one is created and stored as
			// the current profile.
			if (session == null) {
				// Creating session if not set.
				session = storage.getProfile();
				if (session == null) {
					// Try to create a new profile.
					log.info("Session not set, prepare new session.");
					session = new UserProfile();
					session.setActive(false);
					storage.setCurrentProfile(session);
				}
			}
			return session;
		}
	}
	
	/**
	 * Logs in. 
	 * @param nickname The nickname of user
	 */
	public final void login(String nickname) {
		synchronized(guard) {
			// Requires the session to be loaded already by getSession() or getSessionSnapshot();
			// otherwise this throws before the guard is taken.
			checkActive();
			
			// Takes the guard that commit() below releases.
			UserProfile session = getSession();
			session.setActive(true);
			session.setNickname(nickname);
			session.setShippingAddress(CadisTime.INSTANCE.now().toDateTime());
			commit();
		}
	}
	
	/**
	 * Logs out. 
	 * Removes nickname and age, removes the token and makes session inactive.
	 */
	public final void logout() {
		synchronized(guard) {
			checkActive();
			UserProfile session = getSession();
			session.setActive(false);
	
			// logout specific
			session.setSettings(CadisTime.INSTANCE.now().toDateTime());
			session.setNickname(null);
			session.setAge(null);
			// The token is kept in SessionStore, not in the profile, so it is cleared separately.
			SessionStore.INSTANCE.setToken(null);
			commit();
		}
	}
	
	/**
	 * Invalidates session and removes token.
	 */
	public final void invalidate() {
		synchronized(guard) {
			checkActive();
			
			// update data
			UserProfile session = getSession();
			session.setActive(false);
			session.setSettings(CadisTime.INSTANCE.now().toDateTime());
			session.setOptedIn(true);
			
			// invalidates token
			SessionStore.INSTANCE.setToken(null);
			commit();
		}
	}
	
	/**
	 * Clears the session data and flags it as opted in.
	 * @see #clearSession(boolean)
	 * @see #clear()
	 */
	public final void resetSession() {
		clearSession(true);
	}

	/**
	 * Clears the session data and sets the opt-in flag.
	 * @param optedIn to be flagged at session
	 * @see #clear()
	 * @see #resetSession()
	 */
	public final void clearSession(boolean optedIn) {
		synchronized(guard) {
			checkActive();
			UserProfile session = getSession();
			session.setActive(false);
			
			// reset data
			session.setPhone(null);
			session.setZipCode((String) null);
			session.setNickname(null);
			session.setWebSite(null);
			session.setCountry((String) null);
			session.setPaymentMethod((DateTime) null);
			session.setSettings((DateTime) null);
			session.setOptedIn(optedIn);
			session.setAge((Integer) null);
			commit();
		}
	}

	/**
	 * Clears the session data and flags it as not opted in.
	 * @see #resetSession()
	 */
	public final void clear() {
		clearSession(false);
	}
	
	/**
	 * Commits any changes and unlocks session. Throws IllegalStateException if there is no session.
	 * This method MUST be called ONLY after exercising a public method which locks the session. (getSession())
	 */
	public final void commit() {
		synchronized(this) {
			// Fails unless this thread took the guard through getSession().
			guard.assertHeldByCurrentThread();
			try  {
				checkActive();
				// The unlock is in finally, so a failing setProfile still releases the guard.
				storage.setProfile(session);	
			} finally {
				guard.unlock();
			}
		}
	}
	
	/**
	 * Checks that a session exists before changing it.
	 */
	private void checkActive() {
		// Checks only that a session is loaded, not its active flag.
		if (session == null) {
			throw new IllegalStateException("No active session found.");
		}
	}
	
	/**
	 * The tour telegram's name for a read-only look at the session: a copy, taken without the
	 * guard (see getSessionSnapshot), so nothing needs to be committed afterwards.
	 */
	public final UserProfile getCurrent() {
		return getSessionSnapshot();
	}
}

package app.core;

/**
 * Clears the database, the session and the send and stop directories.
 */
class LoginSyncTask implements Runnable {
	
	final SettingsPresenter presenter;
	
	LoginSyncTask(SettingsPresenter presenter) {
		
		
		this.presenter = presenter;
	}
	
	@Override
	public void run() {
		// Database, then session, then both directories; an exception in any step skips the rest.
		DaoManager.INSTANCE.clearAll(true);
		presenter.clearSession();
		FileUtils.deleteRecursively(StorageDirectories.getSendDirectory());
		FileUtils.deleteRecursively(StorageDirectories.getStopDirectory());
	}
}

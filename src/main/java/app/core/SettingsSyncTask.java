package app.core;

/**
 * Clears the database and the send and stop directories.
 */
class SettingsSyncTask implements Runnable {
	
	final SettingsPresenter presenter;
	
	SettingsSyncTask(SettingsPresenter presenter) {
		
		
		this.presenter = presenter;
	}
	
	@Override
	public void run() {
		// Same as LoginSyncTask minus clearSession, so the stored session is kept.
		DaoManager.INSTANCE.clearAll(true);
		FileUtils.deleteRecursively(StorageDirectories.getSendDirectory());
		FileUtils.deleteRecursively(StorageDirectories.getStopDirectory());
	}
}

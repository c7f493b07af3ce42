/*
 * Serves the settings API from two stores: the current user's profile, held by the SessionManager
 * singleton, and tables in the DaoManager session. Methods that write fetch the live session,
 * change one or more fields and then commit; methods that read use a snapshot. The route is kept
 * as a single row. syncSettings and syncLogin run their clearing tasks inside one database
 * transaction, and LoginSyncTask also calls back into clearSession on this presenter.
 */
package app.core;

import java.util.List;
import java.util.Map;

public class SettingsPresenter implements DataStore2.SettingsApi {


	@Override
	public Listing loadSettings() {
		return toSettingsRecord();
	}

	@Override
	public void setAge(int age) {

		// Changes made through getSession are persisted only by the commit that follows.
		SessionManager.Instance.getSession().setAge(Integer.valueOf(age));
		SessionManager.Instance.commit();

	}

	@Override
	public boolean isOptedIn() {

		return SessionManager.Instance.getSessionSnapshot().isOptedIn();
	}

	@Override
	public void setOptedIn(boolean value) {
		SessionManager.Instance.getSession().setOptedIn(value);
		SessionManager.Instance.commit();

	}

	@Override
	public RouteLeg getRoute() {

		// This is null when the table is empty or loadAll gives null; only the first row is used.
		List<Metrics> routes = DaoManager.INSTANCE.getDaoSession().getGlobalProcessingDataDao().loadAll();
		RouteLeg retVal = null;
		if (routes != null && routes.size() > 0) {
			retVal = EntityMapper.toRouteLeg(routes.get(0));
		}

		return retVal;
	}

	@Override
	public RouteLeg saveRoute(RouteLeg vehicle) {
		// The session is one row (getRoute reads the first): it is saved over the stored one.
		DaoManager.INSTANCE.getDaoSession().getGlobalProcessingDataDao().deleteAll();
		long routeId = DaoManager.INSTANCE.getDaoSession().getGlobalProcessingDataDao()
				.insert(EntityMapper.toMetrics(vehicle));
		// setTripId returns the leg, so the same object comes back carrying the new row id.
		return vehicle.setTripId(Long.valueOf(routeId));
	}

	@Override
	public void saveConnectivity(Map<MediumType, String> contacts, String displayName) {
		UserProfile userProfile = SessionManager.Instance.getSession();
		// Each contact is looked up by its medium, so a medium missing from the map leaves that
		// field null.
		userProfile.setPhone(contacts.get(MediumType.WLAN));
		userProfile.setEmail(contacts.get(MediumType.GSM));
		userProfile.setAddress(contacts.get(MediumType.ANY));
		userProfile.setDisplayName(displayName);
		SessionManager.Instance.commit();
	}

	@Override
	public void syncSettings() {

		DaoManager.INSTANCE.getDaoSession().runInTx(new SettingsSyncTask(this));
	}

	@Override
	public void syncLogin() {
		DaoManager.INSTANCE.getDaoSession().runInTx(new LoginSyncTask(this));
	}

	@Override
	public void storePermissions(AuthResponse result) {
		// An empty list leaves the stored entries as they were; result and its permissions must be
		// non-null.
		if (!result.getPermissions().isEmpty()) {
			SessionStore.INSTANCE.setEntries(result.getPermissions());
		}

	}

	@Override
	public String getUsername() {
		return DataCapturePrefs.getUsername();
	}

	/**
	 * Returns null when there is no session snapshot, and loadSettings passes that null on
	 * unchanged. Otherwise each profile field is copied into one chained Listing.
	 */
	Listing toSettingsRecord() {
		UserProfile session = SessionManager.Instance.getSessionSnapshot();
		Listing setting = null;
		if (session != null) {

			setting = new Listing().setActive(session.isActive()).setSponsored(session.isOptedIn())
					.setOrigin(session.getShippingAddress()).setTooltip(session.getZipCode())
					.setAlternate(session.getSettings()).setFooter(session.getCountry()).setIconUrl(session.getAvatarUrl())
					.setImageUrl(session.getCity()).setPrice(session.getLatitude()).setDiscount(session.getLongitude())
					.setDestination(session.getPaymentMethod()).setCategory(session.getDisplayName())
					.setNotes(session.getNickname()).setLabel(session.getPhone()).setDescription(session.getEmail())
					.setCode(session.getAddress()).setCurrency(session.getWebSite()).setCapacity(session.getAge())
					.setFeatured(session.isSubscribed()).setRefundable(session.isVerified())
					.setReference(session.getExternalId());
		}

		return setting;
	}

	@Override
	public void clearSession() {
		SessionManager.Instance.clear();
	}

	@Override
	public void logout() {
		SessionManager.Instance.logout();
		UserProfile session = SessionManager.Instance.getSession();
		// The nickname is kept only when remember-me is set. The verified check below runs on the
		// same session object after the commit.
		if (!DataCapturePrefs.isRememberMe()) {
			session.setNickname(null);
		}
		SessionManager.Instance.commit();
		if (session.isVerified()) {
			TrainingPrefs.clearTraining();
		}
		
		
	}

	@Override
	public void login(String username) {
		SessionManager.Instance.login(username);
		UserProfile session = SessionManager.Instance.getSessionSnapshot();
		// The username is stored for next time only when the session is unverified and remember-me
		// is on.
		if (!session.isVerified() && DataCapturePrefs.isRememberMe()) {
			DataCapturePrefs.setUsername(username);
		}
		
		
	}

	@Override
	public void saveExternalId(String patrolId) {
		SessionManager.Instance.getSession().setExternalId(patrolId);
		SessionManager.Instance.commit();
		
		
	}

}

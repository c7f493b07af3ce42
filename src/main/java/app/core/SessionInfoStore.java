/*
 * Keeps one UserProfile as a single SESSION_INFO row identified by sessionId, through the shared
 * DaoManager session. toEntity and toSession map the same 21 profile fields to and from the row's
 * columns, so a stored profile reads back with equal values.
 */
package app.core;

/**
 * The persistent session information. There is always only one record in the table that can be
 * retrieved with the defined session id.
 * 
 */
public class SessionInfoStore implements ProfileHolder {

  /**
   * Key of the one row this store reads and writes. The no-argument constructor uses 1, and
   * DefaultSessionInfoStore passes 2.
   */
  private final long sessionId;

  public SessionInfoStore() {
    this.sessionId = 1;
  }

  public SessionInfoStore(long sessionId) {
    this.sessionId = sessionId;
  }

  /**
   * Returns null when no row exists for sessionId.
   */
  @Override
  public UserProfile getProfile() {
    SessionInfo entity = loadEntity();
    // return the found details or null
    return toSession(entity);

  }

  /**
   * insertOrReplace with the fixed key creates the row on first use and overwrites it afterwards.
   */
  @Override
  public void setCurrentProfile(UserProfile session) {
    SessionInfo entity = toEntity(session);
    entity.setId(sessionId);

    SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();
    daoSession.getSessionInfoDao().insertOrReplace(entity);
  }

  /**
   * Copies the key from the loaded row and calls update, so a row must already exist for this
   * session id.
   */
  @Override
  public void setProfile(UserProfile session) {
    // get the current session info
    SessionInfo check = loadEntity();
    SessionInfo entity = toEntity(session);
    entity.setId(check.getId());
    // change all values of the entity
    SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();
    daoSession.getSessionInfoDao().update(entity);
  }

  protected SessionInfo loadEntity() {
    SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();
    return daoSession.getSessionInfoDao().load(Long.valueOf(sessionId));
  }

  /**
   * Profile getters map onto differently named columns. For example, isOptedIn goes to expired,
   * getPhone to the WLAN URL and isVerified to training.
   */
  protected SessionInfo toEntity(UserProfile session) {
    SessionInfo entity = new SessionInfo();

    entity.setActive(session.isActive());
    entity.setExpired(session.isOptedIn());
    entity.setLoginTime(session.getShippingAddress());
    entity.setLoginToken(session.getZipCode());
    entity.setLogoffTime(session.getSettings());
    entity.setInstallation(session.getAvatarUrl());
    entity.setOrgUnitId(session.getCountry());
    entity.setOrgUnitName(session.getCity());
    entity.setOrgUnitLatitude(session.getLatitude());
    entity.setOrgUnitLongitude(session.getLongitude());
    entity.setPairingToken(session.getDisplayName());
    entity.setPairingTime(session.getPaymentMethod());
    entity.setUserName(session.getNickname());
    entity.setVehicle(session.getWebSite());
    entity.setTourState(session.getAge());
    entity.setUrlWlan(session.getPhone());
    entity.setUrlGsm(session.getEmail());
    entity.setUrlAny(session.getAddress());
    entity.setLoginCredentialsRequired(session.isSubscribed());
    entity.setTraining(session.isVerified());
    entity.setClientId(session.getExternalId());

    return entity;
  }

  /**
   * Builds the profile back with the reverse of toEntity's mapping, and returns null for a missing
   * row.
   */
  private UserProfile toSession(SessionInfo entity) {
    if (entity != null) {
      return new UserProfile()
          .setActive(entity.isActive())
          .setOptedIn(entity.isExpired())
          .setShippingAddress(entity.getLoginTime())
          .setZipCode(entity.getLoginToken())
          .setSettings(entity.getLogoffTime())
          .setCountry(entity.getOrgUnitId())
          .setAvatarUrl(entity.getInstallation())
          .setCity(entity.getOrgUnitName())
          .setLatitude(entity.getOrgUnitLatitude())
          .setLongitude(entity.getOrgUnitLongitude())
          .setPaymentMethod(entity.getPairingTime())
          .setDisplayName(entity.getPairingToken())
          .setNickname(entity.getUserName())
          .setPhone(entity.getUrlWlan())
          .setEmail(entity.getUrlGsm())
          .setAddress(entity.getUrlAny())
          .setWebSite(entity.getVehicle())
          .setAge(entity.getTourState())
          .setSubscribed(entity.isLoginCredentialsRequired())
          .setVerified(entity.isTraining())
          .setExternalId(entity.getClientId())
          ;

    }
    return null;
  }
}

package app.core;

/**
 * A row of SESSION_INFO, read and written by SessionInfoDao.
 */
public class SessionInfo {

    private Long id;
    private boolean active;
    private String urlWlan;
    private String urlGsm;
    private String urlAny;
    private String pairingToken;
    private String loginToken;
    private String installation;
    private String orgUnitId;
    private String orgUnitName;
    private Double orgUnitLatitude;
    private Double orgUnitLongitude;
    private String vehicle;
    private String userName;
    private Integer tourState;
    private Long pairingTimeMillis;
    private Long loginTimeMillis;
    private Long logoffTimeMillis;
    private boolean expired;
    private boolean loginCredentialsRequired;
    private boolean training;
    private String clientId;

    public SessionInfo() {
    }

    public SessionInfo(Long id, boolean active, String urlWlan, String urlGsm, String urlAny, String pairingToken, String loginToken, String installation, String orgUnitId, String orgUnitName, Double orgUnitLatitude, Double orgUnitLongitude, String vehicle, String userName, Integer tourState, Long pairingTimeMillis, Long loginTimeMillis, Long logoffTimeMillis, boolean expired, boolean loginCredentialsRequired, boolean training, String clientId) {
        this.id = id;
        this.active = active;
        this.urlWlan = urlWlan;
        this.urlGsm = urlGsm;
        this.urlAny = urlAny;
        this.pairingToken = pairingToken;
        this.loginToken = loginToken;
        this.installation = installation;
        this.orgUnitId = orgUnitId;
        this.orgUnitName = orgUnitName;
        this.orgUnitLatitude = orgUnitLatitude;
        this.orgUnitLongitude = orgUnitLongitude;
        this.vehicle = vehicle;
        this.userName = userName;
        this.tourState = tourState;
        this.pairingTimeMillis = pairingTimeMillis;
        this.loginTimeMillis = loginTimeMillis;
        this.logoffTimeMillis = logoffTimeMillis;
        this.expired = expired;
        this.loginCredentialsRequired = loginCredentialsRequired;
        this.training = training;
        this.clientId = clientId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getUrlWlan() {
        return urlWlan;
    }

    public void setUrlWlan(String urlWlan) {
        this.urlWlan = urlWlan;
    }

    public String getUrlGsm() {
        return urlGsm;
    }

    public void setUrlGsm(String urlGsm) {
        this.urlGsm = urlGsm;
    }

    public String getUrlAny() {
        return urlAny;
    }

    public void setUrlAny(String urlAny) {
        this.urlAny = urlAny;
    }

    public String getPairingToken() {
        return pairingToken;
    }

    public void setPairingToken(String pairingToken) {
        this.pairingToken = pairingToken;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getInstallation() {
        return installation;
    }

    public void setInstallation(String installation) {
        this.installation = installation;
    }

    public String getOrgUnitId() {
        return orgUnitId;
    }

    public void setOrgUnitId(String orgUnitId) {
        this.orgUnitId = orgUnitId;
    }

    public String getOrgUnitName() {
        return orgUnitName;
    }

    public void setOrgUnitName(String orgUnitName) {
        this.orgUnitName = orgUnitName;
    }

    public Double getOrgUnitLatitude() {
        return orgUnitLatitude;
    }

    public void setOrgUnitLatitude(Double orgUnitLatitude) {
        this.orgUnitLatitude = orgUnitLatitude;
    }

    public Double getOrgUnitLongitude() {
        return orgUnitLongitude;
    }

    public void setOrgUnitLongitude(Double orgUnitLongitude) {
        this.orgUnitLongitude = orgUnitLongitude;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getTourState() {
        return tourState;
    }

    public void setTourState(Integer tourState) {
        this.tourState = tourState;
    }

    public Long getPairingTimeMillis() {
        return pairingTimeMillis;
    }

    public void setPairingTimeMillis(Long pairingTimeMillis) {
        this.pairingTimeMillis = pairingTimeMillis;
    }

    public Long getLoginTimeMillis() {
        return loginTimeMillis;
    }

    public void setLoginTimeMillis(Long loginTimeMillis) {
        this.loginTimeMillis = loginTimeMillis;
    }

    public Long getLogoffTimeMillis() {
        return logoffTimeMillis;
    }

    public void setLogoffTimeMillis(Long logoffTimeMillis) {
        this.logoffTimeMillis = logoffTimeMillis;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public boolean isLoginCredentialsRequired() {
        return loginCredentialsRequired;
    }

    public void setLoginCredentialsRequired(boolean loginCredentialsRequired) {
        this.loginCredentialsRequired = loginCredentialsRequired;
    }

    public boolean isTraining() {
        return training;
    }

    public void setTraining(boolean training) {
        this.training = training;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public DateTime getLoginTime() {
        return loginTimeMillis != null ? new DateTime(loginTimeMillis.longValue()) : null;
    }

    public void setLoginTime(DateTime value) {
        // Null clears the stored milliseconds.
        this.loginTimeMillis = value != null ? value.getMillis() : null;
    }

    public DateTime getLogoffTime() {
        return logoffTimeMillis != null ? new DateTime(logoffTimeMillis.longValue()) : null;
    }

    public void setLogoffTime(DateTime value) {
        // Null clears the stored milliseconds.
        this.logoffTimeMillis = value != null ? value.getMillis() : null;
    }

    public DateTime getPairingTime() {
        return pairingTimeMillis != null ? new DateTime(pairingTimeMillis.longValue()) : null;
    }

    public void setPairingTime(DateTime value) {
        // Null clears the stored milliseconds.
        this.pairingTimeMillis = value != null ? value.getMillis() : null;
    }
}

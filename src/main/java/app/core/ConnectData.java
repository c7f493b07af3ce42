/*
 * Carries the settings for one connect or disconnect request: whether a connection is wanted,
 * training mode, device info, whether login credentials are required, orgUnitId and three tokens.
 * Setters return this, so a request can be built in one chained expression. ConnectivityService
 * adds the session token to the same object before connecting.
 */
package app.core;

public class ConnectData {
    private boolean connectionRequired;
    private boolean training;
    private UrlProvider deviceInfo;
    private boolean loginCredentialsRequired;
    private String orgUnitId;
    private String loginToken;
    private String sessionToken;
    private String accessToken;

    public boolean isConnectionRequired() {
        return connectionRequired;
    }

    public ConnectData setConnectionRequired(boolean connectionRequired) {
        this.connectionRequired = connectionRequired;
        return this;
    }

    public boolean isTraining() {
        return training;
    }

    public ConnectData setTraining(boolean training) {
        this.training = training;
        return this;
    }

    public UrlProvider getDeviceInfo() {
        return deviceInfo;
    }

    public ConnectData setDeviceInfo(UrlProvider deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public boolean isLoginCredentialsRequired() {
        return loginCredentialsRequired;
    }

    public ConnectData setLoginCredentialsRequired(boolean loginCredentialsRequired) {
        this.loginCredentialsRequired = loginCredentialsRequired;
        return this;
    }

    public String getOrgUnitId() {
        return orgUnitId;
    }

    public ConnectData setOrgUnitId(String orgUnitId) {
        this.orgUnitId = orgUnitId;
        return this;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public ConnectData setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;

    }

    public String getSessionToken() {
        return sessionToken;
    }

    public ConnectData setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public ConnectData setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    @Override
    public String toString() {
        // deviceInfo and accessToken are left out of the text, and the other two tokens go through
        // mask. For example, sessionToken "abc" prints as '****' and a null one prints as 'null'.
        return "ConnectData{connectionRequired=" + connectionRequired + ", training=" + training + ", loginCredentialsRequired=" + loginCredentialsRequired + ", orgUnitId='" + orgUnitId + '\'' + ", loginToken='" + mask(loginToken) + '\'' + ", sessionToken='" + mask(sessionToken) + '\'' + '}';
    }

    // tokens are hidden because this text ends up in logs
    private static String mask(String token) {
        // Only null stays visible, so the log shows whether a token was set but none of its
        // characters.
        return token == null ? null : "****";
    }
}

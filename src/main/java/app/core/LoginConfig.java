/*
 * Sign-in settings: client id, credentials, vehicle, login token, URL provider, region and locale,
 * set through chainable setters. toSettings copies them into a LoginSpec under that type's own
 * names. toString prints them with the secrets masked.
 */
package app.core;

public class LoginConfig {

    private String clientId;
    private String username;
    private String password;
    /**
     * toSettings hands this to LoginSpec as the session id.
     */
    private String vehicle;
    private String loginToken;
    private UrlProvider urlProvider;
    private String region;
    private String locale;

    public UrlProvider getUrlProvider() {
        return urlProvider;
    }

    public LoginConfig setUrlProvider(UrlProvider urlProvider) {
        this.urlProvider = urlProvider;
        return this;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public LoginConfig setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public LoginConfig setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginConfig setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getClientId() {
        return clientId;
    }

    public LoginConfig setClientId(String clientId) {
        this.clientId = clientId;
        return this;
    }

    @Override
    public String toString() {
        // A set password or login token prints as '***' and an unset one as null; the URL provider
        // shows only its class name, and region and locale are left out.
        return "<" + getClass().getSimpleName() + "> {" +
                "clientId='" + clientId + '\'' +
                ", username='" + username + '\'' +
                ", password=" + (password == null ? "null" : "'***'") +
                ", vehicle='" + vehicle + '\'' +
                ", loginToken=" + (loginToken == null ? "null" : "'***'") +
                ", urlProvider=<" + (urlProvider == null ? "null" : urlProvider.getClass().getName()) + ">" +
                '}';
    }

    public String getRegion() {
        return region;
    }

    public LoginConfig setRegion(String region) {
        this.region = region;
        return this;
    }

    public String getVehicle() {
        return vehicle;
    }

    public LoginConfig setVehicle(String vehicle) {
        this.vehicle = vehicle;
        return this;
    }

    public String getLocale() {
        return locale;
    }

    public LoginConfig setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    /**
     * The names change on the way: region becomes the org unit, vehicle the session id and locale
     * the tenant, while the other five fields keep their names.
     */
    public LoginSpec toSettings() {
        return new LoginSpec()
                .setUrlProvider(getUrlProvider())
                .setLoginToken(getLoginToken())
                .setOrgUnit(getRegion())
                .setSessionId(getVehicle())
                .setUsername(getUsername())
                .setPassword(getPassword())
                .setClientId(getClientId())
                .setTenant(getLocale());
    }
}

/*
 * Fluent, mutable holder of the inputs that authenticateSync reads: the URL provider, the client
 * id header, the login token, the org unit, and an optional account name and password. Each setter
 * returns this so calls can chain.
 */
package app.core;

public class LoginSpec {

	private UrlProvider urlProvider;
	private String clientId;
	private String sessionId;
	private String loginToken;
	private String orgUnit;
    private String username;
	private String tenant;
    private String password;

	public UrlProvider getUrlProvider() {
		return urlProvider;
	}

	public LoginSpec setUrlProvider(UrlProvider provider) {
		this.urlProvider = provider;
		return this;
	}

	public String getLoginToken() {
		return loginToken;
	}

	/**
	 * authenticateSync rejects a null or empty token with code 2000 before sending any request.
	 */
	public LoginSpec setLoginToken(String fcmToken) {
		this.loginToken = fcmToken;
		return this;
	}

    public String getUsername() {
        return username;
    }

    public LoginSpec setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public LoginSpec setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getClientId() {
		return clientId;
	}

	public LoginSpec setClientId(String clientId) {
		this.clientId = clientId;
		return this;
	}

	public String getOrgUnit() {
		return orgUnit;
	}

	/**
	 * Always encoded into the request body, so it must be set before authenticating.
	 */
	public LoginSpec setOrgUnit(String orgUnit) {
		this.orgUnit = orgUnit;
		return this;
	}

    public LoginSpec setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public LoginSpec setTenant(String tenant) {
        this.tenant = tenant;
        return this;
    }

	/**
	 * Leaves out the token and the password. urlProvider must be set first, because its class name
	 * is read here.
	 */
	@Override
	public String toString() {
		return "<" + getClass().getSimpleName() + "> {" +
				       "clientId='" + clientId + '\'' +
				       ", username='" + username + '\'' +
				       ", urlProvider=<" + urlProvider.getClass().getName() +
		           ">}";
	}
}

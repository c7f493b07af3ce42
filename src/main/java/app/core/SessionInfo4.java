/*
 * User name, email and session id for a session, with the first two setters returning this for
 * chaining.
 */
package app.core;

public class SessionInfo4 {

    private String userName;
    private String email;
    private String sessionId;

    public String getUserName() {
        return userName;
    }

    public SessionInfo4 setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public SessionInfo4 setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns nothing, unlike the other two setters, so it cannot sit in the middle of a chain.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}

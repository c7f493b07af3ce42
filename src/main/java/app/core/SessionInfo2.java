/*
 * Session holder filled by ConfigServiceImpl.buildInfo. Every setter returns this so the object is
 * built in one chain, and fields that are not set stay null or false.
 */
package app.core;

public class SessionInfo2 {

    /**
     * Set only for settings that are not featured; buildInfo leaves it null otherwise.
     */
    private String email;

    private String displayName;

    /**
     * Holds either a fixed value or the stored username, depending on the featured flag.
     */
    private String locale;

    private String region;

    private String accessToken;

    private boolean verified;

    public String getRegion() {
        return region;
    }

    public SessionInfo2 setRegion(String region) {
        this.region = region;
        return this;
    }

    public SessionInfo2 setEmail(String trip) {
        this.email = trip;
        return this;
    }

    public String getDisplayName() {
        return displayName;
    }

    public SessionInfo2 setDisplayName(String displayName) {
        this.displayName = displayName;
        return this;
    }

    public boolean isVerified() {
        return verified;
    }

    public SessionInfo2 setVerified(boolean verified) {
        this.verified = verified;
        return this;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public SessionInfo2 setLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public String getLocale() {
        return locale;
    }

    public SessionInfo2 setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }
}

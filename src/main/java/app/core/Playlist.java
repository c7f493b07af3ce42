/*
 * Mutable holder of a token, its expiry, a user id and a nick, with chainable setters that return
 * this.
 */
package app.core;

public class Playlist {
    private String token;
    /**
     * Primitive long, so an expiry that was never set reads 0 while userId reads null.
     */
    private long expiresAt;
    private Long userId;
    private String nick;

    public String getToken() {
        return token;
    }

    public Playlist setToken(String token) {
        this.token = token;
        return this;
    }

    public Long getUserId() {
        return userId;
    }

    public Playlist setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public Playlist setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
        return this;
    }

    public String getNick() {
        return nick;
    }

    public Playlist setNick(String nick) {
        this.nick = nick;
        return this;
    }

}

package app.core;

/**
 * A row of PACKAGE_STATUS_PHOTO, read and written by PackageStatusPhotoDao.
 */
public class Session2 {

    private Long id;
    private long sessionId;
    private long deadline;
    private String token;
    private boolean revoked;
    private Long startMillis;
    private Long endMillis;

    public Session2() {
    }

    public Session2(Long id, long sessionId, long deadline, String token, boolean revoked, Long startMillis, Long endMillis) {
        this.id = id;
        this.sessionId = sessionId;
        this.deadline = deadline;
        this.token = token;
        this.revoked = revoked;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getRevoked() {
        return revoked;
    }

    public void setRevoked(boolean revoked) {
        this.revoked = revoked;
    }

    public Long getStartMillis() {
        return startMillis;
    }

    public void setStartMillis(Long startMillis) {
        this.startMillis = startMillis;
    }

    public Long getEndMillis() {
        return endMillis;
    }

    public void setEndMillis(Long endMillis) {
        this.endMillis = endMillis;
    }
}

/*
 * Immutable set of connection parameters: retry count, timeout, protocol version, host and URL,
 * all fixed in the constructor.
 */
package app.core;

public class ConnectionInfo {

    private final int retryCount;
    private final int timeoutMs;
    private final ProtocolVersion credentials;
    private final String host;
    private final String url;

    public int getRetryCount() {
        return retryCount;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public ProtocolVersion getCredentials() {
        return credentials;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Arguments are stored as given, with no checks on the counts, the timeout or null strings.
     */
    public ConnectionInfo(int retryCount, int timeoutMs, ProtocolVersion credentials, String host, String url) {
        this.retryCount = retryCount;
        this.timeoutMs = timeoutMs;
        this.credentials = credentials;
        this.host = host;
        this.url = url;
    }
}

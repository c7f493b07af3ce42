/*
 * Holds a URL for each MediumType and a token; the setters return this so calls can be chained.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkConfig {

    private final Map<MediumType, String> networkUrls = new ConcurrentHashMap<>(3);

    public Map<MediumType, String> getNetworkUrls() {
        return networkUrls;
    }

    public NetworkConfig addNetworkUrl(MediumType type, String url) {
        // ConcurrentHashMap rejects null, so a null url throws NullPointerException.
        networkUrls.put(type, url);
        return this;
    }

    private String token;

    public String getToken() {
        return token;
    }

    public NetworkConfig setToken(String token) {
        this.token = token;
        return this;
    }
}

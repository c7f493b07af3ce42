/*
 * Fluent holder of pairSync's inputs. The token must be non-empty and is sent in both the query
 * string and a header, the device name goes into the X-CADIS-CLIENT-ID header, and the provider
 * supplies the URLs.
 */
package app.core;

public class PairingRequest {

    private String deviceName;
    private String pairingToken;
    private UrlProvider urlProvider;

    public UrlProvider getUrlProvider() {
        return urlProvider;
    }

    public PairingRequest setUrlProvider(UrlProvider provider) {
        this.urlProvider = provider;
        return this;
    }

    public String getPairingToken() {
        return pairingToken;
    }

    public PairingRequest setPairingToken(String pairingToken) {
        this.pairingToken = pairingToken;
        return this;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public PairingRequest setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

}

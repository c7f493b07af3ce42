/*
 * Turns the server configuration into a UrlProvider that holds, for each URL type, a map from
 * medium type to an ordered list of URLs. With priority 1 the URLs come from the environment
 * matched to the session's avatar URL; otherwise they are derived from three root URLs stored in
 * the user profile, one per medium. Both paths build every URL through buildUrl and pass the maps
 * to the first registered UrlProviderFactory with the retry settings. Bad URLs or configuration
 * are reported as ErrorCodeException 2000.
 */
package app.core;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigRequestBuilder extends Settings3 {

    /**
     * The router config and session snapshot are read on each call, so the result follows the
     * current session and nothing is cached between calls.
     */
    public static UrlProvider buildConfigRequest() {
        ServerConfig serverConfig = ComponentHolder2.INSTANCE.getComponent().getRouter();

        // Any priority other than 1 takes the profile-based branch below.
        if (serverConfig.getPriority() == 1) {

            ServerEnvironment environment = serverConfig
                    .findEnvironment(SessionManager.Instance.getSessionSnapshot().getAvatarUrl());

            try {
                // LinkedHashMap keeps media in the order the endpoint maps yield them, and the
                // provider receives them in that order.
                Map<MediumType, List<String>> auth = new LinkedHashMap<>();
                Map<MediumType, List<String>> cpush = new LinkedHashMap<>();
                Map<MediumType, List<String>> swdownload = new LinkedHashMap<>();

                {
                    // Command URLs become AUTH entries, each joined with the endpoints' tag as its
                    // path. A medium with an empty source list still gets an empty entry.
                    Map<MediumType, List<String>> tmp = environment.getEndpoints().getCommandUrls();
                    for (MediumType mediumType : tmp.keySet()) {
                        if (!auth.containsKey(mediumType)) {
                            auth.put(mediumType, new ArrayList<String>());
                        }
                        List<String> urlList = auth.get(mediumType);
                        for (String url : tmp.get(mediumType)) {
                            urlList.add(buildUrl(UrlType.AUTH, url, environment.getEndpoints().getTag()));
                        }
                    }
                }

                {
                    // Push URLs become CPUSH entries joined with the endpoints' name, so their
                    // scheme turns into ws or wss.
                    Map<MediumType, List<String>> tmp = environment.getEndpoints().getPushUrls();
                    for (MediumType mediumType : tmp.keySet()) {
                        if (!cpush.containsKey(mediumType)) {
                            cpush.put(mediumType, new ArrayList<String>());
                        }
                        List<String> urlList = cpush.get(mediumType);
                        for (String url : tmp.get(mediumType)) {
                            urlList.add(
                                    buildUrl(UrlType.CPUSH, url, environment.getEndpoints().getName()));
                        }
                    }
                }

                {
                    // Sync URLs are filed under SWDOWNLOAD, not CSYNC, and joined with the label;
                    // this branch builds no PAIRING or CSYNC map.
                    Map<MediumType, List<String>> tmp = environment.getEndpoints().getSyncUrls();
                    for (MediumType mediumType : tmp.keySet()) {
                        if (!swdownload.containsKey(mediumType)) {
                            swdownload.put(mediumType, new ArrayList<String>());
                        }
                        List<String> urlList = swdownload.get(mediumType);
                        for (String url : tmp.get(mediumType)) {
                            urlList.add(
                                    buildUrl(UrlType.SWDOWNLOAD, url, environment.getEndpoints().getLabel()));
                        }
                    }
                }

                // The outer level is a plain HashMap, so only the inner maps carry a defined
                // order.
                Map<UrlType, Map<MediumType, List<String>>> urlMap = new HashMap<>();

                urlMap.put(UrlType.AUTH, auth);
                urlMap.put(UrlType.CPUSH, cpush);
                urlMap.put(UrlType.SWDOWNLOAD, swdownload);

                // get(0) takes the first registered factory. With none registered it throws
                // IndexOutOfBoundsException, which the catch clauses below do not handle.
                return PluginRegistry.INSTANCE
                        .getInstances(UrlProviderFactory.class).get(0)
                        .create(serverConfig.getMaxAttempts(), urlMap, serverConfig.getRetryPolicy());

            } catch (IllegalArgumentException e) {
                // An IllegalArgumentException from any call inside the try gets the same code 2000
                // as a bad URL and differs only in its detail text.
                ErrorCodeException ex = new ErrorCodeException(2000);
                ex.withDetail("Wrong configuration!");
                ex.withCause(e);
                throw ex;
            } catch (MalformedURLException e) {
                ErrorCodeException ex = new ErrorCodeException(2000);
                ex.withDetail("Invalid Url!");
                ex.withCause(e);
                throw ex;
            }
        } else {
            // Each profile field holds one root URL: phone for WLAN, email for GSM and address for
            // ANY.
            UserProfile profile = SessionManager.Instance.getSessionSnapshot();
            try {
                Map<MediumType, List<String>> pairing = new LinkedHashMap<>();
                Map<MediumType, List<String>> auth = new LinkedHashMap<>();
                Map<MediumType, List<String>> cpush = new LinkedHashMap<>();
                Map<MediumType, List<String>> csync = new LinkedHashMap<>();
                Map<MediumType, List<String>> swdownload = new LinkedHashMap<>();

                // A medium is included only when its root is non-empty, and it then gets exactly
                // one URL in each of the five types. For example, with only the email set, every
                // type maps GSM to a single URL and has no WLAN or ANY key.
                String wlanUrl = profile.getPhone();
                if (!TextUtils.isEmpty(wlanUrl)) {
                    // Values built with singletonList cannot be changed by whoever later receives
                    // the map.
                    pairing.put(MediumType.WLAN, Collections.singletonList(
                            buildUrl(UrlType.PAIRING, wlanUrl, serverConfig.getPairingPath())));
                    auth.put(MediumType.WLAN, Collections.singletonList(
                            buildUrl(UrlType.AUTH, wlanUrl, serverConfig.getLoginPath())));
                    cpush.put(MediumType.WLAN, Collections.singletonList(
                            buildUrl(UrlType.CPUSH, wlanUrl, serverConfig.getPushPath())));
                    csync.put(MediumType.WLAN, Collections.singletonList(
                            buildUrl(UrlType.CSYNC, wlanUrl, serverConfig.getSyncPath())));
                    swdownload.put(MediumType.WLAN, Collections.singletonList(
                            buildUrl(UrlType.SWDOWNLOAD, wlanUrl, serverConfig.getDownloadPath())));
                }

                String gsmUrl = profile.getEmail();
                if (!TextUtils.isEmpty(gsmUrl)) {
                    pairing.put(MediumType.GSM, Collections.singletonList(
                            buildUrl(UrlType.PAIRING, gsmUrl, serverConfig.getPairingPath())));
                    auth.put(MediumType.GSM, Collections.singletonList(
                            buildUrl(UrlType.AUTH, gsmUrl, serverConfig.getLoginPath())));
                    cpush.put(MediumType.GSM, Collections.singletonList(
                            buildUrl(UrlType.CPUSH, gsmUrl, serverConfig.getPushPath())));
                    csync.put(MediumType.GSM, Collections.singletonList(
                            buildUrl(UrlType.CSYNC, gsmUrl, serverConfig.getSyncPath())));
                    swdownload.put(MediumType.GSM, Collections.singletonList(
                            buildUrl(UrlType.SWDOWNLOAD, gsmUrl, serverConfig.getDownloadPath())));
                }

                // ANY is inserted last, so when all three roots are set each type lists WLAN, GSM
                // and ANY in that order.
                String anyUrl = profile.getAddress();
                if (!TextUtils.isEmpty(anyUrl)) {
                    pairing.put(MediumType.ANY, Collections.singletonList(
                            buildUrl(UrlType.PAIRING, anyUrl, serverConfig.getPairingPath())));
                    auth.put(MediumType.ANY, Collections.singletonList(
                            buildUrl(UrlType.AUTH, anyUrl, serverConfig.getLoginPath())));
                    cpush.put(MediumType.ANY, Collections.singletonList(
                            buildUrl(UrlType.CPUSH, anyUrl, serverConfig.getPushPath())));
                    csync.put(MediumType.ANY, Collections.singletonList(
                            buildUrl(UrlType.CSYNC, anyUrl, serverConfig.getSyncPath())));
                    swdownload.put(MediumType.ANY, Collections.singletonList(
                            buildUrl(UrlType.SWDOWNLOAD, anyUrl, serverConfig.getDownloadPath())));
                }

                // With all three roots empty, all five types still appear but map to empty medium
                // maps.
                Map<UrlType, Map<MediumType, List<String>>> urlMap = new HashMap<>();

                urlMap.put(UrlType.PAIRING, pairing);
                urlMap.put(UrlType.AUTH, auth);
                urlMap.put(UrlType.CPUSH, cpush);
                urlMap.put(UrlType.CSYNC, csync);
                urlMap.put(UrlType.SWDOWNLOAD, swdownload);

                return PluginRegistry.INSTANCE
                        .getInstances(UrlProviderFactory.class).get(0)
                        .create(serverConfig.getMaxAttempts(), urlMap, serverConfig.getRetryPolicy());
            } catch (IllegalArgumentException e) {
                ErrorCodeException ex = new ErrorCodeException(2000);
                ex.withDetail("Wrong configuration!");
                ex.withCause(e);
                throw ex;
            } catch (MalformedURLException e) {
                ErrorCodeException ex = new ErrorCodeException(2000);
                ex.withDetail("Invalid Url!");
                ex.withCause(e);
                throw ex;
            }
        }
    }

    /**
     * Rebuilds the root with a scheme chosen by URL type and appends path after a slash, keeping
     * the root's host, port and path. The root's query, fragment and user info are dropped.
     */
    private static String buildUrl(UrlType type, String root, String path) throws MalformedURLException {
        try {
            URL url = new URL(root);
            String protocol;
            switch (type) {
                // CPUSH and CSYNC get WebSocket schemes: an https root gives wss, and any other
                // scheme gives ws.
                case CPUSH:
                case CSYNC:
                    protocol = url.getProtocol().equals("https") ? "wss" : "ws";
                    break;
                default:
                    // All other types keep https only for https roots; any other scheme, such as
                    // ftp, becomes http.
                    protocol = url.getProtocol().equals("https") ? "https" : "http";
                    break;
            }

            // getPort is -1 when the root names no port, so a default port is never written out;
            // an explicit 8080 stays as host:8080.
            String host = url.getPort() == -1 ? url.getHost() : url.getHost() + ":" + url.getPort();
            // Example: a root with scheme https, host h and path /base, joined with path login,
            // gives scheme https, host h and path /base/login for AUTH, and the same with scheme
            // wss for CPUSH. A root path ending in a slash yields /base//login.
            StringBuilder sb = new StringBuilder()
                    .append(protocol).append("://")
                    .append(host).append(url.getPath())
                    .append("/").append(path);

            return sb.toString();
        } catch (MalformedURLException ex) {
            // The exception is rethrown unchanged, so the caller's MalformedURLException catch
            // sees the original parse error.
            throw ex;
        }
    }
}

package app.core;

import java.net.URI;

/**
 * The host of a URI, also when java.net.URI leaves it null (e.g. a host name with an underscore),
 * taken then from the authority.
 */
public final class UriUtils {

    private UriUtils() {
    }

    public static String extractHost(URI uri) {
        String host = uri.getHost();
        if (host != null) {
            return host;
        }
        String authority = uri.getRawAuthority();
        if (authority == null) {
            return null;
        }
        authority = authority.substring(authority.lastIndexOf('@') + 1);
        int colon = authority.lastIndexOf(':');
        return colon >= 0 ? authority.substring(0, colon) : authority;
    }
}

/*
 * Builds a UrlProvider from a mode, URL map and URL set.
 */
package app.core;

import java.util.List;
import java.util.Map;

public interface UrlProviderFactory {
    UrlProvider create(int mode, Map<UrlType, Map<MediumType, List<String>>> urlMap, UrlSet urlSet);
}

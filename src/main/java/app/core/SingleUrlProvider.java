/*
 * Serves one fixed URL per type from the map given through setUrlMap, with no iteration, reset or
 * medium tracking.
 */
package app.core;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class SingleUrlProvider implements UrlProvider {

    private static final Logger logger = LoggerFactory.getLogger(SingleUrlProvider.class.getName());
    private UrlSet selector;
    private Map<UrlType, Map<MediumType, List<String>>> urlMap;

    public SingleUrlProvider setUrlMap(final Map<UrlType, Map<MediumType, List<String>>> urlMap) {
        this.urlMap = urlMap;
        return this;
    }

    public SingleUrlProvider setSelector(final UrlSet selector) {
        this.selector = selector;
        return this;
    }

    /**
     * Always false, even before nextUrl has been called.
     */
    @Override
    public boolean hasNextUrl(final UrlType type, final MediumType medium) {
        return false;
    }

    /**
     * Ignores the medium and returns the first URL of the first medium entry in the type's map, so
     * that map's iteration order decides which URL wins. An unknown type throws
     * IllegalArgumentException. An empty medium map or empty list makes the lookup throw, and that
     * exception is logged and rethrown.
     */
    @Override
    public String nextUrl(final UrlType type, final MediumType medium) {
        if (!urlMap.containsKey(type)) {
            throw new IllegalArgumentException("UrlType not supported: " + type);
        }
        final Map<MediumType, List<String>> typeUrls = urlMap.get(type);
        try {
            final String url = typeUrls.entrySet().iterator().next().getValue().get(0);
            logger.info("getUrlProvider({},{}) => {}", type, medium, url);
            return url;
        } catch (final Exception e) {
            logger.error("invalid communication configuration", e);
            throw e;
        }
    }

    @Override
    public void resetIterators() {
    }

    @Override
    public UrlSet getSelector() {
        return selector;
    }

    @Override
    public void saveLastSuccessful(final MediumType medium) {
    }

    @Override
    public void clearSavedMediums() {
    }

}

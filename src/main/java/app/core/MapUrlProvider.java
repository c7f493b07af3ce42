/*
 * Hands out candidate URLs per URL type and network medium in a fixed order, with no memory of
 * which medium succeeded. load calls populate, which builds three URL lists for each type and then
 * opens one iterator per list. nextUrl walks these iterators and resetIterators rewinds them.
 * saveLastSuccessful and clearSavedMediums do nothing here.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class MapUrlProvider implements UrlProvider {

    private static final Logger logger = LoggerFactory.getLogger(MapUrlProvider.class.getName());
    private final Map<UrlType, Map<MediumType, Iterator<String>>> iterators
            = new HashMap<>();
    private UrlSet selector;
    private Map<UrlType, Map<MediumType, List<String>>> urlMap;

    public MapUrlProvider load(final Map<UrlType, Map<MediumType, List<String>>> urls) {
        populate(true, urls);
        return this;
    }

    public MapUrlProvider setSelector(final UrlSet selector) {
        this.selector = selector;
        return this;
    }

    /**
     * Takes only the first URL of each configured medium, skipping media that are absent. The WLAN
     * list is [WLAN, ANY], the GSM list [GSM, ANY] and the ANY list [ANY, WLAN, GSM]. For example,
     * with only ANY a and GSM g set, the lists are WLAN [a], GSM [g, a] and ANY [a, g]. A
     * NullPointerException stops building for that type, but the type is still stored with the
     * lists made so far. So a null entry for the type leaves it with only an empty WLAN list.
     */
    protected void populate(final boolean initialize, final Map<UrlType, Map<MediumType, List<String>>> urls) {
        urlMap = new LinkedHashMap<>(3);
        for (final UrlType type : urls.keySet()) {
            final Map<MediumType, List<String>> mediumUrls = new LinkedHashMap<>();
            try {
                mediumUrls.put(MediumType.WLAN, new LinkedList<String>());
                if (urls.get(type).containsKey(MediumType.WLAN)) {
                    mediumUrls.get(MediumType.WLAN).add(urls.get(type).get(MediumType.WLAN).get(0));
                }
                if (urls.get(type).containsKey(MediumType.ANY)) {
                    mediumUrls.get(MediumType.WLAN).add(urls.get(type).get(MediumType.ANY).get(0));
                }

                mediumUrls.put(MediumType.GSM, new LinkedList<String>());
                if (urls.get(type).containsKey(MediumType.GSM)) {
                    mediumUrls.get(MediumType.GSM).add(urls.get(type).get(MediumType.GSM).get(0));
                }
                if (urls.get(type).containsKey(MediumType.ANY)) {
                    mediumUrls.get(MediumType.GSM).add(urls.get(type).get(MediumType.ANY).get(0));
                }

                mediumUrls.put(MediumType.ANY, new LinkedList<String>());
                if (urls.get(type).containsKey(MediumType.ANY)) {
                    mediumUrls.get(MediumType.ANY).add(urls.get(type).get(MediumType.ANY).get(0));
                }
                if (urls.get(type).containsKey(MediumType.WLAN)) {
                    mediumUrls.get(MediumType.ANY).add(urls.get(type).get(MediumType.WLAN).get(0));
                }
                if (urls.get(type).containsKey(MediumType.GSM)) {
                    mediumUrls.get(MediumType.ANY).add(urls.get(type).get(MediumType.GSM).get(0));
                }

            } catch (final NullPointerException e) {
                logger.error("invalid URL configuraton for type '{}' detected", type);
            }
            urlMap.put(type, mediumUrls);
        }
        initIterators();
    }

    /**
     * Creates the inner maps that resetIterators fills, so it must run first.
     */
    private void initIterators() {
        for (final UrlType type : urlMap.keySet()) {
            iterators.put(type, new HashMap<MediumType, Iterator<String>>());
        }

        resetIterators();
    }

    /**
     * Fails with a NullPointerException if the type was never populated or has no list for the
     * medium.
     */
    @Override
    public boolean hasNextUrl(final UrlType type, final MediumType medium) {
        return iterators.get(type).get(medium).hasNext();
    }

    /**
     * Returns null when the candidates are used up; resetIterators starts them over.
     */
    @Override
    public String nextUrl(final UrlType type, final MediumType medium) {
        final Iterator<String> iterator = iterators.get(type).get(medium);
        if (!iterator.hasNext()) {
            return null;
        }
        final String url = iterator.next();
        logger.info("getUrlProvider({},{}) => {}", type, medium, url);
        iterators.get(type).put(medium, iterator);
        return url;
    }

    @Override
    public void saveLastSuccessful(final MediumType medium) {
    }

    @Override
    public void resetIterators() {
        logger.info("reset");
        for (final UrlType type : urlMap.keySet()) {
            for (final MediumType medium : urlMap.get(type).keySet()) {
                iterators.get(type).put(medium, urlMap.get(type).get(medium).iterator());
            }
        }
    }

    @Override
    public void clearSavedMediums() {
    }

    @Override
    public UrlSet getSelector() {
        return selector;
    }

}

/*
 * Hands out candidate URLs per URL type and network medium. Each medium's candidates are ordered
 * by which logical medium last worked on that network. load builds three lists of URL and
 * logical-medium pairs for every type and opens one iterator per list. nextUrl advances an
 * iterator and remembers the pair's medium in lastMedium, and saveLastSuccessful writes that
 * medium into the MediumTypeStore. The stored choice only changes ordering on the next load.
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
public class LogicalUrlProvider implements UrlProvider {

    private static final Logger logger = LoggerFactory.getLogger(LogicalUrlProvider.class.getName());
    /**
     * Holds one live iterator per type and medium; resetIterators and hasNextUrl rely on both map
     * levels existing for every loaded type.
     */
    private final Map<UrlType, Map<MediumType, Iterator<Pair2<String, MediumType>>>> iterators
            = new HashMap<>();
    private final MediumTypeStore mediumStore;
    private UrlSet selector;
    private Map<UrlType, Map<MediumType, List<Pair2<String, MediumType>>>> urlMap;
    /**
     * Logical medium of the URL most recently returned by nextUrl for any type, read by
     * saveLastSuccessful.
     */
    private MediumType lastMedium;

    public LogicalUrlProvider(final MediumTypeStore mediumStore) {
        this.mediumStore = mediumStore;
    }

    /**
     * A type whose configuration raises a NullPointerException is logged and left out of urlMap,
     * so it gets no iterators. A null entry for the type, or a null list for a configured medium,
     * both cause this.
     */
    public LogicalUrlProvider load(final Map<UrlType, Map<MediumType, List<String>>> urls) {
        urlMap = new LinkedHashMap<>(3);
        for (final UrlType type : urls.keySet()) {
            Map<MediumType, List<Pair2<String, MediumType>>> mediumUrls = null;
            try {
                mediumUrls = buildUrlMap(type, urls);
            } catch (final NullPointerException e) {
                logger.error("invalid Url configuration for type '{}' detected", type);
            }

            if (mediumUrls != null) {
                urlMap.put(type, mediumUrls);
            }
        }

        initIterators();
        return this;
    }

    /**
     * Uses only the first URL of each configured medium list. For the WLAN and GSM lists the store
     * decides the order. While it holds the network's own medium, the dedicated URL comes before
     * the ANY URL; for any other stored value, the ANY URL comes first. For example, with WLAN w,
     * ANY a and GSM g configured and ANY stored for WLAN, the lists are WLAN [a, w], GSM [g, a]
     * and ANY [a, w, g].
     */
    private Map<MediumType, List<Pair2<String, MediumType>>> buildUrlMap(final UrlType type
            , final Map<UrlType, Map<MediumType, List<String>>> urls) {
        final Map<MediumType, List<Pair2<String, MediumType>>> mediumUrls = new LinkedHashMap<>();
        mediumUrls.put(MediumType.WLAN, new LinkedList<Pair2<String, MediumType>>());
        if (mediumStore.getWlanMedium() == MediumType.WLAN) {
            if (urls.get(type).containsKey(MediumType.WLAN)) {
                mediumUrls.get(MediumType.WLAN).add(new Pair2<>(urls.get(type).get(MediumType.WLAN).get(0), MediumType.WLAN));
            }
            if (urls.get(type).containsKey(MediumType.ANY)) {
                mediumUrls.get(MediumType.WLAN).add(new Pair2<>(urls.get(type).get(MediumType.ANY).get(0), MediumType.ANY));
            }
        } else {
            if (urls.get(type).containsKey(MediumType.ANY)) {
                mediumUrls.get(MediumType.WLAN).add(new Pair2<>(urls.get(type).get(MediumType.ANY).get(0), MediumType.ANY));
            }
            if (urls.get(type).containsKey(MediumType.WLAN)) {
                mediumUrls.get(MediumType.WLAN).add(new Pair2<>(urls.get(type).get(MediumType.WLAN).get(0), MediumType.WLAN));
            }
        }

        mediumUrls.put(MediumType.GSM, new LinkedList<Pair2<String, MediumType>>());
        if (mediumStore.getGsmMedium() == MediumType.GSM) {
            if (urls.get(type).containsKey(MediumType.GSM)) {
                mediumUrls.get(MediumType.GSM).add(new Pair2<>(urls.get(type).get(MediumType.GSM).get(0), MediumType.GSM));
            }
            if (urls.get(type).containsKey(MediumType.ANY)) {
                mediumUrls.get(MediumType.GSM).add(new Pair2<>(urls.get(type).get(MediumType.ANY).get(0), MediumType.ANY));
            }
        } else {
            if (urls.get(type).containsKey(MediumType.ANY)) {
                mediumUrls.get(MediumType.GSM).add(new Pair2<>(urls.get(type).get(MediumType.ANY).get(0), MediumType.ANY));
            }
            if (urls.get(type).containsKey(MediumType.GSM)) {
                mediumUrls.get(MediumType.GSM).add(new Pair2<>(urls.get(type).get(MediumType.GSM).get(0), MediumType.GSM));
            }
        }

        mediumUrls.put(MediumType.ANY, new LinkedList<Pair2<String, MediumType>>());
        if (urls.get(type).containsKey(MediumType.ANY)) {
            mediumUrls.get(MediumType.ANY).add(new Pair2<>(urls.get(type).get(MediumType.ANY).get(0), MediumType.ANY));
        }
        if (urls.get(type).containsKey(MediumType.WLAN)) {
            mediumUrls.get(MediumType.ANY).add(new Pair2<>(urls.get(type).get(MediumType.WLAN).get(0), MediumType.WLAN));
        }
        if (urls.get(type).containsKey(MediumType.GSM)) {
            mediumUrls.get(MediumType.ANY).add(new Pair2<>(urls.get(type).get(MediumType.GSM).get(0), MediumType.GSM));
        }
        return mediumUrls;
    }

    /**
     * Creates the inner maps that resetIterators only puts into, so it must run first.
     */
    private void initIterators() {
        for (final UrlType type : urlMap.keySet()) {
            iterators.put(type, new HashMap<MediumType, Iterator<Pair2<String, MediumType>>>());
        }

        resetIterators();
    }

    /**
     * The type must have been loaded and the medium must be WLAN, GSM or ANY; otherwise a lookup
     * returns null and the call fails.
     */
    @Override
    public boolean hasNextUrl(final UrlType type, final MediumType medium) {
        return iterators.get(type).get(medium).hasNext();
    }

    /**
     * Returns null once the list is exhausted and leaves lastMedium unchanged in that case.
     */
    @Override
    public String nextUrl(final UrlType type, final MediumType medium) {
        final Iterator<Pair2<String, MediumType>> iterator = iterators.get(type).get(medium);
        if (!iterator.hasNext()) {
            return null;
        }
        final Pair2<String, MediumType> x = iterator.next();
        logger.info("getUrlProvider({},{}) => {} (this ist logical url for {})", type, medium, x.getFirst(), x.getSecond().name());
        lastMedium = x.getSecond();
        return x.getFirst();
    }

    /**
     * Fresh iterators over the same lists rewind every type and medium to its first candidate; the
     * order is not rebuilt from the store.
     */
    @Override
    public void resetIterators() {
        logger.info("resetting iterators");
        for (final UrlType type : urlMap.keySet()) {
            for (final MediumType medium : urlMap.get(type).keySet()) {
                iterators.get(type).put(medium, urlMap.get(type).get(medium).iterator());
            }
        }
    }

    @Override
    public void saveLastSuccessful(final MediumType medium) {
        if (medium == null) {
            return;
        }
        logger.info("Saving last successful connection for real medium {} using logical medium {}", medium, lastMedium);
        switch (medium) {
            case WLAN:
                mediumStore.setWlanMedium(lastMedium);
                break;
            case GSM:
                mediumStore.setGsmMedium(lastMedium);
                break;
            default:
                break;
        }
    }

    @Override
    public void clearSavedMediums() {
        logger.info("clearing saved mediumTypes");
        mediumStore.clearMediums();
    }

    @Override
    public UrlSet getSelector() {
        return selector;
    }

    LogicalUrlProvider setSelector(final UrlSet selector) {
        this.selector = selector;
        return this;
    }

}

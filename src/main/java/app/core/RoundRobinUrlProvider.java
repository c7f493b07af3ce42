/*
 * Hands out URLs per URL type by cycling through the medium entries configured for that type, one
 * entry per call, and returns the first URL of each entry. setUrls must be called before nextUrl,
 * because it stores the map and creates one iterator per type. The requested medium is only
 * logged, and the other interface methods do nothing or report no next URL.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RoundRobinUrlProvider implements UrlProvider {

  private Map<UrlType, Map<MediumType, List<String>>> urlsByType;

  /**
   * Holds each type's position between calls; an exhausted iterator is replaced by a new one from
   * the start.
   */
  private final Map<UrlType, Iterator<Map.Entry<MediumType, List<String>>>> iteratorsByType = new HashMap<>();

  public RoundRobinUrlProvider setUrls(Map<UrlType, Map<MediumType, List<String>>> urls) {
    this.urlsByType = urls;
    initIterators();
    return this;
  }

  private void initIterators() {
    for (UrlType urlType : urlsByType.keySet()) {
      Iterator<Map.Entry<MediumType, List<String>>> iterator = urlsByType.get(urlType).entrySet().iterator();
      iteratorsByType.put(urlType, iterator);
    }
  }

  private UrlSet urlSet;

  public RoundRobinUrlProvider setUrlSet(UrlSet urlSet) {
    this.urlSet = urlSet;
    return this;
  }

  @Override
  public boolean hasNextUrl(UrlType urlType, MediumType mediumType) {
    return false;
  }

  @Override
  public String nextUrl(UrlType urlType, MediumType mediumType) {

    if (!urlsByType.containsKey(urlType)) {
      throw new IllegalArgumentException("UrlType not supported: " + urlType);
    }

    try {
      Iterator<Map.Entry<MediumType, List<String>>> iterator = iteratorsByType.get(urlType);
      if (!iterator.hasNext()) {
         // With entries A and B, successive calls return A, B, then A again.
         iterator = urlsByType.get(urlType).entrySet().iterator();
      }
      // An empty medium map throws here and an empty URL list throws at get(0); both are logged
      // and rethrown unchanged.
      Map.Entry<MediumType, List<String>> entry = iterator.next();
      iteratorsByType.put(urlType, iterator);
      String url = entry.getValue().get(0); // only first url supported!

      logger.info("getUrlProvider({},{}) => {}", urlType, mediumType, url);
      return url;

    } catch (Exception e) {
      logger.error("invalid communication configuration", e);
      throw e;
    }
  }

  @Override
  public void resetIterators() {
    // nothing to do
  }

  @Override
  public UrlSet getSelector() {
    return urlSet;
  }

  @Override
  public void saveLastSuccessful(MediumType mediumType) {
    // nothing to do
  }

  @Override
  public void clearSavedMediums() {
    // nothing to do
  }

  private static final Logger logger = LoggerFactory.getLogger(RoundRobinUrlProvider.class.getName());
}

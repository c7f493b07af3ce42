/*
 * Builds a URL provider for a numeric strategy code: 1 single, 2 medium matching, 3 last
 * successful medium, 4 round robin. Each provider gets the URL map and the URL set. Only strategy
 * 3 also receives the stored medium configuration, and any other code throws
 * IllegalArgumentException.
 */
package app.core;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UrlProviderFactory2 implements UrlProviderFactory {

	/**
	 * Used only when strategy 3 is requested.
	 */
	private final MediumTypeStore config;

	public UrlProviderFactory2(MediumTypeStore config) {
		this.config = config;
	}
	
	@Override
	public UrlProvider create(int strategyType, Map<UrlType, Map<MediumType, List<String>>> urls , UrlSet urlSet) {

		switch (strategyType) {
			case 1:
				logger.info("create UrlProvider for SINGLE strategy");
				return new SingleUrlProvider()
						.setUrlMap(urls)
						.setSelector(urlSet);

			case 2:
				logger.info("create UrlProvider for MATCH_MEDIUM strategy");
				return new MapUrlProvider()
						.load(urls)
						.setSelector(urlSet);

			case 3:
				logger.info("create UrlProvider for LAST_SUCCESSFUL_MEDIUM strategy");
				return new LogicalUrlProvider(config)
						.load(urls)
						.setSelector(urlSet);

			case 4:
				logger.info("create UrlProvider for ROUND_ROBIN strategy");
				return new RoundRobinUrlProvider()
						.setUrls(urls)
						.setUrlSet(urlSet);

			default:
				throw new IllegalArgumentException("unsupported StrategyType " + strategyType);
		}

	}

	private static Logger logger = LoggerFactory.getLogger(UrlProviderFactory2.class.getName());

}

/*
 * Settings entry that only tags itself with the news-read config type for the base class.
 */
package feature.rss.details;

import trader.configuration.data.ConfigType;
import trader.configuration.data.TraderConfig;

/**
 * Settings of the news reading windows. Kept in the trader settings.
 */
public class NewsreadConfig extends TraderConfig {

	public NewsreadConfig() {
		super(ConfigType.NEWSREAD);
	}
}

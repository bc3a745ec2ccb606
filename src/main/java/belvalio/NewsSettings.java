/*
 * Holds the user's news preferences: display flags, RSS refresh interval, freshness colors, link
 * patterns, calendar region, read top-news ids and a map of checked sources per capability. Fields
 * start unset or with literal defaults, and initDefaults fills the null ones. Two of its steps
 * wait for the first connection result, then ask the RSS service for link patterns or check every
 * active source. Source checks are stored as "1" or "0" under a key that joins a source id with a
 * capability code, and each change to that map is recorded with WorkspaceTracker.
 */
package belvalio;

import feature.calendars.content.CalendarRegion;
import feature.rss.LinkPatternsListener;
import feature.rss.RssService;
import feature.rss.newswire.NewsItem;
import feature.rss.newswire.SourceCapability;

import java.util.Arrays;

import jclient.ClientApp;

import jfix.Result;

import jutils.ArString;
import jutils.ArrayUtils;
import jutils.Callback;
import jutils.MapOfStrings;

import jxmlable.DontObfuscate;

import trader.constrained.ConstrainedFrameOption;
import trader.workspace.WorkspaceTracker;

/**
	News settings
*/
public class NewsSettings implements DontObfuscate {
	/**
	 * The two values stored in m_checkedNewsSources; a key that is absent means no setting, which
	 * hasNoSetting tells apart from a stored "0".
	 */
	private static final String SOURCE_UNCHECKED_VALUE = "0";
	private static final String SOURCE_CHECKED_VALUE = "1";
	private RefreshInterval m_rssRefreshInterval;
	private ArLinkPattern m_arLinkPattern;
	private RSSFreshnessColors m_rssColors;
	private boolean m_reutersEnabled;
	private boolean m_useAutoLogoffAsMidnight;
	private NewsAlternationDelay m_newsAlternationDelay;
	private boolean m_showNews = true;
	private boolean m_displayNewsIndicator = true;
	private boolean m_displayPortfolioNews = true;
	private boolean m_displayMajorNews = true;
	private boolean m_highlightRecentNews = true;
	/**
	 * Boxed so it can stay unset; isRssEnabled reads null as false.
	 */
	private Boolean m_rssEnabled;
	private int m_highlightRecentNewsSeconds = 5;
	private int m_newsDetailsOpenOption = ConstrainedFrameOption.NEW_NEWS_DETAILS.id();
	private boolean m_hasPaidNewsSupport;
	private boolean m_highlightHotNews = true;
	private boolean m_hideUndisplayableNews = false;
	private boolean m_enableDJNewsAlerts = false;

	private CalendarRegion m_calendarRegion;
	/**
	 * initDefaults re-creates this and m_checkedNewsSources when they are null; for the sources
	 * map, only that null case schedules the default source checks.
	 */
	private ArString m_readTopNews = new ArString();
	private MapOfStrings m_checkedNewsSources = new MapOfStrings();
	private boolean m_allEventsFilter;
	
	
	public RefreshInterval getRssRefreshInterval() {
		return m_rssRefreshInterval;
	}
	
	public ArLinkPattern getArLinkPattern() {
		return m_arLinkPattern;
	}
	
	public RSSFreshnessColors getRssColors() {
		return m_rssColors;
	}
	
	public boolean isReutersEnabled() {
		return  m_reutersEnabled;
	}

	public boolean isUseAutoLogoffAsMidnight() {
		return m_useAutoLogoffAsMidnight;
	}

	public NewsAlternationDelay getNewsAlternationDelay() {
		return m_newsAlternationDelay;
	}

	public boolean isShowNews() {
		return m_showNews;
	}

	/** Whether news is on for the user: news is shown. */
	public boolean isEnabled() {
		return isShowNews();
	}

	public boolean isDisplayNewsIndicator() {
		return m_displayNewsIndicator;
	}

	public boolean isDisplayPortfolioNews() {
		return m_displayPortfolioNews;
	}

	public boolean isDisplayMajorNews() {
		return m_displayMajorNews;
	}

	public boolean isHighlightRecentNews() {
		return m_highlightRecentNews;
	}

	public boolean isRssEnabled() {
		// A null value counts as false.
		return m_rssEnabled == null ? false : m_rssEnabled;
	}

	public int getHighlightRecentNewsSeconds() {
		return m_highlightRecentNewsSeconds;
	}

	public int getNewsDetailsOpenOption() {
		return m_newsDetailsOpenOption;
	}

	public boolean isHighlightHotNews() {
		return m_highlightHotNews;
	}
	
	public boolean isHideUndisplayableNews() {
		return m_hideUndisplayableNews;
	}
	
	public boolean isEnableDJNewsAlerts() {
		return m_enableDJNewsAlerts;
	}
	
	public CalendarRegion getCalendarRegion() {
		return m_calendarRegion;
	}

	public ArString getReadTopNews() {
		return m_readTopNews;
	}

	public MapOfStrings getCheckedNewsSources() {
		return m_checkedNewsSources;
	}

	public boolean isAllEventsFilter() {
		return m_allEventsFilter;
	}

	public void setRssRefreshInterval(RefreshInterval rssRefreshInterval) {
		m_rssRefreshInterval = rssRefreshInterval;
	}

	public void setUseAutoLogoffAsMidnight(boolean useAutoLogoffAsMidnight) {
		m_useAutoLogoffAsMidnight = useAutoLogoffAsMidnight;
	}

	public void setNewsAlternationDelay(NewsAlternationDelay newsAlternationDelay) {
		m_newsAlternationDelay = newsAlternationDelay;
	}

	public void setShowNews(boolean showNews) {
		m_showNews = showNews;
	}

	public void setRssEnabled(boolean rssEnabled) {
		m_rssEnabled = rssEnabled;
	}

	public void setDisplayNewsIndicator(boolean displayNewsIndicator) {
		m_displayNewsIndicator = displayNewsIndicator;
	}

	public void setDisplayPortfolioNews(boolean displayPortfolioNews) {
		m_displayPortfolioNews = displayPortfolioNews;
	}

	public void setDisplayMajorNews(boolean displayMajorNews) {
		m_displayMajorNews = displayMajorNews;
	}

	public void setHighlightRecentNews(boolean highlightRecentNews) {
		m_highlightRecentNews = highlightRecentNews;
	}

	public void setHighlightRecentNewsSeconds(int highlightRecentNewsSeconds) {
		m_highlightRecentNewsSeconds = highlightRecentNewsSeconds;
	}

	public void setNewsDetailsOpenOption(int newsDetailsOpenOption) {
		m_newsDetailsOpenOption = newsDetailsOpenOption;		
	}

	public void setHighlightHotNews(boolean highlightHotNews) {
		m_highlightHotNews = highlightHotNews;
	}
	
	public void setHideUndisplayableNews(boolean hideUndisplayableNews) {
		m_hideUndisplayableNews = hideUndisplayableNews;
	}

	public void setCalendarRegion(CalendarRegion calendarRegion) {
		m_calendarRegion = calendarRegion;
	}

	public void setAllEventsFilter(boolean allEventsFilter) {
		m_allEventsFilter = allEventsFilter;
	}

	public void initDefaults() {
		// Link patterns are requested only when the list is null. If the client is neither
		// connected nor offline, a one-shot listener removes itself on the first connection result
		// and then requests patterns, which are appended to this same list later. If already
		// connected or offline, the list stays empty here.
		if (m_arLinkPattern == null) {
			m_arLinkPattern = new ArLinkPattern();
			if (!getControl().isConnected() && !ArrayUtils.isOfflineMode()) {
				getControl().addConnectionListener(new Callback<Result>() {
					@Override
					public void onComplete(Result event) {
						getControl().removeConnectionListener(this);
						RssService.instance().requestLinkPatterns(new LinkPatternsListener() {
							@Override public void onLinkPatterns(LinkPattern[] patterns) {
								m_arLinkPattern.addAll(Arrays.asList(patterns));
							}
						});
					};
				});
			}
		}
		if (m_rssRefreshInterval == null) {
			m_rssRefreshInterval = RefreshInterval.RSS_DEFAULT_INTERVAL;
		}
		if (m_rssColors == null) {
			m_rssColors = new RSSFreshnessColors();
		}
		// Runs every time, on existing colors as well as new ones.
		m_rssColors.applyDefaults();
		if (m_newsAlternationDelay == null) {
			m_newsAlternationDelay = NewsAlternationDelay.ALTERNATION_DELAY_DEFAULT; 
		}
		if (m_readTopNews == null) {
			m_readTopNews = new ArString();
		}
		// Only a null map, not an empty one, triggers default checking. The listener is added even
		// when already connected, so checkDefaultSources runs on the next connection result and
		// then removes itself.
		if (m_checkedNewsSources == null) {
			m_checkedNewsSources = new MapOfStrings();
			getControl().addConnectionListener(new Callback<Result>() {
				@Override public void onComplete(Result event) {
					getControl().removeConnectionListener(this);
					checkDefaultSources();					
				}});
		}
	}
	
	private ClientApp getControl() {
		return ClientApp.instance();
	}
	
	/**
	 * Unlike the other setters, this one fires a change notification carrying the previous and new
	 * flag.
	 */
	public void setEnableDJNewsAlerts(boolean isOn){
		boolean isOnOldFlag = m_enableDJNewsAlerts;
		m_enableDJNewsAlerts = isOn;
		// Report the old and new alert state
		getControl().getChangeNotifier().fire("DJ_ALERT_STATE", isOnOldFlag, m_enableDJNewsAlerts);
	}
	
	/**
	 * Marks the active sources as checked for SourceCapability.NEWS and SourceCapability.MARKET_SIGNALS
	 */
	private void checkDefaultSources() {
		// NEWS and MARKET_SIGNALS are walked separately, so a source active in both gets two keys;
		// each setChecked call also records the change with WorkspaceTracker.
		for (NewsItem item : getControl().getNewsFeature().getSourceRegistry().getSources(SourceCapability.NEWS)) {
			if (item.isActive()) {
				setChecked(item, SourceCapability.NEWS, true);
			}
		}
		for (NewsItem item : getControl().getNewsFeature().getSourceRegistry().getSources(SourceCapability.MARKET_SIGNALS)) {
			if (item.isActive()) {
				setChecked(item, SourceCapability.MARKET_SIGNALS, true);
			}
		}		
	}

	/** @return whether the source is on for the capability: checked in these settings */
	public boolean isSourceEnabled(NewsItem item, SourceCapability sourceCapability) {
		return isChecked(item, sourceCapability);
	}

	/**
	 * Builds the same key as sourceKey; only a stored "1" counts as checked, so a "0" or a missing
	 * key both give false.
	 */
	public boolean isChecked(NewsItem item, SourceCapability sourceCapability) {
		String id = item.getSourceId();		
		String sourceValue = m_checkedNewsSources.get(ArrayUtils.join(new String[]{id, sourceCapability.code()}));
		return ArrayUtils.equal(SOURCE_CHECKED_VALUE, sourceValue);
	}
	
	/**
	 * Null or empty capabilities fall back to NEWS alone. Otherwise this returns true on the first
	 * checked capability; for example, with NEWS unchecked and MARKET_SIGNALS checked, asking for
	 * both gives true.
	 */
	public boolean isCheckedForAny(NewsItem item, SourceCapability[] decodedCapabilities) {
		if (decodedCapabilities == null || decodedCapabilities.length == 0) {
			return isChecked(item, SourceCapability.NEWS);
		} else {
			// check if at least one of the provided capabilities
			// is suitable for current source
			for (SourceCapability sc : decodedCapabilities) {
				if (isChecked(item, sc))
					return true;
			}
			return false;
		}
	}

	/**
	 * An empty map counts as no setting for every source; otherwise only an absent key does, so a
	 * source stored as "0" has a setting.
	 */
	public boolean hasNoSetting(NewsItem item, SourceCapability sourceCapability) {
		if (m_checkedNewsSources.isEmpty()) {
			return true;
		}
		String id = sourceKey(item, sourceCapability);				
		return !m_checkedNewsSources.containsKey(id);
	}

	/**
	 * Overwrites any earlier value for the same source and capability, so after a call isChecked
	 * returns exactly the given flag.
	 */
	public void setChecked(NewsItem item, SourceCapability sourceCapability, boolean check) {
		String id = sourceKey(item, sourceCapability);				
		m_checkedNewsSources.put(id, check ? SOURCE_CHECKED_VALUE : SOURCE_UNCHECKED_VALUE);
		WorkspaceTracker.record(item, sourceCapability);
	}
	
	/**
	 * Removing the key makes hasNoSetting true and isChecked false for this pair, unlike
	 * setChecked with false, which stores "0".
	 */
	public void clearChecked(NewsItem item, SourceCapability sourceCapability) {
		String id = sourceKey(item, sourceCapability);				
		m_checkedNewsSources.remove(id);
		WorkspaceTracker.record(item, sourceCapability);
	}

	private static String sourceKey(NewsItem item, SourceCapability sourceCapability) {
		return ArrayUtils.join(new String[]{item.getSourceId(), sourceCapability.code()});		
	}
}

/*
 * Read-only view of a headline, so one list can hold real headlines alongside placeholder and
 * message rows and tell them apart by the boolean checks.
 */
package feature.rss;

import java.util.Date;

/**
 * One news headline of a feed, as the news windows and the chart's news markers show it.
 */
public interface NewsEntry {

	String getTitle();

	/** The headline text as listed (may hold markup). */
	String getText();

	/** The article body when the feed carries it, else null. */
	String getContent();

	String getLink();

	Date getDate();

	/** The time of the headline in milliseconds. */
	long getTime();

	FeedContract getSource();

	/**
	 * A flagged headline gets a star before its title in chart tooltips, through
	 * RssDataProvider.appendPrefix.
	 */
	boolean isFlagged();

	boolean isClickable();

	/** A row standing for headlines still to come. */
	boolean isPlaceholder();

	/** A row carrying a message (e.g. an error) rather than a headline. */
	boolean isMessage();

	/** Whether the article can be fetched for reading. */
	boolean isLoadable();
}

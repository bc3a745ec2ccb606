/*
 * Adapts a ROME SyndEntry to the NewsEntry view, copying its fields once at construction so later
 * changes to the entry are not seen. The title is trimmed and never null, the content is the
 * description's value, and the date falls back from published to updated. Plain feed headlines are
 * never flagged, placeholders or messages.
 */
package feature.rss;

import java.util.Date;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndEntry;

/**
 * A headline read from an RSS feed (through the ROME library).
 */
public class FeedEntry implements FeedSink {

	private final FeedContract source;
	private final String title;
	private final String content;
	private final String link;
	private final Date date;

	public FeedEntry(FeedContract source, SyndEntry entry) {
		this.source = source;
		this.title = entry.getTitle() == null ? "" : entry.getTitle().trim();
		SyndContent description = entry.getDescription();
		this.content = description == null ? null : description.getValue();
		this.link = entry.getLink();
		this.date = entry.getPublishedDate() != null ? entry.getPublishedDate() : entry.getUpdatedDate();
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getText() {
		// The listed text is the plain title; feed entries add no markup of their own.
		return title;
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public String getLink() {
		return link;
	}

	@Override
	public Date getDate() {
		return date;
	}

	@Override
	public long getTime() {
		// A headline with neither a published nor an updated date counts as time 0, the epoch.
		return date == null ? 0L : date.getTime();
	}

	@Override
	public FeedContract getSource() {
		return source;
	}

	@Override
	public boolean isFlagged() {
		return false;
	}

	@Override
	public boolean isClickable() {
		// Clickable and loadable both depend only on whether the entry has a link.
		return link != null;
	}

	@Override
	public boolean isPlaceholder() {
		return false;
	}

	@Override
	public boolean isMessage() {
		return false;
	}

	@Override
	public boolean isLoadable() {
		return link != null;
	}

	@Override
	public boolean equals(Object o) {
		// Link and title must both match; two entries without links are equal when their titles
		// match.
		return o instanceof FeedEntry && java.util.Objects.equals(link, ((FeedEntry) o).link)
				&& title.equals(((FeedEntry) o).title);
	}

	@Override
	public int hashCode() {
		// Hashes only the title, which agrees with equals because equal entries share a title.
		// Entries that differ only by link fall into the same bucket.
		return title.hashCode();
	}

	@Override
	public String toString() {
		return title;
	}
}

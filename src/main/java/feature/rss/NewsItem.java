/*
 * Immutable article record. Every field is stored as given, so any of them may be null, and
 * toString shows the headline.
 */
package feature.rss;

import java.util.Date;

import feature.rss.newswire.NewswireContent;

/**
 * One news article: its event id, headline, summary, link, time and body.
 */
public class NewsItem {

	private final String eventId;
	private final String title;
	private final String description;
	private final String link;
	private final Date date;
	/**
	 * The body, kept as the newswire content object; the reading window turns its text into HTML.
	 */
	private final NewswireContent content;

	public NewsItem(String eventId, String title, String description, String link, Date date, NewswireContent content) {
		this.eventId = eventId;
		this.title = title;
		this.description = description;
		this.link = link;
		this.date = date;
		this.content = content;
	}

	public String getEventId() {
		return eventId;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getLink() {
		return link;
	}

	public Date getDate() {
		return date;
	}

	public NewswireContent getContent() {
		return content;
	}

	@Override
	public String toString() {
		return title;
	}
}

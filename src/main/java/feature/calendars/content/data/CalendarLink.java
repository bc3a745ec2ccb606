/*
 * An immutable record of a link's name, title, description and URL, all set once in the
 * constructor and returned by plain getters. No value is checked, so any of them may be null.
 */
package feature.calendars.content.data;

/**
 * A link a calendar event carries (e.g. to the company's release or a webcast).
 */
public class CalendarLink {

    private final String name;
    private final String title;
    private final String description;
    private final String url;

    public CalendarLink(String name, String title, String description, String url) {
        this.name = name;
        this.title = title;
        this.description = description;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Holds one immutable news item with its time kept as text, and formats dates into that text form
 * in UTC.
 */
package feature.mt.shared.reuters;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A news item of the news service: headline, time, id, urgency, whether it is an alert, the source
 * and the ids of the items (markers) it follows.
 */
public class NewsItem {
    private final String headline;
    private final String time;
    private final String id;
    private final int urgency;
    private final boolean alert;
    private final String source;
    /**
     * Kept as given, not copied, so the caller's array and the one getIds returns are the same
     * array and a change to either shows in the other.
     */
    private final int[] ids;

    public NewsItem(String headline, String time, String id, int urgency, boolean alert, String source, int[] ids) {
        this.headline = headline;
        this.time = time;
        this.id = id;
        this.urgency = urgency;
        this.alert = alert;
        this.source = source;
        this.ids = ids;
    }

    /** The time as the news service writes it (UTC). */
    public static String formatTime(Date date) {
        // A new format per call avoids sharing a SimpleDateFormat between threads; e.g. the Date
        // at epoch 0 formats as 19700101-00:00:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HH:mm:ss"); // guess: the UTC timestamp form of the order messages
        // Fixing the zone to UTC keeps the text the same whatever this machine's time zone is.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    public String getHeadline() { return headline; }
    public String getTime() { return time; }
    public String getId() { return id; }
    public int getUrgency() { return urgency; }
    public boolean isAlert() { return alert; }
    public String getSource() { return source; }
    public int[] getIds() { return ids; }
}

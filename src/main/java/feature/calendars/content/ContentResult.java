/*
 * Holds the rows of a calendar answer, with load and delivery flags and an optional updater that
 * asks the server again. merge folds a later answer's rows in by id and, when that answer is
 * loaded, marks this one loaded too, which fires the stored load callback.
 */
package feature.calendars.content;

import java.util.ArrayList;
import java.util.List;

import feature.calendars.ui.CalendarItem;

/**
 * The rows the server sent for one calendar request. Later answers are merged in; once loaded,
 * the load callback delivers the rows to the waiting sinks.
 */
public class ContentResult {

    private final List<CalendarItem> data = new ArrayList<>();
    private final Runnable updater;
    private String eventId;
    private ContentRequest request;
    private Runnable onLoaded;
    private boolean loaded;
    private boolean delivered;

    /**
     * @param updater asks the server for an update of these rows
     */
    public ContentResult(String eventId, List<CalendarItem> items, Runnable updater) {
        this.eventId = eventId;
        this.data.addAll(items);
        this.updater = updater;
    }

    public synchronized List<CalendarItem> getData() {
        // Returns a copy taken under the lock, so callers can iterate while merge runs.
        return new ArrayList<>(data);
    }

    public String getEventId() {
        return eventId;
    }

    public ContentRequest getRequest() {
        return request;
    }

    public void setRequest(ContentRequest request) {
        this.request = request;
    }

    /** Adds the rows of a later answer; a row with an id already present replaces it. */
    public synchronized void merge(ContentResult other) {
        for (CalendarItem item : other.getData()) {
            // Removing before adding means rows 1, 2 merged with new rows 2, 3 give 1, new 2, 3: a
            // replaced row moves to the end.
            data.removeIf(old -> old.getId() == item.getId());
            data.add(item);
        }
        eventId = other.eventId;
        if (other.loaded) {
            setLoaded();
        }
    }

    /** Runs the callback once the rows are loaded (at once when they already are). */
    public void setOnLoaded(Runnable callback) {
        onLoaded = callback;
        // A callback set after loading runs at once and also stays stored, so a later setLoaded
        // from merge runs it again.
        if (loaded && callback != null) {
            callback.run();
        }
    }

    /** All rows of the answer are in. */
    public void setLoaded() {
        loaded = true;
        Runnable r = onLoaded;
        if (r != null) {
            r.run();
        }
    }

    public void clearLoadCallback() {
        onLoaded = null;
    }

    public void markDelivered() {
        delivered = true;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void requestUpdate() {
        if (updater != null) {
            updater.run();
        }
    }
}

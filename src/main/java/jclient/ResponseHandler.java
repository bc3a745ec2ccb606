/*
 * Base class for handlers of raw server reply text. Subclasses decide whether they took a message,
 * and parseItems pulls watchlist entries out of it.
 */
package jclient;

import java.io.IOException;
import java.util.ArrayList;

import jfix.FieldIterator;
import jfix.FixField;

/**
 * Takes the server's answer to a request, as the text of its message; true when it was taken.
 */
public abstract class ResponseHandler {
    /**
     * Declared to throw IOException, so callers must deal with a handler that fails.
     */
    public abstract boolean onResponse(String msg) throws IOException;

    /** The watchlist entries of a ticker answer: one for each Symbol (55) field, in order. */
    protected ArrayList<WatchlistItem> parseItems(String msg) {
        ArrayList<WatchlistItem> items = new ArrayList<WatchlistItem>();
        // Walks every field of the text and skips all but tag 55, so a message with symbols A then
        // B gives items A then B; one with no tag 55 gives an empty list, not null.
        FieldIterator fields = new FieldIterator(msg);
        while (fields.hasNext()) {
            FixField field = fields.next();
            if (field.getTag() == 55) {
                items.add(new WatchlistItem(field.getValue()));
            }
        }
        return items;
    }
}

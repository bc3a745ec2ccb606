/*
 * A callback interface for calendar requests: rows arrive through onResult and text through
 * onMessage, and errors go to onMessage unless an implementation overrides onError.
 */
package feature.calendars.content;

/**
 * Waits for the rows of a calendar request.
 */
public interface ContentSink {

    void onResult(ContentResult result);

    /** A message to show in place of the rows (e.g. while loading). */
    void onMessage(String message);

    /** The request failed; by default the reason is shown as a message. */
    default void onError(String reason) {
        onMessage(reason);
    }
}

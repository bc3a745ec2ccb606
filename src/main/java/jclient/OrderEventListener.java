package jclient;

/**
 * Follows the events of the session's orders (added, changed) as a book or depth window does; the
 * order manager tells it as it tells any selection listener.
 */
public interface OrderEventListener extends SelectionListener {
}

package jclient.record;

/**
 * A source of market data events of type T (for example the deep book or the top of book of an
 * exchange), handed to the views that show them.
 */
public interface DataSource<T> {
}

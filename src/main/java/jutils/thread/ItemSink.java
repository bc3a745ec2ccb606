package jutils.thread;

/**
 * One-way pipeline for pushing data items.
 *
 * @param <T> item type
 */
public interface ItemSink<T> {
    /**
     * Delivers an item.
     *
     * @param item the item to deliver
     */
    public void put(T item);

    /**
     * Offers an item.
     *
     * @param item the item to offer
     * @return {@code true} if the item was accepted
     */
    public boolean offer(T item);

    /** Activates the sink. */
    public void start();

    /** Finishes processing. */
    public void finish();

    /** Aborts processing. */
    public void abort();
}

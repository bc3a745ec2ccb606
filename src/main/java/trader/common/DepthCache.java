/*
 * Holds a depth window's books in the order they were added, with every method locked on the
 * instance. The lookups and collectors skip the composite book, so they only see per-exchange
 * books. getComposite is the only way to reach the composite.
 */
package trader.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jclient.ExchangeConid;

/**
 * The depth books of a depth window, one per contract and exchange, in the order they were added;
 * at most one of them is the composite (consolidated SMART) book.
 */
public class DepthCache {
    private final List<MarketDataLabel> books = new ArrayList<MarketDataLabel>();

    public synchronized void add(MarketDataLabel book) {
        this.books.add(book);
    }

    public synchronized void clear() {
        this.books.clear();
    }

    public synchronized MarketDataLabel[] getAll() {
        // Returns a snapshot array, so callers can loop without the lock while books are added or
        // cleared.
        return this.books.toArray(new MarketDataLabel[this.books.size()]);
    }

    /** The book of the contract on the exchange, or null. */
    public synchronized MarketDataLabel find(ExchangeConid key) {
        // The first matching book is returned if a key was added more than once.
        for (MarketDataLabel book : this.books)
            if (!(book instanceof CompositeDepth) && book.getKey().equals(key))
                return book;
        return null;
    }

    /** The book of a key written as "conid@exchange" (Contract2.getConidExchange()), or null. */
    public synchronized MarketDataLabel find(jfix.ConidExchangePair conidExchange) {
        for (MarketDataLabel book : this.books)
            if (!(book instanceof CompositeDepth) && book.getKey().toString().equals(conidExchange.toString()))
                return book;
        return null;
    }

    /** The composite book, or null when there is none. */
    public synchronized MarketDataLabel getComposite() {
        for (MarketDataLabel book : this.books)
            if (book instanceof CompositeDepth)
                return book;
        return null;
    }

    /** Adds the keys of the active books that show only the top of their exchange. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized void collectTop(Set keys) {
        for (MarketDataLabel book : this.books)
            if (!(book instanceof CompositeDepth) && book.isTop())
                keys.add(book.getKey());
    }

    /** Adds the keys of the active books that show the whole depth of their exchange. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public synchronized void collectDeep(Set keys) {
        for (MarketDataLabel book : this.books)
            if (!(book instanceof CompositeDepth) && book.isActive() && book.isFull())
                keys.add(book.getKey());
    }

    @Override
    public synchronized String toString() {
        return "DepthCache" + this.books;
    }
}

package jclient;

/** Told of each change of a contract's deep book. */
public interface DeepBookObserver {

    /** @param update the changed book row, or DeepBook.RESET when the book was cleared */
    void onDeepBook(DeepBook book, Object update);
}

package jclient;

/**
 * A record of a contract's deep book (a book row) as the views attached to the book take it
 * (DeepBook.attach(RecordList&lt;DepthRecord&gt;)).
 */
public interface DepthRecord {
}

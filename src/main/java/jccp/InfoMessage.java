package jccp;

/**
 * A market data message that the feed hands on, unchanged, to the client's dispatcher (a tick
 * batch of the top-of-book data is one).
 */
public interface InfoMessage
{
}

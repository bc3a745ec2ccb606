package jutils.async;

/**
 * Marker interface needed as generic constraint for asynchronous results
 */
public interface AsyncEvent
{
}

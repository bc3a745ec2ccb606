package jclient;

/**
 * What asked for a rollover: the window or task the rollover answer is processed for (a
 * RolloverProcessor keeps it with the entry and the consumer).
 */
public interface RolloverRequester {
}

/*
 * Supplies an update queue's identity and builds the PacerCore that paces its deliveries.
 */
package jclient.action;

import jutils.thread.PacerCore;

/**
 * Makes the update queue of one model: its id and name (for logs) and the pacer that delivers the
 * queued updates.
 */
public interface QueueProvider<T> {

    int getQueueId();

    String getQueueName();

    PacerCore<T> createPacer();
}

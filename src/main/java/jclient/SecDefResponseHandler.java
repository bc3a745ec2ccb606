/*
 * Wraps a consumer so that responses reach it on the Swing event thread, because process only
 * queues a task.
 */
package jclient;

import javax.swing.SwingUtilities;

/**
 * Receives the security definitions for a consumer on whatever thread they arrive and hands them
 * to the consumer on the event thread.
 */
public class SecDefResponseHandler implements SecDefProcessor {

    final SecDefConsumer consumer;

    public SecDefResponseHandler(SecDefConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void process(elrelin.SecDefResponse response) {
        // invokeLater returns at once; the queued tasks run on the event dispatch thread in the
        // order they were queued.
        SwingUtilities.invokeLater(new ApplyDataTask(this, response));
    }
}

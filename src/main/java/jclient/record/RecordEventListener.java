package jclient.record;

/**
 * A record listener that handles the events of a subscription in onEvent (see RecordAdapter).
 */
public abstract class RecordEventListener extends RecordAdapter {
}

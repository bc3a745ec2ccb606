/*
 * A Runnable that captures a dispatcher and a flag at construction; run passes them to the
 * dispatcher's static setObservingFrom, so the flag applied is the one captured, not a later
 * value.
 */
package feature.optionchain;

/** Turns the dispatcher's observing of its contract on or off, on the event thread. */
class ObservingStatusTask implements Runnable {
    final OptionChainEventDispatcher dispatcher;
    final boolean observing;

    ObservingStatusTask(OptionChainEventDispatcher dispatcher, boolean observing) {
        this.dispatcher = dispatcher;
        this.observing = observing;
    }

    @Override
    public void run() {
        OptionChainEventDispatcher.setObservingFrom(dispatcher, observing);
    }
}

/*
 * A Runnable that holds a dispatcher and an event type and, when run, hands both to the
 * dispatcher's static fireFrom.
 */
package feature.optionchain;

/** Tells the dispatcher's listeners of an event, on the event thread. */
class EventNotifyTask implements Runnable {
    final OptionChainEventDispatcher dispatcher;
    final OptionChainEvent.Type type;

    EventNotifyTask(OptionChainEventDispatcher dispatcher, OptionChainEvent.Type type) {
        this.dispatcher = dispatcher;
        this.type = type;
    }

    @Override
    public void run() {
        OptionChainEventDispatcher.fireFrom(dispatcher, type);
    }
}

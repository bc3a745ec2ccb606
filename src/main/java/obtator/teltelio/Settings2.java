/*
 * Adapts MessageSender to onMessage.
 */
package obtator.teltelio;

/**
 * The callbacks of a farm logon: each message to send (null when there is none, only the state
 * to look at again), abort, cancel and errors. As a MessageSender it passes what it is given to
 * onMessage.
 */
public interface Settings2 extends MessageSender {

    void onMessage(AuthMessage message);

    void onAbort();

    void onCancel();

    void onError(String error);

    @Override
    default void send(AuthMessageBase message) {
        onMessage((AuthMessage) message);
    }
}

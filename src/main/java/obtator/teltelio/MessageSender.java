/*
 * Implemented by Settings2, which forwards each message to onMessage.
 */
package obtator.teltelio;

/**
 * Sends the answer to an authentication message; null means the message needs no answer and the
 * sender only looks at the state again.
 */
public interface MessageSender {

    void send(AuthMessageBase message) throws Exception;
}

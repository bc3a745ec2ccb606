/*
 * Action listener base for a box's message events. It trims and filters each message, then hands
 * it to onMessage, which by default passes it on to send.
 */
package veldaren.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the messages of a contract combo box: text the user entered that the box could not
 * turn into a contract by itself. Each message is a symbol to look up; subclasses either take the
 * message as a whole ({@link #onMessage(String)}) or only send the symbol ({@link #send(String)}).
 */
public abstract class ContractRequest implements ActionListener {

    protected final ContractComboBox input;

    protected ContractRequest(ContractComboBox input) {
        this.input = input;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String message = e.getActionCommand();
        // Null or blank messages are dropped, and " MSFT " arrives as "MSFT".
        if (message != null && !message.trim().isEmpty()) {
            onMessage(message.trim());
        }
    }

    /** Handles a message of the box; sends it as the symbol to look up unless overridden. */
    protected void onMessage(String message) {
        // The default path ends in send's exception, so a subclass must override either onMessage
        // or send.
        send(message);
    }

    /** Sends the symbol to look up; subclasses that take messages through onMessage need not. */
    protected void send(String symbol) {
        throw new UnsupportedOperationException(getClass().getName() + " handles no symbol requests");
    }
}

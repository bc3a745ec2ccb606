/*
 * Callbacks for the session messages meant for the application: user messages as text, and rejects
 * parsed into a RejectMessage.
 */
package jconnection;

import jfix.RejectMessage;

/**
 * Handles the session messages that carry content for the application: user messages and
 * rejects.
 */
public interface MessageHandler {

    void onUserMessage(String message);

    void onReject(RejectMessage reject);
}

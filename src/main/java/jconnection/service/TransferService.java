/*
 * Gives access to a transfer's listener thread and its resulting message. Callers read getMessage
 * only after the listener thread has finished.
 */
package jconnection.service;

import obtator.jconnection.Message;
import obtator.jconnection.ReaderThread;

/**
 * A transfer over a socket of its own: the thread that listens on it and the message it fills
 * in once the transfer is complete (read after that thread has ended).
 */
public interface TransferService {

    ReaderThread getListenerThread();

    Message getMessage();
}

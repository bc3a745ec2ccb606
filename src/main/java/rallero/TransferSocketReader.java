/*
 * Reader thread that takes its message from a transfer service instead of reading a socket.
 * readMessage waits for the service's listener thread to end and then returns the Message object
 * captured at construction. run clears both references once the base reader loop ends.
 */
package rallero;

import jconnection.service.TransferService;

import obtator.jconnection.AbstractConnection;
import obtator.jconnection.Message;
import obtator.jconnection.ReaderThread;
import obtator.jutils.AppLogger;

public class TransferSocketReader extends ReaderThread {
    private ReaderThread transferThread;
    private Message transferResponse;

    public TransferSocketReader(String name, AbstractConnection connection, TransferService transferService) {
        super(name, connection);
        this.transferThread = transferService.getListenerThread();
        this.transferResponse = transferService.getMessage();
    }

    @Override
    protected Message readMessage() {
        Message newResponse = null;
        try {
            AppLogger.info("Joining transfer socket listener");
            // join blocks until the listener thread ends. An interrupt or any other exception is
            // logged, and null is returned.
            transferThread.join();
            newResponse = transferResponse;
            // The payload is decoded with the platform default charset and only for the debug log.
            AppLogger.debug("Transfer socket data:" + transferResponse.getLength() + " msg:" + new String(transferResponse.getData(), 0, transferResponse.getLength()));
        } catch (Exception e) {
            AppLogger.error(e);
        }
        return newResponse;
    }

    @Override
    public void run() {
        try {
            super.run();
        } finally {
            // Runs even if the base loop throws; after this, further readMessage calls fail inside
            // the try and return null.
            transferThread = null;
            transferResponse = null;
        }
    }
}

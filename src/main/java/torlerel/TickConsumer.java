/*
 * Receiver of TickFilter updates, with an isReady check.
 */
package torlerel;

public interface TickConsumer {
    boolean isReady();

    void handleUpdate(TickFilter filter);


}

/*
 * Callback interface that receives the delayed-data message text.
 */
package solleza.delayed;

/**
 * Told the message shown when a query gets delayed data instead of real-time data.
 */
public interface DelayedMessageListener {
    void onMessage(String message);
}

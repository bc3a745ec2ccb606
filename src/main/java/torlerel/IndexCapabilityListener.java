/*
 * Callback that receives an IndexCapability for the contract given by conId.
 */
package torlerel;

public interface IndexCapabilityListener {
    void handleCapability(int conId, IndexCapability capability);
}

/*
 * A single-method callback given one yes/no answer per slot update.
 */
package jclient;

/**
 * Told, once the short-sale slot of an order is updated, whether the size the order asks for is
 * available (after the user confirmed it where a confirmation was needed).
 */
public interface SlotResultListener {

    void onResult(boolean sizeAvailable);
}

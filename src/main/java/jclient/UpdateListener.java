/*
 * A single-method callback, so it can be given as a lambda; it receives no detail of what changed.
 */
package jclient;

/**
 * Told that the data it follows was updated.
 */
public interface UpdateListener {

    void onUpdate();
}

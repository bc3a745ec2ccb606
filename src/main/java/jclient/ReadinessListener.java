/*
 * Lets a frame ask whether something is ready and whether it must wait for it before showing.
 */
package jclient;

/**
 * Tells whether something is ready, and whether a frame has to wait for it before it shows.
 */
public interface ReadinessListener {

    boolean isReady();

    boolean shouldWaitFor(ClientApp2 frame);
}

/*
 * Callback receiving each open or close of a zippy panel.
 */
package veldaren.zippy;

/**
 * Told when a zippy panel opens or closes.
 */
public interface ZippyListener {

    void handleZippyEvent(ZippyEvent<?> event);
}

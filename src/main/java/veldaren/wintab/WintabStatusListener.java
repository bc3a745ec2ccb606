/*
 * Callback registered on a WintabListenable and given the new WintabStatus on each change.
 */
package veldaren.wintab;

public interface WintabStatusListener {

    void onStatusChange(WintabStatus status);
}

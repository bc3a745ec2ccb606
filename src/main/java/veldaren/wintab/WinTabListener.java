/*
 * Callback that receives each window tab event as its base type.
 */
package veldaren.wintab;

/**
 * Told of the events of a window tab.
 */
public interface WinTabListener {

    void onWinTabEvent(WinTabEvent event);
}

/*
 * Callback told which tab changed and whether it is now active.
 */
package veldaren.wintab;

/** Hears when a wintab tab becomes the shown (or a hidden) tab of its frame; see WintabTab.addActivationListener. */
public interface WintabActivationListener {
    void onActivation(WintabTab tab, boolean active);
}

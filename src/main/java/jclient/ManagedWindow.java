/*
 * Callbacks a managed window implements: notices that it was shown or hidden, and a suspend/resume
 * pair the application calls around outside changes.
 */
package jclient;

/**
 * A window whose updates the application manages: it is told when it is shown or hidden, and its
 * updates can be suspended while something else changes it (such as the settings dialog).
 */
public interface ManagedWindow {

    void onWindowShown();

    void onWindowHidden();

    void suspendUpdates();

    void resumeUpdates();
}

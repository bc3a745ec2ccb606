package jclient;

/**
 * A popup menu of the client's windows (as opposed to one of the look and feel), which the menu
 * animation and scaling treat as their own.
 */
public interface ClientPopup {
}

/*
 * Factory method that takes the owner frame and the application and returns a panel.
 */
package jclient.action;

import javax.swing.JFrame;

import jclient.ClientApp;

/**
 * Makes the panel an action opens (a filter panel of the executions window), on the given frame
 * for the session; a new panel each time.
 */
public interface PanelFactory<T> {

    T create(JFrame owner, ClientApp app);
}

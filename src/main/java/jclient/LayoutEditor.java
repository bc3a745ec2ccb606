/*
 * Each open asks the ClientApp singleton's configuration manager to show the key under Layouts.
 */
package jclient;

import javax.swing.JFrame;

/**
 * Opens the column layout of a table (by its key) in the settings window, over the given frame.
 */
public class LayoutEditor {
    public void open(String layoutKey, JFrame parent) {
        ClientApp.getInstance().getConfigurationManager().openPathIn(parent, "Layouts", layoutKey);
    }
}

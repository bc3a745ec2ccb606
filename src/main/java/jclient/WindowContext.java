/*
 * An immutable pair handed to a window when it is made: the settings that store its configuration
 * and its owner window, which may be null.
 */
package jclient;

import java.awt.Window;

import belvalio.WindowsSettings;

/**
 * What a window is made with: the window settings that keep its configuration (bounds, group)
 * and the window that owns it (null for a window of its own).
 */
public class WindowContext {

    private final WindowsSettings m_settings;
    private final Window m_owner;

    public WindowContext(WindowsSettings settings, Window owner) {
        m_settings = settings;
        m_owner = owner;
    }

    public WindowsSettings getWindowsSettings() {
        return m_settings;
    }

    public Window getOwner() {
        return m_owner;
    }
}

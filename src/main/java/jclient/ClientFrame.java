/*
 * A frame that records its context, key, button setup and mode, and closes by hiding. When it has
 * a context, it places a right-aligned control strip at the top and a status bar at the bottom.
 * getWindowConfiguration creates its configuration on the first call and keeps it afterwards.
 * restoreSettings reads that configuration to set the frame's bounds.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.WindowConfiguration;

import veldaren.plaf.JtsFrame;

import trader.common.ButtonConfig;
import trader.common.ButtonMode;

/**
 * A top-level window of the application. Closing it only hides it, so the application decides
 * when it goes away.
 *
 * A window made with a {@link WindowContext} keeps its configuration (bounds, group) under its
 * key in the context's window settings; it has a title bar strip for extra controls at the top
 * and a status bar at the bottom.
 */
public class ClientFrame extends JtsFrame {

    private final WindowContext m_context;
    private final String m_key;
    private final ButtonConfig m_buttons;
    private final ButtonMode m_mode;
    private final boolean m_option;
    private final JPanel m_titleBar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
    private final StatusBar m_statusBar = new StatusBar();
    private WindowConfiguration m_configuration;
    private boolean m_titleBarHidden;
    private boolean m_embedded;

    public ClientFrame(String title) {
        this(null, title, null, null, ButtonMode.DEFAULT, false);
    }

    public ClientFrame(WindowContext context, String title, String key, ButtonConfig buttons, ButtonMode mode, boolean option) {
        super(title);
        m_context = context;
        // The key falls back to the title, so a frame titled "Quotes" and made with a null key
        // keeps its configuration under "Quotes".
        m_key = key != null ? key : title;
        m_buttons = buttons;
        m_mode = mode;
        m_option = option;
        setDefaultCloseOperation(HIDE_ON_CLOSE);
        // Without a context, as with the one-argument constructor, the strip and the status bar
        // are built but never added, so the title bar methods change a panel that is never shown.
        if (context != null) {
            getContentPane().add(m_titleBar, BorderLayout.NORTH);
            getContentPane().add(m_statusBar, BorderLayout.SOUTH);
        }
    }

    public WindowContext getContext() { return m_context; }
    public String getKey() { return m_key; }
    /** The key the frame was made with (its window settings key). */
    public String getWindowKey() { return m_key; }
    public ButtonConfig getButtonConfig() { return m_buttons; }
    public ButtonMode getButtonMode() { return m_mode; }
    public boolean isOption() { return m_option; }

    /**
     * The tab frame this frame is (tab frames, trader.tab.TabModel, are client frames), or null
     * for a frame that holds no tabs.
     */
    public trader.tab.TabModel getTabModel() {
        // Held as an Object so the instanceof test is allowed whatever TabModel's type relation to
        // this class; the result is this only when the runtime subclass is a TabModel.
        Object frame = this;
        return frame instanceof trader.tab.TabModel ? (trader.tab.TabModel) frame : null;
    }

    /** An embedded window is shown inside another window instead of on its own. */
    public boolean isEmbedded() { return m_embedded; }
    public void setEmbedded(boolean embedded) { m_embedded = embedded; }

    /** The configuration kept for this window: from the window settings when it has them. */
    public synchronized WindowConfiguration getWindowConfiguration() {
        // Synchronized and lazy: the first call creates the configuration, every later call
        // returns that same object, and concurrent first calls never create two.
        if (m_configuration == null) {
            // Both the context and its settings must be present to store the configuration there.
            // Otherwise a standalone configuration is built with the key and null, and it is not
            // kept in any settings.
            m_configuration = m_context != null && m_context.getWindowsSettings() != null
                    ? m_context.getWindowsSettings().getOrCreateConfiguration(m_key)
                    : new WindowConfiguration(m_key, null);
        }
        return m_configuration;
    }

    public boolean isTitleBarHidden() { return m_titleBarHidden; }

    public void setTitleBarHidden(boolean hidden) {
        m_titleBarHidden = hidden;
        m_titleBar.setVisible(!hidden);
    }

    /** Adds a control to the strip at the top of the window. */
    public void addToTitleBar(JComponent component) {
        m_titleBar.add(component);
        // Revalidated so a frame that is already showing lays out the new control.
        m_titleBar.revalidate();
    }

    public StatusBar getStatusBar() { return m_statusBar; }

    public void showWindow(boolean yes) {
        setVisible(yes);
        if (yes) {
            // Brought forward only when shown; hiding does not change the stacking order.
            toFront();
        }
    }

    /** Puts the window where its configuration says it was. */
    protected void restoreSettings() {
        Rectangle bounds = getWindowConfiguration().getBounds();
        // A null or empty rectangle, such as a width of 0, leaves the frame's current bounds as
        // they are.
        if (bounds != null && bounds.width > 0 && bounds.height > 0) {
            setBounds(bounds);
        }
    }

    /** Whether this window is the active one. */
    public boolean onTop() {
        // True only while the window is both visible and active.
        return isVisible() && isActive();
    }
}

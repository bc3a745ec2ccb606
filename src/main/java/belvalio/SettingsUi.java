/*
 * Holds the configuration window's message area for the session, created with the object.
 * getConfigurator returns this same object, so callers reach the one panel whether they hold the
 * settings UI or its configurator.
 */
package belvalio;

import trader.configuration.gui.MessagePanel;

/**
 * The side of the settings the configuration window shows (Settings.getUi()): its configurator,
 * with the message area where the pages post notes on the values being edited. Made once a
 * session and never saved.
 */
public class SettingsUi {
    /**
     * Created with the object and never replaced, so getMessagePanel always returns the same,
     * non-null panel.
     */
    private final MessagePanel m_messagePanel = new MessagePanel();

    /** The configurator of the settings window: this object (guess: no other side is used). */
    public SettingsUi getConfigurator() {
        return this;
    }

    /** The message area, which the configuration window places under its pages. */
    public MessagePanel getMessagePanel() {
        return m_messagePanel;
    }
}

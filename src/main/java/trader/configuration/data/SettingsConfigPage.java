/*
 * Shows a read-only label with the window kind's display name and preset key. createComponent
 * places an empty label at the top of a panel, and load fills it in the form "Name (key)". cancel
 * reloads the label, and save does nothing.
 */
package trader.configuration.data;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ApplicationMode;

import belvalio.IContentProvider;

import trader.common.tag.ActionGroup;

/** The page naming the window kind and the settings preset (key) its settings are kept under. */
public class SettingsConfigPage extends ConfigPage {
    private final String displayName;
    private final String presetKey;

    public SettingsConfigPage(String displayName, String presetKey, ActionGroup label) {
        super(label, ApplicationMode.FINANCIAL_DATA);
        this.displayName = displayName;
        this.presetKey = presetKey;
    }

    @Override
    public JComponent createComponent(IContentProvider parent) {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JLabel(), BorderLayout.NORTH);
        return panel;
    }

    /**
     * This relies on the label being the panel's first child, as createComponent adds it. Example:
     * display name BOOK with preset key BOOK shows "BOOK (BOOK)".
     */
    @Override
    public void load(JComponent component) {
        ((JLabel) component.getComponent(0)).setText(displayName + " (" + presetKey + ")");
    }

    /** The page shows what the settings are kept under; nothing on it is edited. */
    @Override
    public void save(JComponent component) {
    }

    @Override
    public void cancel(JComponent component) {
        load(component);
    }
}

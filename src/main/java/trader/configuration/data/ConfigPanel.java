/*
 * Builds a settings panel tied to one TraderConfig and, by default, adds a vertical, transparent
 * options panel as its first child. The base load does nothing. The base save only fires the
 * configuration's change notifier, so subclasses should store their values before calling it.
 */
package trader.configuration.data;

import javax.swing.BoxLayout;
import javax.swing.JPanel;


/**
 * A settings page over a window's configuration: subclasses copy their fields from the config in
 * load and back into it in save, then call the base. By default the page has an options panel
 * (getOptionsPanel) that subclasses add their check boxes to.
 */
public class ConfigPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Fixed for the panel's life; load and save always act on this configuration, not on the
     * holder passed in.
     */
    private final TraderConfig config;
    private final JPanel optionsPanel;

    /** A page with an options panel. */
    public ConfigPanel(TraderConfig config) {
        // The one-argument constructor always creates the options panel.
        this(config, true);
    }

    /** @param withOptions whether the page has an options panel of check boxes (a guess from the callers) */
    public ConfigPanel(TraderConfig config, boolean withOptions) {
        this.config = config;
        if (withOptions) {
            this.optionsPanel = new JPanel();
            // A vertical BoxLayout stacks the subclasses' check boxes one under another.
            this.optionsPanel.setLayout(new BoxLayout(this.optionsPanel, BoxLayout.Y_AXIS));
            this.optionsPanel.setOpaque(false);
            // Added to this panel, which keeps JPanel's default flow layout.
            add(this.optionsPanel);
        } else {
            this.optionsPanel = null;
        }
    }

    /** The configuration the page edits. */
    public TraderConfig getConfig() {
        return this.config;
    }

    /** The panel the page's options go in; null for a page made without one. */
    public JPanel getOptionsPanel() {
        return this.optionsPanel;
    }

    /** Shows the configuration's values; the base page has no fields of its own. */
    public void load(ConfigHolder holder) {
    }

    /**
     * Stores the page's values in the configuration and tells the windows using it (the
     * configuration's change notifier).
     */
    public void save(ConfigHolder holder) throws trader.action.ValidationException {
        // The old value is null, so ChangeNotifier always notifies, passing the name "settings",
        // even when nothing changed.
        this.config.getChangeNotifier().fire("settings", null, this.config);
    }
}

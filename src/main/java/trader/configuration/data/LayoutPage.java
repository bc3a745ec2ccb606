/*
 * Connects a Layout to the configuration window through a LayoutPanel. The panel is built around
 * the layout, load has the panel reload, and save applies the panel's edits. cancel reverts the
 * layout itself rather than the panel. A ConfigException from applying is rethrown as a
 * ValidationException, so the window can refuse the save and show the message.
 */
package trader.configuration.data;

import javax.swing.JComponent;

import feature.configure.ConfigException;
import feature.configure.panels.custom.monitored_panels.LayoutPanel;

import jclient.ApplicationMode;
import jclient.ClientApp;

import jcolumn.Layout;

import belvalio.IContentProvider;

import trader.action.ValidationException;
import trader.common.tag.ActionGroup;

/**
 * A configuration page editing the columns of one layout of a window (the bid, ask and depth
 * tables of a book window each have one), shown in every application mode. Its content is the
 * column layout panel of the configuration window; saving applies the edited layout, cancelling
 * takes the layout back to what was applied last.
 */
public class LayoutPage extends ConfigPage {
    private final Layout layout;
    private final boolean showTitle;

    /**
     * @param app the application whose window the layout belongs to (the panel reaches it itself)
     * @param showTitle whether the panel shows the page's label as its title (a window with several
     *        layout pages names each)
     */
    public LayoutPage(ClientApp app, Layout layout, ActionGroup label, boolean showTitle) {
        super(label, ApplicationMode.FINANCIAL_DATA);
        this.layout = layout;
        this.showTitle = showTitle;
    }

    @Override
    public JComponent createComponent(IContentProvider parent) {
        LayoutPanel panel = new LayoutPanel(this.layout);
        if (this.showTitle) {
            // The title is the text of the ActionGroup label passed to the constructor.
            panel.setTitle(getLabel().getText());
        }
        return panel;
    }

    @Override
    public void load(JComponent component) {
        ((LayoutPanel) component).reload();
    }

    @Override
    public void save(JComponent component) throws ValidationException {
        // When a ConfigException is rethrown, only its message is carried over; the original
        // exception is not attached as the cause.
        try {
            ((LayoutPanel) component).applyChanges(true);
        } catch (ConfigException e) {
            throw new ValidationException(e.getMessage());
        }
    }

    @Override
    public void cancel(JComponent component) {
        // Cancel works on the layout, not the panel. The component argument is not used, so the
        // panel keeps showing its edits until the next load.
        this.layout.revert();
    }
}

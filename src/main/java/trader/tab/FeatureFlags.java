/*
 * Tab that shows one page's table in a scroll pane, named after the page. From construction it
 * listens to the global font type and, on a change, applies the font to the table and lays the tab
 * out again. destroy removes that listener, so it must run when the page closes. The static
 * updateFont lets the font listener reach the private method.
 */
package trader.tab;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JScrollPane;

import feature.font.FontType;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.SettingsListener;

import belvalio.AbstractContent;

/**
 * The tab of a page: it shows the page's table and is saved through the page's model (belvalio
 * MainContent captures a page tab from getModel()). Font changes of the global font type reach the
 * table through the tab's font listener, registered while the tab lives.
 */
public class FeatureFlags extends TabPanel implements pelbetec.selection.SelectionAware {
    private static final long serialVersionUID = 1L;

    private final PageTableModel model;
    /**
     * Made once with the tab, so the instance added in the constructor is the same one that
     * destroy removes.
     */
    private final SettingsListener fontListener = new FontListener(this);

    public FeatureFlags(AbstractContent content, PageTableModel model) {
        super(content);
        this.model = model;
        setName(model.getPageName());
        add(new JScrollPane(model.getTable()), BorderLayout.CENTER);
        // As WintabTab does: the page follows the font of its font type until destroy().
        ClientApp.getInstance().getFontSettings().addListener(FontType.GLOBAL, this.fontListener);
    }

    /** Stops following the font settings; called when the page is closed. */
    public void destroy() {
        ClientApp.getInstance().getFontSettings().removeListener(FontType.GLOBAL, this.fontListener);
    }

    /** The hotkeys and menu commands pressed in the page act on its selected rows. */
    @Override
    public pelbetec.selection.SelectionCallback getSelectionProvider() {
        // A new callback is made on each call; the method reference reads the model's selected
        // states when it is invoked, not now.
        return new pelbetec.selection.SelectionCallback((pelbetec.selection.SelectionProvider) model::getSelectedStates, model.getContext());
    }

    /** The page the tab shows. */
    public PageTableModel getModel() {
        return model;
    }

    private void updateFont(Font font) {
        model.getTable().applyFont(font);
        // A new font changes cell sizes, so the tab is laid out and drawn again.
        revalidate();
        repaint();
    }

    static void updateFont(FeatureFlags tab, Font font) {
        tab.updateFont(font);
    }
}

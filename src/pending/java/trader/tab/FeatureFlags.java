package trader.tab;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JScrollPane;

import jclient.PageTableModel;
import jclient.SettingsListener;

import belvalio.AbstractContent;

/**
 * The tab of a page: it shows the page's table and is saved through the page's model (belvalio
 * MainContent captures a page tab from getModel()). Font changes reach the table through the tab's
 * font listener.
 */
public class FeatureFlags extends TabPanel {
    private static final long serialVersionUID = 1L;

    private final PageTableModel model;
    private final SettingsListener fontListener = new FontListener(this);

    public FeatureFlags(AbstractContent content, PageTableModel model) {
        super(content);
        this.model = model;
        setName(model.getPageName());
        add(new JScrollPane(model.getTable()), BorderLayout.CENTER);
    }

    /** The page the tab shows. */
    public PageTableModel getModel() {
        return model;
    }

    /** The listener that applies the font of the settings to the page's table. */
    public SettingsListener getFontListener() {
        return fontListener;
    }

    private void updateFont(Font font) {
        model.getTable().applyFont(font);
        revalidate();
        repaint();
    }

    static void updateFont(FeatureFlags tab, Font font) {
        tab.updateFont(font);
    }
}

/*
 * A node for the workspace page at pageIndex, labelled with that page's title when built. Its page
 * is a LayoutPanel on the page's layout, titled like the page. On apply it makes the page show the
 * layout again and keeps the layout among the saved column layouts under a numeric id.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.monitored_panels.LayoutPanel;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.plugins.generic.ConfigTreeNode;

import jclient.ApplicationMode;
import jclient.PageTableModel;

/**
 * The settings node of one page of the workspace (under the pages node), labelled with the page's
 * title: its page edits the columns of the page's layout, which the page shows once applied.
 */
public class ConfigPageNode extends ConfigTreeNode {
    private final int pageIndex;

    public ConfigPageNode(ConfigTreeNode parent, int pageIndex) {
        super(parent, getApplication().getWorkspace().getPage(pageIndex).getTitle(), ApplicationMode.FINANCIAL_DATA);
        this.pageIndex = pageIndex;
    }

    @Override
    protected BaseFormPanel createGraphicNodePanel() {
        // Looked up again each time the panel is built, so the panel uses whatever page is at that
        // index now.
        PageTableModel page = getApplication().getWorkspace().getPage(pageIndex);
        LayoutPanel panel = new LayoutPanel(page.getLayout()) {
            @Override
            public void applyChanges(boolean isOk) throws feature.configure.ConfigException {
                super.applyChanges(isOk);
                page.setLayout(page.getLayout()); // the page shows the applied layout's columns
                // the columns are kept among the saved column layouts under the page's layout id, which its content saves (MainContent)
                jtable.layout.ArColumnLayout saved = getApplication().getSettings().getLayoutSettings().getColumnLayouts();
                // A page with an id of zero or less gets the first number that has no saved
                // layout. With ids 1 and 2 saved, id 3 is found missing, set, and the loop ends.
                for (int id = 1; page.getLayoutId() <= 0; id++)
                    if (saved.find(String.valueOf(id)) == null)
                        page.setLayoutId(id);
                // When the saved list lacks the layout, the entry under the page's id is removed
                // and a new one is added, so one id maps to one saved layout.
                if (!saved.contains(page.getLayout())) {
                    saved.remove(saved.find(String.valueOf(page.getLayoutId())));
                    saved.add(new jtable.layout.ColumnLayout(String.valueOf(page.getLayoutId()), page.getLayout()));
                }
            }
        };
        panel.setTitle(page.getTitle());
        return panel;
    }
}

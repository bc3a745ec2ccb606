/*
 * Edits a jcolumn Layout through a ColumnLayoutHolder on the page. applyChanges asks the workspace
 * layout store to apply the layout, with a LayoutOkListener that notifies the holder. It reverts
 * the layout when the store returns false and refreshes the holder on OK; cancel refreshes the
 * holder too.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.data_holders.layout.ColumnLayoutHolder;
import feature.configure.panels.generic.BaseFormPanel;

import jcolumn.Layout;

/**
 * 表格列格式
 */
public class LayoutPanel extends BaseFormPanel {
    private final ColumnLayoutHolder columnsHolder;
    private final Layout layout;

    public ColumnLayoutHolder getColumnsHolder() {
        return columnsHolder;
    }

    public LayoutPanel(Layout layout) {
        super();
        columnsHolder = new ColumnLayoutHolder(layout);
        this.layout = layout;
        addContent(columnsHolder, 101);
    }


    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);

        // 这里面这部分是table相关的
        boolean applied = getContext().getWorkspace().getLayoutStore().applyLayout(this.layout, new LayoutOkListener(this));
        // When the store reports false, the layout's revert is called, for OK and plain apply
        // alike.
        if (!applied) {
            this.layout.revert();
        }

        if (isOk) {
            refreshColumns();
        }
    }

    /** Reads the layout again (the settings page calls it when the page is shown). */
    @Override
    public void reload() {
        super.reload();
    }

    @Override
    protected void cancel() {
        super.cancel();
        refreshColumns();
    }

    private void refreshColumns() {
        columnsHolder.refresh();
    }

    /**
     * The title and the tab selection pass straight to the holder.
     */
    public void setTitle(String title) {
        columnsHolder.setTitle(title);
    }

    public void selectTab(String name) {
        columnsHolder.selectTab(name);
    }

    static ColumnLayoutHolder columnsHolderOf(LayoutPanel panel) {
        return panel.columnsHolder;
    }
}

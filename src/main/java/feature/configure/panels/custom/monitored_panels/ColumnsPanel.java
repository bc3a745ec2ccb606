/*
 * Edits the column layout of one table. The live JtsTableLayout is wrapped in a LayoutWrapper
 * together with the given columns, and a ColumnLayoutHolder on the page edits that wrapper.
 * applyChanges passes the holder's layout to the workspace layout store with a
 * ColumnsLayoutOkListener callback, and OK or cancel refreshes the holder. A live layout that is
 * an Observer is detached from the wrapper in reloadLayout and attached again in refreshHolder.
 */
package feature.configure.panels.custom.monitored_panels;

import feature.configure.ConfigException;
import feature.configure.data_holders.layout.ColumnLayoutHolder;
import feature.configure.panels.generic.BaseFormPanel;

import java.util.Observer;

import jcolumn.Columns;

import jtable.row.JtsTableLayout;

public class ColumnsPanel extends BaseFormPanel {
    private final ColumnLayoutHolder holder;
    private final ColumnLayoutPanel.LayoutWrapper wrapper;
    private final JtsTableLayout layout;

    public static boolean flag = false;

    public ColumnsPanel(JtsTableLayout layout, Columns columns) {
        super();
        this.layout = layout;
        // The wrapper takes the wrapped layout's own name.
        this.wrapper = new ColumnLayoutPanel.LayoutWrapper(this.layout.getName(), this.layout, columns);
        holder = new ColumnLayoutHolder(wrapper, false);
        addContent(holder, 101);
    }


    @Override
    public void applyChanges(boolean isOk) throws ConfigException {
        super.applyChanges(isOk);
        // 保存列布局
        getContext().getWorkspace().getLayoutStore().applyLayout(this.holder.getColumnLayout(), new ColumnsLayoutOkListener(this));
        // Only OK refreshes the holder and reattaches the observer; a plain apply keeps the holder
        // as edited.
        if (isOk) {
            refreshHolder();
        }
    }

    @Override
    protected void cancel() {
        super.cancel();
        refreshHolder();
    }

    // 更新列信息
    public void reloadLayout() {
        if (!flag) {
            if ((this.layout instanceof Observer)) {
                this.wrapper.detachObserver((Observer) this.layout);
            }
            ColumnLayoutPanel.LayoutWrapper.restoreColumns(this.wrapper);
        }
        holder.reset();
    }

    private void refreshHolder() {
        this.holder.refresh();
        if (!flag) {
            if (!(this.layout instanceof Observer)) {
                return;
            }
        }
        this.wrapper.attachObserver((Observer) layout);
    }

    /**
     * Lets other classes in this package reach the private holder.
     */
    static ColumnLayoutHolder holderOf(ColumnsPanel panel) {
        return panel.holder;
    }
}

/*
 * A one-time table model listener. It ignores changes while the source model has no rows. On the
 * first change that leaves rows, it unregisters itself and asks the PortfolioTabView to add itself
 * to the tabbed pane.
 */
package trader.common;

import javax.swing.JTabbedPane;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Waits for rows in the table of a section that was left out of its tabbed pane while it was
 * empty: with the first rows the section's tab is added, and the listener goes.
 */
class RuntimeFlags2 implements TableModelListener {
    final PortfolioTabView view;
    final JTabbedPane tabbedPane;

    RuntimeFlags2(PortfolioTabView view, JTabbedPane tabbedPane) {
        this.view = view;
        this.tabbedPane = tabbedPane;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // The cast requires the listener to be registered only on TableModel sources.
        TableModel model = (TableModel) e.getSource();
        if (model.getRowCount() == 0)
            return;
        // Removing the listener first stops later row changes from adding the tab again.
        model.removeTableModelListener(this);
        this.view.addToTabbedPane(this.tabbedPane);
    }
}

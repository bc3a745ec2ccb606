/*
 * Panel with a scrollable table over a given model. A ColorTableModelListener built on this panel
 * is registered on the model, and a RefreshRunnable built on the panel is handed out through
 * getRefreshTask. relayout revalidates and repaints the panel.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table of chart colors; rows added or removed lay the panel out again once the change is
 * handled.
 */
class ColorTablePanel extends JPanel {
    private final JTable table;
    /**
     * Built before the constructor body runs, so it receives the panel while table is still unset.
     * The same task object is returned on every call.
     */
    private final Runnable refreshTask = new RefreshRunnable(this);

    ColorTablePanel(TableModel model) {
        super(new BorderLayout());
        table = new JTable(model);
        // The listener is registered on the model itself, so changes made to the model from
        // anywhere reach the panel.
        model.addTableModelListener(new ColorTableModelListener(this));
        add(new JScrollPane(table), BorderLayout.CENTER);
    }

    JTable getTable() {
        return table;
    }

    /** Lays the panel out again for the table's rows. */
    void relayout() {
        revalidate();
        repaint();
    }

    static Runnable getRefreshTask(ColorTablePanel panel) {
        return panel.refreshTask;
    }

    static ColorTablePanel getView(ColorTablePanel panel) {
        // Returns the panel itself.
        return panel;
    }
}

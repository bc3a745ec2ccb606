/*
 * Shows a modal dialog of indices with check boxes. OK runs apply and closes; Cancel only closes.
 * apply checks each row against the chart's store and creates a comparison graph for each checked
 * index that is not there yet. Then it asks the chart to apply its settings once.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.gui.ChartPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import belvalio.chart.TwsGraphSettings;

import index.IndexItem;

import ji18n.Language;

/**
 * Lists the indices a chart can be compared with: each row's check box shows whether the chart
 * already compares with the index; OK adds comparison graphs for the newly checked ones.
 */
class IndexListDialog extends JDialog {
    private final ChartPane provider;
    private final List<IndexCheckBoxRow> rows = new ArrayList<IndexCheckBoxRow>();

    IndexListDialog(Window owner, ChartPane provider, List<IndexItem> items) {
        super(owner, Language.get("Compare_to_index"), ModalityType.APPLICATION_MODAL);
        this.provider = provider;
        // Zero rows means the grid grows as needed, with two columns: each index's check box, then
        // its label.
        JPanel list = new JPanel(new GridLayout(0, 2));
        for (IndexItem item : items) {
            IndexCheckBoxRow row = new IndexCheckBoxRow(this, item, null);
            rows.add(row);
            list.add(row.getCheckBox());
            list.add(row.getLabel());
        }
        JButton ok = new JButton(Language.get("OK"));
        // apply runs before dispose, so the chart is updated while the dialog still exists.
        ok.addActionListener(e -> {
            apply();
            dispose();
        });
        JButton cancel = new JButton(Language.get("Cancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(owner);
    }

    /** The chart whose graphs the rows look at. */
    static ChartPane getProvider(IndexListDialog dialog) {
        return dialog.provider;
    }

    /** Whether any of the graphs is shown. */
    static boolean hasSelection(Collection<?> graphs) {
        // Items that are not graph settings are skipped; an empty collection gives false.
        for (Object g : graphs) {
            if (g instanceof TwsGraphSettings && ((TwsGraphSettings) g).isVisible()) {
                return true;
            }
        }
        return false;
    }

    /** Adds a comparison graph for each checked index the chart does not compare with yet. */
    private void apply() {
        for (IndexCheckBoxRow row : rows) {
            // The store lookup by symbol, index type and default settings must come back empty.
            // This keeps a second graph from being added for an index already compared.
            if (row.isCheckBoxEnabled() && row.isCheckBoxSelected()
                    && provider.getStore().find(row.getIndexItem().getSymbol(), jfix.SecType.IDX,
                            solleza.settings.ChartSettings.DEFAULT).isEmpty()) {
                TwsGraphSettings graph = new TwsGraphSettings(false);
                // The graph's name and symbol are both the index symbol.
                graph.setName(row.getIndexItem().getSymbol());
                graph.setSymbol(row.getIndexItem().getSymbol());
                graph.setCompareToIndex(true);
                provider.getChartSettings().addGraphs(java.util.Collections.singletonList(graph));
            }
        }
        // This runs even when no graph was added.
        provider.applySettings();
    }
}

/*
 * Builds a modal dialog with a read-only table of a chart's graphs: name, contract, bar size and
 * whether shown. The list is built once from the host's settings, with the given graph placed
 * first. Any step label is also captured once, from the chart's data source, for graphs that have
 * no bar size of their own.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindowHost;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import belvalio.chart.TwsGraphSettings;

import jclient.ClientApp;

import ji18n.Language;

/**
 * The settings of a chart's graph: a table of the chart's graphs with what each charts, for the
 * graph the dialog was opened on first.
 */
public class SettingsDialog extends JDialog {
    private final ChartWindowHost frame;
    private final TwsGraphSettings graph;
    private final JTable table;

    public SettingsDialog(ChartWindowHost frame, TwsGraphSettings graph) {
        // A null host gives a dialog with no owner window.
        super(frame == null ? null : frame.getFrame(), Language.get("Chart_Parameters"), true);
        this.frame = frame;
        this.graph = graph;
        final List<TwsGraphSettings> graphs = new ArrayList<TwsGraphSettings>();
        if (graph != null) {
            graphs.add(graph);
        }
        if (frame != null && frame.getSettings() != null) {
            for (TwsGraphSettings g : frame.getSettings().getGraphs().values()) {
                // Graphs are compared by identity, so the first graph appears only once.
                if (g != graph) {
                    graphs.add(g);
                }
            }
        }
        // A step is read only when the chart's data source is HmdsChartData. Otherwise graphs
        // without a bar size show null.
        final String step = frame != null && frame.getChartPanel() != null && frame.getChartPanel().getDataSource() instanceof com.ib.chart.data.HmdsChartData
                ? ((com.ib.chart.data.HmdsChartData) frame.getChartPanel().getDataSource()).getStep().getLabel() : null;
        table = new JTable(new AbstractTableModel() {
            // These are translation keys; getColumnName translates them when the header asks.
            private final String[] columns = { "Name", "Contract", "Bar_size", "Shown" };

            @Override
            public int getRowCount() {
                return graphs.size();
            }

            @Override
            public int getColumnCount() {
                return columns.length;
            }

            @Override
            public String getColumnName(int column) {
                return Language.get(columns[column]);
            }

            @Override
            public Object getValueAt(int row, int column) {
                // The row index maps straight into the list, since the rows follow the list's
                // order.
                TwsGraphSettings g = graphs.get(row);
                switch (column) {
                case 0:
                    // an indicator's graph is named by its indicator's id (ChartPane.toggleIndicator)
                    return g.isIndicator() ? g.getIndicator().getName() : g.getName();
                case 1:
                    return g.getContract();
                case 2:
                    return g.getBarSize() != null ? g.getBarSize() : step; // without a bar size of its own, the chart's bars
                default:
                    return g.isVisible();
                }
            }
        });
        JButton close = new JButton(Language.get("Close"));
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    public TwsGraphSettings getGraph() {
        return graph;
    }

    static ClientApp getClient(SettingsDialog dialog) {
        return ClientApp.getInstance();
    }

    static JTable getTable(SettingsDialog dialog) {
        return dialog.table;
    }
}

/*
 * Dialog with a scrollable table of the chart's option contracts. An OptionsBasketTable built on
 * this dialog loads baskets into that table and saves them from it. Code in the package reaches
 * the client and the table through static accessors.
 */
package com.ib.chart.settings.gui;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import tordenex.BasketTableSupport;
import jclient.ClientApp;

/**
 * The chart's options dialog: a table of the chart's option contracts, which baskets are loaded
 * into and saved from.
 */
public class ChartOptionsDialog extends JDialog {
    private final ClientApp client;
    private final JTable table = new JTable();
    /**
     * Field initializers run before the constructor body, so the basket table is built while
     * client is still null. It receives the dialog itself, not the client.
     */
    private final BasketTableSupport basketTable = new OptionsBasketTable(this, null);

    public ChartOptionsDialog(Window owner, ClientApp client) {
        super(owner);
        this.client = client;
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        pack();
    }

    public BasketTableSupport getBasketTable() {
        return basketTable;
    }

    static ClientApp getClient(ChartOptionsDialog dialog) {
        return dialog.client;
    }

    static JTable getTable(ChartOptionsDialog dialog) {
        return dialog.table;
    }
}

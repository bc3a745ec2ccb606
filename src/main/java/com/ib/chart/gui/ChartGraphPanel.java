/*
 * Panel showing one graph's title in a label and keeping it current. The constructor sets the
 * title and registers a net pricing listener with the record manager. For a combo key it also asks
 * the combo resolver for the contract. dispose must be called to unregister the pricing listener.
 */
package com.ib.chart.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrorio.ConidExchangeComboKey;

import jclient.ClientApp;
import jclient.record.NetPricingListener;

import belvalio.chart.TwsGraphSettings;

/**
 * One graph of a chart, shown by its title. A combo graph asks the server for its combo
 * contract; the title follows the contract and the net pricing setting.
 */
public class ChartGraphPanel extends JPanel {
    private final ClientApp client;
    private final TwsGraphSettings graph;
    private final JLabel titleLabel = new JLabel();
    private final NetPricingListener pricingListener = new PricingConfigListener(this);

    public ChartGraphPanel(ClientApp client, TwsGraphSettings graph) {
        super(new BorderLayout());
        this.client = client;
        this.graph = graph;
        add(titleLabel, BorderLayout.CENTER);
        // The title is set before any listener is registered, so the label is filled even if no
        // callback arrives.
        onChanged();
        client.getManagers().getRecordManager().addListener(pricingListener);
        if (graph.getConidExchange() instanceof ConidExchangeComboKey) {
            client.getComboResolver().requestCombo((ConidExchangeComboKey) graph.getConidExchange(), new ComboRequestListener(this, graph));
        }
    }

    public void dispose() {
        client.getManagers().getRecordManager().removeListener(pricingListener);
    }

    Object getLogContext() {
        return graph.getTitle();
    }

    void onChanged() {
        // Revalidate because a new title can change the label's preferred size.
        titleLabel.setText(graph.getTitle());
        revalidate();
        repaint();
    }

    static void refreshNetPricing(ChartGraphPanel panel) {
        panel.onChanged();
    }
}

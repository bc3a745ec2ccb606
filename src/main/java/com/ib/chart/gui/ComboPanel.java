/*
 * Panel for one leg of a combo chart. lookup sends the symbol to the client's security definition
 * service with a ChoicesCallback, and that callback later feeds applyContract. applyContract
 * stores the contract, writes its description into the center label and lays the panel out again.
 * The Source leads to the contract cache that turns a looked-up choice into a contract.
 */
package com.ib.chart.gui;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.ContractCache;

/**
 * The panel of a combo chart's leg: the user looks a symbol up and the first contract found
 * becomes the leg's contract.
 */
public class ComboPanel extends JPanel {

    /** Where the panel's contracts come from. */
    public interface Source {
        ContractStore getContractStore();
    }

    /** The contracts the session knows: its resolver turns a lookup's choice into a contract. */
    public interface ContractStore {
        ContractCache getResolver();
    }

    private final ClientApp client;
    private final Source source;
    private final JLabel contractLabel = new JLabel();
    private Contract2 contract;

    public ComboPanel(ClientApp client) {
        super(new BorderLayout());
        this.client = client;
        // Source and ContractStore each have one method, so two nested lambdas build them. The
        // cache is fetched from the client each time getResolver is called, not captured once.
        this.source = () -> () -> client.getContractCache();
        add(contractLabel, BorderLayout.CENTER);
    }

    public Contract2 getContract() {
        // Null until a lookup's answer has been applied.
        return contract;
    }

    /** Looks the symbol up; the first contract found becomes the leg's contract. */
    public void lookup(String symbol) {
        client.getSecDefService().request(symbol, new ChoicesCallback(this));
    }

    static Source getSource(ComboPanel panel) {
        return panel.source;
    }

    /**
     * This must run on the event thread because it changes the label and the layout;
     * ChoicesCallback schedules its work there with invokeLater.
     */
    static void applyContract(ComboPanel panel, Contract2 contract) {
        panel.contract = contract;
        panel.contractLabel.setText(Contract2.describe(contract));
        panel.revalidate();
        panel.repaint();
    }
}

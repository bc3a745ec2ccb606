/*
 * Action listener base that reads the box's selection each time it fires and turns it into typed
 * callbacks.
 */
package veldaren.contract;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Contract2;

import belvalio.chart.ChartPoint;
import belvalio.chart.ChartSource;
import belvalio.chart.SpreadChartSource;

import trader.configuration.data.QuoteElement;

/**
 * Hears the choices made in a {@link ContractComboBox}: a picked contract, a picked spread, or
 * the box being cleared. Every pick also reaches {@link #onChartSourceChanged(ChartSource)} as
 * the chart source it stands for.
 */
public abstract class ContractComboListener implements ActionListener {

    protected final ContractComboBox comboBox;

    protected ContractComboListener(ContractComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object item = comboBox.getSelectedItem();
        // Null, or any item that is not a QuoteElement, such as typed text, counts as cleared; no
        // chart source is reported then.
        if (!(item instanceof QuoteElement)) {
            onCleared();
            return;
        }
        QuoteElement element = (QuoteElement) item;
        ChartSource source;
        if (element.isContract()) {
            Contract2 contract = element.getContract();
            // For a contract, onContractChanged runs before onChartSourceChanged.
            onContractChanged(contract);
            source = new ChartPoint(contract);
        } else {
            // A spread reaches onChartSourceChanged only, never onContractChanged.
            source = new SpreadChartSource(element.getSpread());
        }
        onChartSourceChanged(source);
    }

    /** A contract was picked. */
    protected abstract void onContractChanged(Contract2 contract);

    /** The box holds no choice any more. */
    protected abstract void onCleared();

    /** The chart source of the picked contract or spread. */
    protected abstract void onChartSourceChanged(ChartSource chartSource);
}

/*
 * Renders combo box entries as text. Contract elements use the formatted contract text, other
 * QuoteElements use the formatted spread text, and any other object uses its toString.
 */
package veldaren.contract;

import java.awt.Component;

import jcolumn.ColumnModel;
import jcolumn.style.StyleFormatter;

import trader.configuration.data.QuoteElement;

/**
 * The contract box's default entries: a contract shows its description with the exchange, a spread
 * its text; anything else its own text.
 */
public class RowBuilder implements ColumnModel {

    /**
     * The limit on spread parts that is passed to spreadText for every spread entry.
     */
    private static final int MAX_SPREAD_PARTS = 3;

    @Override
    public String getText(Object entry, Component target) {
        if (entry instanceof QuoteElement) {
            QuoteElement element = (QuoteElement) entry;
            // The element's contract flag decides between the two formatters; every QuoteElement
            // that is not a contract goes through spreadText.
            return element.isContract()
                    ? StyleFormatter.contractText(null, element.getContract(), target, true)
                    : StyleFormatter.spreadText(element.getSpread(), target, true, MAX_SPREAD_PARTS);
        }
        // A null entry renders as empty text instead of failing.
        return entry == null ? "" : entry.toString();
    }
}

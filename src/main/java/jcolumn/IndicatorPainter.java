/*
 * Sets a cell part's background and tooltip from a contract. For an empty contract both are set to
 * null rather than left alone, so a reused component drops the previous row's colour and tooltip.
 */
package jcolumn;

import java.awt.Color;

import javax.swing.JComponent;

import jclient.Contract2;

/**
 * Paints the indicator part of a cell for a contract: the part takes the hint colour and tells
 * the contract's description as its tooltip; for no contract it is left plain.
 */
public final class IndicatorPainter {

    private IndicatorPainter() {
    }

    public static void paint(JComponent part, Contract2 contract, Color hint) {
        boolean shown = !Contract2.isEmpty(contract);
        part.setBackground(shown ? hint : null);
        part.setToolTipText(shown ? contract.getDescription() : null);
    }
}

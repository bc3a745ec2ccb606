/*
 * Offers one static call that stores a user's CUSIP on a contract's definition and then has the
 * given table model redraw; the class cannot be instantiated.
 */
package jcolumn.pm;

import javax.swing.table.AbstractTableModel;

import elrelin.ContractDefinition;

import jclient.Contract2;

import talrenex.Envelope;

/**
 * The CUSIP a user enters for a bond the server does not know by id yet (Contract2.needsCusip):
 * the bond is then traded by it.
 */
public final class PMCusip {

    private PMCusip() {
    }

    /**
     * Stores the entered CUSIP in the contract's definition and redraws the table showing the
     * contract. A null text (the input dialog was cancelled) or a blank one changes nothing.
     * The envelope of the row, when the caller has one, is taken as it is: no file says what it
     * would need to be told.
     */
    public static void setCusip(Contract2 contract, String cusip, AbstractTableModel model, Envelope envelope) {
        if (contract == null || cusip == null || cusip.trim().isEmpty()) {
            return;
        }
        ContractDefinition definition = contract.getDefinition();
        if (definition == null) {
            return;
        }
        // The CUSIP is stored trimmed, so " ABC " is saved as ABC; the model is told only after
        // the definition has changed, and a null model skips the redraw.
        definition.setCusip(cusip.trim());
        if (model != null) {
            model.fireTableDataChanged();
        }
    }
}

/*
 * Sets the contract's description as the tooltip of a JComponent cell. For any other component, or
 * an empty contract, it changes nothing, so an earlier tooltip stays.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.JComponent;

import jclient.Contract2;

/** Finishes a table cell that shows a value of a contract: its tooltip names the contract. */
public final class ContractCellDecorator {
    private ContractCellDecorator() {
    }

    public static void decorate(Component comp, Contract2 contract) {
        if (comp instanceof JComponent && !Contract2.isEmpty(contract))
            ((JComponent) comp).setToolTipText(contract.getDescription());
    }
}

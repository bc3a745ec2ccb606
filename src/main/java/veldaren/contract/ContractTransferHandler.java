/*
 * Lets the user drag the selected entry of a combo box out of the application as plain text.
 */
package veldaren.contract;

import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * Drags the selected entry of a contract box out as its text.
 */
class ContractTransferHandler extends TransferHandler {
    private static final long serialVersionUID = 1L;

    @Override
    public int getSourceActions(JComponent c) {
        // Only copying is offered; the box never gives up its entry through a drag.
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // Any component that is not a combo box is treated as having nothing to drag.
        Object item = c instanceof JComboBox ? ((JComboBox<?>) c).getSelectedItem() : null;
        // Returning null means there is nothing to transfer, so a drag with no selection does
        // nothing. The text is the item's toString, not the text the renderer draws.
        return item == null ? null : new StringSelection(item.toString());
    }
}

/*
 * Handles a choice made in a ContractComboBox. It reacts only to SELECTED events for QuoteElement
 * items. The steps run in a fixed order: the element is recorded in the box, the box's contract
 * listener is told, the editor is given the element, and the box switches to VIEW mode. The
 * listener and the editor may both be absent.
 */
package veldaren.contract;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import trader.configuration.data.QuoteElement;

import veldaren.BladeEditableComboMode;
import veldaren.ScannerTabPanel;

/**
 * The user picked an entry of a {@link ContractComboBox}: it becomes the box's selected element,
 * its editor shows it, and the box goes to VIEW mode.
 */
class ItemChangeListener implements ItemListener {

    final ContractComboBox owner;

    ItemChangeListener(ContractComboBox owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Changing the selection also fires DESELECTED for the old item; handling only SELECTED
        // means each change is acted on once. Items that are not QuoteElements are ignored.
        if (e.getStateChange() != ItemEvent.SELECTED || !(e.getItem() instanceof QuoteElement)) {
            return;
        }
        QuoteElement element = (QuoteElement) e.getItem();
        // The element is recorded in the box before anyone is notified, so a listener that reads
        // the box sees the new element.
        ContractComboBox.selectElement(owner, element);
        if (owner.getContractListener() != null) {
            // The contract listener is given the element's contract whether the element is a
            // contract or a spread.
            owner.getContractListener().onContractSelected(element.getContract());
        }
        ScannerTabPanel editor = owner.getComboEditor();
        if (editor != null) {
            editor.setItem(element);
        }
        // VIEW mode comes last, after the editor already holds the element it is meant to show.
        owner.switchMode(BladeEditableComboMode.VIEW);
    }
}

/*
 * Listens on the choice box of a ChoiceHostPanel's combo and passes its selection to
 * ComboModel.select when that selection is a real item.
 */
package veldaren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens to the box of choices of a ChoiceHostPanel: the item picked there becomes the combo's
 * choice; the blank item at the top picks nothing.
 */
class ItemActionListener implements ActionListener {

    final ChoiceHostPanel owner;

    ItemActionListener(ChoiceHostPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object item = ComboModel.boxOf(owner.combo).getSelectedItem();
        // A null selection or the blank item is ignored, so the combo's current choice stays as it
        // was.
        if (item != null && item != ComboModel.blankItem()) {
            ComboModel.select(owner.combo, item);
        }
    }
}

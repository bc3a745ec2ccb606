package veldaren.plaf;

import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Swing's Metal combo box look, the base of the program's combo box looks; subclasses change the
 * arrow button.
 */
public class JtsComboBoxUI extends MetalComboBoxUI {

    /**
     * Index of the item highlighted in the open popup list, or -1.
     */
    public int getHighlightedIndex() {
        return popup != null && popup.getList() != null ? popup.getList().getSelectedIndex() : -1;
    }
}

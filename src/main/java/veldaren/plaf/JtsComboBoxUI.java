/*
 * Combo box look that can open its list on a chosen item while nothing is selected. A popup
 * listener, added at install and removed at uninstall, checks the initial index each time the
 * popup is about to show and highlights that item through setHighlightedIndex. Highlighting means
 * list selection inside the popup.
 */
package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.metal.MetalComboBoxUI;

/**
 * Swing's Metal combo box look, the base of the program's combo box looks; subclasses change the
 * arrow button. It can highlight a given list item, and open the list on an initial item while
 * nothing is selected.
 */
public class JtsComboBoxUI extends MetalComboBoxUI {
    /**
     * -1 means none; the value is not checked when set, only against the item count each time the
     * popup opens.
     */
    private int initialIndex = -1;

    private final PopupMenuListener initialIndexListener = new PopupMenuListener() {
        @Override
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
            if (comboBox.getSelectedIndex() < 0 && initialIndex >= 0 && initialIndex < comboBox.getItemCount()) {
                // Deferred to a later event, so it runs after the popup has finished showing and
                // has set its list selection from the combo box.
                SwingUtilities.invokeLater(() -> setHighlightedIndex(initialIndex));
            }
        }

        @Override
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        }

        @Override
        public void popupMenuCanceled(PopupMenuEvent e) {
        }
    };

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // Added after super.installUI, because comboBox is set there.
        comboBox.addPopupMenuListener(initialIndexListener);
    }

    @Override
    public void uninstallUI(JComponent c) {
        // Removed before super.uninstallUI, while comboBox still refers to the combo box.
        comboBox.removePopupMenuListener(initialIndexListener);
        super.uninstallUI(c);
    }

    /**
     * Index of the item highlighted in the popup list, or -1.
     */
    public int getHighlightedIndex() {
        return popup != null && popup.getList() != null ? popup.getList().getSelectedIndex() : -1;
    }

    /** Highlights the item in the popup list and scrolls it into view. */
    public void setHighlightedIndex(int index) {
        if (popup == null) {
            return;
        }
        JList<?> list = popup.getList();
        // Out-of-range indices, including -1, leave the list unchanged.
        if (index >= 0 && index < list.getModel().getSize()) {
            list.setSelectedIndex(index);
            list.ensureIndexIsVisible(index);
        }
    }

    /** Item the list opens on while nothing is selected; -1 for none. */
    public void setInitialIndex(int index) {
        initialIndex = index;
    }
}

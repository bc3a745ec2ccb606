/*
 * Vertical list of ClickablePanel wrappers around field panels, with a single selection kept by
 * the list. The inner mouse handler finds the ClickablePanel around the pressed component. It
 * gives the previous selection a one-pixel empty border and the new one a grey one-pixel line
 * border, so the panel sizes stay the same.
 */
package scanner.sidecar.vehicle;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A column of field panels, each wrapped in a {@link ClickablePanel}; a click on a field's title
 * selects that field in the list.
 */
class ColumnListPanel extends JPanel {
    /**
     * The selected wrapper; null until the first press on a wrapper.
     */
    private ClickablePanel selected;

    ColumnListPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        setOpaque(false);
    }

    void addItem(ScannerColumnPanel item) {
        add(new ClickablePanel(this, item));
    }

    ScannerColumnPanel getSelectedItem() {
        // Null while nothing is selected.
        return selected == null ? null : selected.getItem();
    }

    /** Mouse handler of the title labels: a press selects the field whose title it is. */
    class ItemMouseHandler extends MouseAdapter {
        @Override
        public void mousePressed(MouseEvent e) {
            Component c = SwingUtilities.getAncestorOfClass(ClickablePanel.class, e.getComponent());
            // A press outside any ClickablePanel, or on the one already selected, changes nothing.
            if (c == null || c == selected) {
                return;
            }
            if (selected != null) {
                selected.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
            }
            selected = (ClickablePanel) c;
            // guess: the selected field shows a one-pixel line in place of its empty border
            selected.setBorder(BorderFactory.createLineBorder(Color.GRAY));
            // Repaints the whole list, so both the old border and the new border are redrawn.
            repaint();
        }
    }
}

/*
 * A panel used to render one combo box row. It returns the tooltip of whichever registered label
 * lies under the mouse pointer. If no registered label is under the pointer, it returns its own
 * tooltip.
 */
package veldaren.overlay;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Renderer panel of a combo box row; its tooltip is that of the tooltip label under the mouse,
 * since a renderer's children get no mouse events of their own.
 */
class ProtectedItemPanel extends JPanel {
    /**
     * Labels are tested in the order they were added, so where two labels overlap the earlier one
     * wins.
     */
    private final List<JLabel> tooltipLabels = new ArrayList<>();

    void addTooltipLabel(JLabel label) {
        tooltipLabels.add(label);
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        if (getWidth() == 0) { // a list asks a fresh, never laid out renderer; lay it out as drawn
            setSize(getPreferredSize());
            // Without a layout, every label has a size of zero and would never contain the point.
            doLayout();
        }
        for (JLabel label : tooltipLabels) {
            // The point is converted from panel coordinates into the label's own coordinates,
            // which is the coordinate space contains expects.
            Point p = SwingUtilities.convertPoint(this, event.getPoint(), label);
            if (label.contains(p)) {
                return label.getToolTipText();
            }
        }
        return super.getToolTipText(event);
    }
}

/*
 * An unfocusable, borderless arrow that starts pointing east; setExpanded turns it south or back
 * to east.
 */
package feature.activitymonitor.ui;

import javax.swing.plaf.basic.BasicArrowButton;

/** The small arrow at the left of a header strip; it points east (collapsed) or south (expanded). */
class ArrowButton extends BasicArrowButton {
    private static final long serialVersionUID = 1L;

    ArrowButton() {
        super(EAST);
        setFocusable(false);
        setBorderPainted(false);
        setContentAreaFilled(false);
    }

    void setExpanded(boolean expanded) {
        setDirection(expanded ? SOUTH : EAST);
        // Repaints so the new direction shows at once.
        repaint();
    }
}

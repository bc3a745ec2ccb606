/*
 * The side values drive both the layout's placement and the drawing of the pointer toward the
 * owner.
 */
package veldaren.sidecar;

import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JComponent;

/**
 * Side of the owner window on which the sidecar is shown.
 */
public enum SidecarSideLocation {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM;

    /**
     * Fills the pointer toward the owner in the current colour: a triangle whose base, gap pixels
     * long, lies on the body's edge on the owner's side and whose tip touches the window edge.
     */
    public void printPointer(Graphics2D g, JComponent c, SidecarWindow2 window) {
        SidecarLayout layout = window.getDisplayLayout();
        int length = layout.getOffset();
        int half = layout.getGap() / 2;
        // Position of the pointer's centre along the edge facing the owner, measured from the
        // sidecar's top or left.
        int at = layout.getSidecarWidth(window);
        Polygon pointer = new Polygon();
        switch (this) {
            case LEFT:
                // LEFT: the owner is to the right, so the tip sits on the right edge. With width
                // 300, length 10, gap 20 and at 60, the points are (290,50), (300,60) and
                // (290,70).
                pointer.addPoint(c.getWidth() - length, at - half);
                pointer.addPoint(c.getWidth(), at);
                pointer.addPoint(c.getWidth() - length, at + half);
                break;
            case RIGHT:
                // RIGHT: the owner is to the left, so the tip sits at x 0 and the base lies length
                // pixels inside.
                pointer.addPoint(length, at - half);
                pointer.addPoint(0, at);
                pointer.addPoint(length, at + half);
                break;
            case TOP:
                pointer.addPoint(at - half, c.getHeight() - length);
                pointer.addPoint(at, c.getHeight());
                pointer.addPoint(at + half, c.getHeight() - length);
                break;
            // BOTTOM: the owner is above, so the pointer sits on the top edge with its tip at y 0.
            default:
                pointer.addPoint(at - half, length);
                pointer.addPoint(at, 0);
                pointer.addPoint(at + half, length);
                break;
        }
        g.fillPolygon(pointer);
    }
}

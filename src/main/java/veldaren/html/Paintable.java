/*
 * A component that can paint itself onto a given Graphics, and does so only while it is visible.
 */
package veldaren.html;

import java.awt.Graphics;

/**
 * A component that can paint itself onto a given graphics, e.g. for printing or export, when it
 * is showing.
 */
public interface Paintable {

    void paintIfVisible(Graphics g);
}

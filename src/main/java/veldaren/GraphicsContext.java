/*
 * Holds the graphics a painter draws on, cast to Graphics2D once when built, so a Graphics that is
 * not a Graphics2D fails at construction with a ClassCastException.
 */
package veldaren;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * What a painter draws on: the graphics of the component being painted.
 */
public class GraphicsContext {

    private final Graphics2D graphics;

    public GraphicsContext(Graphics graphics) {
        this.graphics = (Graphics2D) graphics;
    }

    public Graphics2D getGraphics() {
        return graphics;
    }
}

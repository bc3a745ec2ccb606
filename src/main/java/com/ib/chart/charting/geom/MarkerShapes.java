/*
 * Builds the marker triangle once, when the class loads, and hands the same shape to every caller
 * through the singleton.
 */
package com.ib.chart.charting.geom;

import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * The shapes chart markers are drawn with.
 */
public final class MarkerShapes {
    private static final MarkerShapes INSTANCE = new MarkerShapes();

    private final Shape triangle;

    private MarkerShapes() {
        GeneralPath path = new GeneralPath();
        path.moveTo(-3f, 0f);
        path.lineTo(3f, 0f);
        // Java2D's y grows downward, so the apex at y -5 points up.
        path.lineTo(0f, -5f);
        path.closePath();
        triangle = path;
    }

    public static MarkerShapes getInstance() {
        return INSTANCE;
    }

    /** A small triangle pointing up, its base centred on the origin. */
    public Shape getTriangle() {
        return triangle;
    }
}

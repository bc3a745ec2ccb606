/*
 * Static helpers that a time axis calls while drawing: tick marks, then tick labels, then the
 * state update that hands the ticks to JFreeChart's AxisState and moves its cursor. Each step
 * places ticks horizontally through the axis's valueToJava2D. It offsets outward from the cursor,
 * upward for a top edge and downward otherwise, so the same code serves axes above and below the
 * plot.
 */
package com.ib.chart.charting.axis;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.TickType;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

/**
 * Draws the tick marks and labels of a time axis; major ticks (session starts) get the bold font.
 */
final class AxisPainter {
    /** The arc of the rounded label boxes. */
    static final double ARC_SIZE = 6.0;

    private static final double LABEL_GAP = 2.0;

    private AxisPainter() {
    }

    private static double y(double cursor, RectangleEdge edge, double offset) {
        // Any edge other than TOP counts as a bottom edge. At cursor 300 with offset 5, a top edge
        // gives 295 and any other edge gives 305.
        return edge == RectangleEdge.TOP ? cursor - offset : cursor + offset;
    }

    static void drawTickMarks(TradingDayAxis axis, Graphics2D g2, double cursor, Rectangle2D area,
            Rectangle2D originalArea, RectangleEdge edge, List<TimeTick> ticks) {
        // Returns before touching g2, so the stroke and paint stay unchanged when marks are
        // hidden.
        if (!axis.isTickMarksVisible()) {
            return;
        }
        g2.setStroke(axis.getTickMarkStroke());
        g2.setPaint(axis.getTickMarkPaint());
        double outside = axis.getTickMarkOutsideLength();
        for (TimeTick tick : ticks) {
            double x = axis.valueToJava2D(tick.getValue(), area, edge);
            // Positions are computed from area, but only those within originalArea's horizontal
            // span are drawn.
            if (x < originalArea.getMinX() || x > originalArea.getMaxX()) {
                continue;
            }
            // Minor marks are half length: with an outside length of 4, major marks reach 4 pixels
            // from the cursor and the others reach 2.
            double len = tick.getTickType() == TickType.MAJOR ? outside : outside / 2;
            g2.draw(new Line2D.Double(x, cursor, x, y(cursor, edge, len)));
        }
    }

    static void drawTickLabels(TradingDayAxis axis, Graphics2D g2, double cursor, Rectangle2D area,
            RectangleEdge edge, List<TimeTick> ticks) {
        if (!axis.isTickLabelsVisible()) {
            return;
        }
        g2.setPaint(axis.getTickLabelPaint());
        Font plain = axis.getTickLabelFont();
        // Without a bold font, the major labels use the plain one.
        Font bold = axis.getBoldTickLabelFont() != null ? axis.getBoldTickLabelFont() : plain;
        // Labels start past the full mark length plus the gap, for example 4 + 2 = 6 pixels from
        // the cursor, whatever each tick's own mark length is.
        double offset = axis.getTickMarkOutsideLength() + LABEL_GAP;
        for (TimeTick tick : ticks) {
            g2.setFont(tick.getTickType() == TickType.MAJOR ? bold : plain);
            float x = (float) axis.valueToJava2D(tick.getValue(), area, edge);
            float yy = (float) y(cursor, edge, offset);
            TextUtilities.drawRotatedString(tick.getText(), g2, x, yy, tick.getTextAnchor(), tick.getAngle(),
                    tick.getRotationAnchor());
        }
        // The plain font is restored at the end, so later drawing on g2 does not inherit the bold
        // font from a last major tick.
        g2.setFont(plain);
    }

    /** Hands the ticks to the axis state and moves its cursor past the labels. */
    static void updateState(TradingDayAxis axis, Graphics2D g2, RectangleEdge edge, AxisState state,
            List<TimeTick> ticks) {
        // A fresh list is handed over, so the state does not share the caller's list.
        state.setTicks(new ArrayList<Object>(ticks));
        // The cursor moves by the mark length plus the gap plus the plain font's line height. With
        // an outside length of 4, a gap of 2 and a height of 12, it moves 18.
        double height = axis.getTickMarkOutsideLength() + LABEL_GAP
                + g2.getFontMetrics(axis.getTickLabelFont()).getHeight();
        if (edge == RectangleEdge.TOP) {
            state.cursorUp(height);
        } else {
            state.cursorDown(height);
        }
    }
}

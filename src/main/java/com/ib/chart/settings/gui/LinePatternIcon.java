/*
 * Draws a 24×10 icon: a 2-pixel horizontal line across the middle, in a color and a line pattern.
 * The color can be changed after creation, so a label showing the icon updates on its next
 * repaint.
 */
package com.ib.chart.settings.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import belvalio.chart.LinePattern;

/**
 * A short line in a color and a pattern, as a series of an indicator is drawn.
 */
class LinePatternIcon implements Icon {
    private static final int WIDTH = 24;
    private static final int HEIGHT = 10;

    private Color color;
    private final LinePattern pattern;

    LinePatternIcon(Color color, LinePattern pattern) {
        this.color = color;
        this.pattern = pattern;
    }

    void setColor(Color color) {
        this.color = color;
    }

    Color getColor() {
        return color;
    }

    @Override
    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Drawing on a copy keeps the caller's Graphics from getting this color and stroke. The
        // copy is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setColor(color == null ? Color.black : color);
        // A null or SOLID pattern is drawn solid. Every other pattern gets the same 3-pixel dash
        // with a 3-pixel gap.
        float[] dash = pattern == null || pattern == LinePattern.SOLID ? null : new float[] { 3f, 3f };
        g2.setStroke(new BasicStroke(2f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10f, dash, 0f));
        // At HEIGHT 10 the line runs along y+5, from x to x+24.
        g2.drawLine(x, y + HEIGHT / 2, x + WIDTH, y + HEIGHT / 2);
        g2.dispose();
    }

    @Override
    public int getIconWidth() {
        return WIDTH;
    }

    @Override
    public int getIconHeight() {
        return HEIGHT;
    }
}

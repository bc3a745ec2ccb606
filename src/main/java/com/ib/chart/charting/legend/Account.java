/*
 * Lays out a legend on a Graphics2D from left to right, keeping a pen position (x, baseline y) and
 * growing a size that covers everything drawn. The LegendVisitor calls drive it: the title, then
 * each group on a new line, then each item as an icon slot followed by its text. Items are
 * recorded with their rectangles in visit order. PlotItems are collected for the item icons and,
 * at endLegend, one toggle at the right edge. After drawing, call paintBackground and getSize,
 * then updateEntities to set the origin. Only after that do contains and getLegendItemAt give
 * answers relative to the placed image.
 */
package com.ib.chart.charting.legend;

import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.plot.PlotItem;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jfree.chart.plot.PlotRenderingInfo;

import cybezo.settings.AdjustableChartColor;

import belvalio.chart.TwsGraphSettings;

/**
 * Draws a chart legend into an image: the title and each group on a line, the items of a group
 * one after the other with a show/hide icon. It keeps where each item and icon was drawn, so the
 * mouse can find them once the image is placed over the plot's data area.
 */
class Account implements LegendVisitor {
    /**
     * Pixels left after every text and icon slot, so pieces on a line never touch.
     */
    private static final int GAP = 6;

    private final CandlePlot plot;
    private final Graphics2D g2;
    private final AdjustableChartColor color;
    private final Map<LegendItem, Rectangle> itemBounds = new LinkedHashMap<LegendItem, Rectangle>();
    private final List<PlotItem> plotItems = new ArrayList<PlotItem>();
    private final Dimension size = new Dimension();
    /**
     * x is the pen's left edge and y the text baseline, both in image coordinates.
     */
    private int x;
    private int y;
    /**
     * The item opened by visitItem and not yet closed by endItem, with the x where it began.
     */
    private LegendItem current;
    private int currentStart;
    /**
     * The screen corner the image was placed at, taken from updateEntities; zero until then.
     */
    private double originX;
    private double originY;

    Account(CandlePlot plot, Graphics2D g2, AdjustableChartColor color) {
        this.plot = plot;
        this.g2 = g2;
        this.color = color;
        g2.setColor(color == null ? Color.black : color.getColor());
        // Starting the baseline at the ascent puts the top of the first line at y = 0.
        y = g2.getFontMetrics().getAscent();
    }

    private FontMetrics metrics() {
        return g2.getFontMetrics();
    }

    private void draw(String text) {
        g2.drawString(text, x, y);
        // Example: at x = 0, text 30 pixels wide is drawn and the pen moves to x = 36.
        x += metrics().stringWidth(text) + GAP;
        extend();
    }

    private void extend() {
        size.width = Math.max(size.width, x);
        // The height reaches below the baseline by the descent, so letters such as g and y are
        // covered.
        size.height = Math.max(size.height, y + metrics().getDescent());
    }

    private void newLine() {
        // A line break happens only after something was drawn on the line. When endGroup and the
        // next visitGroup both call this, only the first one moves down a line.
        if (x > 0) {
            x = 0;
            y += metrics().getHeight();
        }
    }

    void drawInstrument(String instrumentName, String uomDescription) {
        draw(instrumentName);
        if (uomDescription != null && !uomDescription.isEmpty()) {
            draw(uomDescription);
        }
    }

    @Override
    public void visitTitle(String title) {
        if (title != null) {
            draw(title);
        }
    }

    @Override
    public void visitGroup(LegendGroup group) {
        newLine();
    }

    @Override
    public void visitItem(LegendItem legendItem) {
        current = legendItem;
        currentStart = x;
        // The icon's top is the line's top (baseline minus ascent). Its slot is reserved here, and
        // the text follows after the icon width plus GAP.
        PlotItem icon = new IndicatorLegendItem(plot, legendItem, x, y - metrics().getAscent());
        plotItems.add(icon);
        x += IconLegendItem.getIconWidth() + GAP;
        extend();
    }

    @Override
    public void visitColor(AdjustableChartColor itemColor) {
        // A null item color falls back to the legend color, and to black if there is none.
        g2.setColor(itemColor != null ? itemColor.getColor() : color == null ? Color.black : color.getColor());
    }

    @Override
    public void visitText(String text) {
        draw(text);
    }

    @Override
    public void visitCheckBox(boolean state) {
        // Only sets the color for the next text: LegendItem.accept passes !hidden here and then
        // draws the name, so a hidden item's name comes out gray.
        g2.setColor(state ? (color == null ? Color.black : color.getColor()) : Color.gray);
    }

    @Override
    public void visitIcon(TwsGraphSettings settings, RelativeSubplotControl$LegendIcon icon) {
        // Only space is reserved here; no icon is drawn and no PlotItem is made for it.
        x += IconLegendItem.getIconWidth() + GAP;
        extend();
    }

    @Override
    public void visitSettings(TwsGraphSettings settings, String text) {
        draw(text);
    }

    @Override
    public void endItem() {
        if (current != null) {
            int top = y - metrics().getAscent();
            // The rectangle spans from the item's start to the current x, including the trailing
            // GAP, and is one line high.
            itemBounds.put(current, new Rectangle(currentStart, top, x - currentStart, metrics().getHeight()));
            current = null;
        }
    }

    @Override
    public void endGroup() {
        newLine();
    }

    @Override
    public void endLegend() {
        // Added last, at the right edge of the finished width, so it must run after every item.
        // The image is then widened by one icon, and made at least one icon high.
        plotItems.add(new ToggleLegendItem(this, plot, size.width, 0));
        size.width += IconLegendItem.getIconWidth();
        size.height = Math.max(size.height, IconLegendItem.getIconHeight());
    }

    /** Fills the space behind what has been drawn. */
    void paintBackground(Color background) {
        if (background == null) {
            return;
        }
        Composite old = g2.getComposite();
        // DstOver paints only where the image is still transparent, so the background lands behind
        // the text already drawn. It must therefore come after the drawing, and the previous
        // composite is put back afterwards.
        g2.setComposite(AlphaComposite.DstOver);
        g2.setColor(background);
        g2.fillRect(0, 0, size.width, size.height);
        g2.setComposite(old);
    }

    Dimension getSize() {
        // A copy, so callers cannot change the legend's own size.
        return new Dimension(size);
    }

    /** The image is placed at the data area's corner: the items are reached from there. */
    void updateEntities(Rectangle2D dataArea, PlotRenderingInfo info) {
        // Remembering the corner lets screen points be turned into image points. Each PlotItem is
        // handed the whole data area.
        originX = dataArea.getMinX();
        originY = dataArea.getMinY();
        for (PlotItem item : plotItems) {
            item.setArea(dataArea);
        }
    }

    boolean contains(int px, int py) {
        double lx = px - originX;
        double ly = py - originY;
        // Bounds are half-open. Example: with the origin at (50, 20) and a size of 100 x 30, the
        // point (149, 49) is inside but (150, 49) is not.
        return lx >= 0 && ly >= 0 && lx < size.width && ly < size.height;
    }

    PlotItem getPlotItemAt(int px, int py) {
        for (PlotItem item : plotItems) {
            // Screen points are passed on unchanged. The first match in add order wins, so the
            // item icons are tested before the toggle.
            if (item.contains(px, py)) {
                return item;
            }
        }
        return null;
    }

    LegendItem getLegendItemAt(int px, int py) {
        // Fractions are cut off by the int cast. Rectangles are tried in visit order, and the
        // first one holding the point wins.
        int lx = (int) (px - originX);
        int ly = (int) (py - originY);
        for (Map.Entry<LegendItem, Rectangle> e : itemBounds.entrySet()) {
            if (e.getValue().contains(lx, ly)) {
                return e.getKey();
            }
        }
        return null;
    }
}

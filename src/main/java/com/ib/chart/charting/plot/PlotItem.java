/*
 * Holds the state of an item drawn over a plot that the mouse can reach: its icon and hover image,
 * its text, the chart item it stands for, and the area it was last drawn in. It can also hold an
 * optional parent item and the series and index of the bar it belongs to. The renderer sets the
 * area, the parent and a repaint callback. Hit tests in contains go through getBounds, and
 * subclasses change the geometry by overriding getScreenBounds. A click goes activate, then fire,
 * and update asks the renderer to draw the item again through the stored callback.
 */
package com.ib.chart.charting.plot;

import java.awt.Image;
import java.awt.geom.Rectangle2D;

/**
 * Something drawn over a plot that the mouse can reach: a legend icon or a chart marker. It has
 * an icon (with a hover image), a text shown as its tooltip, the item of the chart it stands for,
 * and bounds inside the area (or the parent item) it was last drawn in.
 */
public abstract class PlotItem {
    private final Image icon;
    private final Object item;
    private Image hoverImage;
    private String text;
    private Rectangle2D area;
    private PlotItem parent;
    private Runnable repaint;
    /**
     * -1 in series and itemIndex means setIndex was never called, so isAt matches such an item
     * only when asked for -1 and -1.
     */
    private int series = -1;
    private int itemIndex = -1;

    protected PlotItem(Image icon, String text) {
        this(icon, text, null);
    }

    protected PlotItem(Image icon, String text, Object item) {
        this.icon = icon;
        this.text = text;
        this.item = item;
    }

    /** Copies the rectangle of src into dst; a null src leaves dst empty. */
    protected static void copyBounds(Rectangle2D dst, Rectangle2D src) {
        if (src != null) {
            dst.setRect(src);
        }
    }

    public Object getItem() {
        return item;
    }

    protected Image getIcon() {
        return icon;
    }

    public Image getHoverImage() {
        return hoverImage;
    }

    public void setHoverImage(Image hoverImage) {
        this.hoverImage = hoverImage;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    protected String getToolTip() {
        return text;
    }

    /** The area the item was last drawn in. */
    protected Rectangle2D getArea() {
        return area;
    }

    public void setArea(Rectangle2D area) {
        this.area = area;
    }

    public void setParent(PlotItem parent) {
        this.parent = parent;
    }

    /** The screen bounds of the parent item, else the area the item was drawn in. */
    protected Rectangle2D getParentBounds() {
        // With a parent, the result is whatever the parent's getBounds gives, so it is null while
        // the parent has no area. Without a parent, it is null while this item has none.
        return parent != null ? parent.getBounds() : area;
    }

    /** The bounds inside the parent. */
    protected Rectangle2D getLocalBounds() {
        return getScreenBounds();
    }

    /** The screen bounds of the item; null while it has not been drawn. */
    protected Rectangle2D getBounds() {
        // The null check comes before getScreenBounds, so a subclass that overrides
        // getScreenBounds still reports no bounds until setArea has been called.
        return area == null ? null : getScreenBounds();
    }

    protected Rectangle2D getScreenBounds() {
        return area;
    }

    /** The series and the index in it of the bar the item belongs to. */
    public void setIndex(int series, int itemIndex) {
        this.series = series;
        this.itemIndex = itemIndex;
    }

    public boolean isAt(int series, int itemIndex) {
        return this.series == series && this.itemIndex == itemIndex;
    }

    public boolean contains(int x, int y) {
        Rectangle2D bounds = getBounds();
        // A hidden item never takes the mouse, and neither does one not yet drawn, because its
        // bounds are null.
        return isVisible() && bounds != null && bounds.contains(x, y);
    }

    public String getTooltipText() {
        return getToolTip();
    }

    public Image getImage() {
        return getIcon();
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    /** Whether a click on the item does something. */
    public boolean isInteractive() {
        return false;
    }

    /** A click on the item. */
    public void activate() {
        // activate does not consult isInteractive or isEnabled; subclasses with an action override
        // fire.
        fire();
    }

    /** Runs what the item stands for; items without an action do nothing. */
    public void fire() {
    }

    /** Set by the renderer that draws the item: draws it again. */
    public void setRepaint(Runnable repaint) {
        this.repaint = repaint;
    }

    /** The item's state changed: it is drawn again. */
    public void update() {
        // Without a callback from a renderer, the new state is kept but nothing is drawn until the
        // next paint.
        if (repaint != null) {
            repaint.run();
        }
    }
}

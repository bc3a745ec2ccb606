/*
 * A JFreeChart entity collection that also keeps its chart context and can find an entity by x
 * position within a given area. The context is transient, so it is not kept when the collection is
 * serialized.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext;

import java.awt.geom.Rectangle2D;

import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.StandardEntityCollection;

/**
 * The items drawn on one chart, for finding the item under the mouse.
 */
public class HmdsEntityCollection extends StandardEntityCollection {
    private final transient ChartContext context;

    public HmdsEntityCollection(ChartContext context) {
        this.context = context;
    }

    public ChartContext getContext() {
        return context;
    }

    /** The last drawn item at the x that lies in the area (its y is not looked at). */
    public ChartEntity getEntityInArea(double x, Rectangle2D area) {
        // Every entity is scanned and a later match replaces an earlier one, so among overlapping
        // items the last in the collection's order wins; with no match the result is null.
        // Example: bounds spanning x 10 to 20 match a search at x 15 if they also intersect the
        // area.
        ChartEntity found = null;
        for (Object o : getEntities()) {
            ChartEntity entity = (ChartEntity) o;
            Rectangle2D bounds = entity.getArea().getBounds2D();
            if (x >= bounds.getMinX() && x <= bounds.getMaxX() && bounds.intersects(area)) {
                found = entity;
            }
        }
        return found;
    }
}

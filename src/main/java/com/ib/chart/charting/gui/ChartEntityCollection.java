package com.ib.chart.charting.gui;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.AxisEntity;
import com.ib.chart.charting.rendering.RssAnnotationEntity;

import jutils.ArrayUtils;
import jutils.pattern.functor.UnaryFunction;

import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.StandardEntityCollection;

/**
 * <p>The entity collection that belongs to the chart.</p>
 * <p>While the owner is buffering, entities are kept in a separate buffer exposed as a
 * {@link org.jfree.chart.entity.StandardEntityCollection} instead of the base collection.
 * Lookups search both collections.</p>
 * <p>NOTE: The base collection must be cleared by means of a call to {@link #clearBase()}.</p>
 *
 */
public class ChartEntityCollection extends StandardEntityCollection {

    private final ChartContext owner;

    /**
     * Entities buffered for interaction purposes.
     */
    private final StandardEntityCollection bufferedEntities;

    /**
     * Buffering state is read from owner on every add and addAll, so owner must be non-null.
     */
    public ChartEntityCollection(ChartContext owner) {

        this.bufferedEntities = new StandardEntityCollection();
        this.owner = owner;
    }

    /**
     * While the owner is buffering, entities are added to the buffer only.
     */
    @Override
    public void add(ChartEntity entity) {

        // While buffering, entities go only to the buffer, so clearBase does not remove them.
        if (owner.getRenderState().isBuffering()) {
            bufferedEntities.add(entity);
            return;
        }

        super.add(entity);
    }

    /**
     * Ignored while the owner is buffering.
     * IMPORTANT: Buffered entities are not affected by this call.
     */
    @Override
    public void addAll(EntityCollection entities) {

        // Collections added during buffering are dropped entirely; they are not redirected to the
        // buffer.
        if (owner.getRenderState().isBuffering()) {
            return;
        }

        super.addAll(entities);
    }

    /**
     * Disabled! Must use clearBase() instead!:
     */
    @Override
    public void clear() {
        // Plain clear() only reports an error and removes nothing. Callers must choose clearBase
        // or clearBuffered.
        ArrayUtils.reportError("should not be called");
    }

    /**
     * Clears the base entity state, but keeps the buffered entity states intact.
     */
    public void clearBase() {
        super.clear();
    }

    public void clearBuffered() {
        bufferedEntities.clear();
    }

    /**
     * Finds a specific type of entities. A null class accepts any entity.
     * @return The chart entity or null if not found.
     */
    public <T extends ChartEntity> T findEntity(Class<T> clazz, double x, double y) {

        ChartEntity result = null;
        // The loop stops at the first match. Base entities are searched before buffered ones,
        // topmost first within each collection.
        for (Iterator<ChartEntity> iter = collectEntitiesAt(x, y, this, bufferedEntities).iterator(); result == null && iter.hasNext(); ) {

            ChartEntity entity = iter.next();
            if (clazz == null || clazz.isInstance(entity)) {
                result = entity;
            }
        }
        return (T) result;
    }

    @Override
    public ChartEntity getEntity(double x, double y) {

        // Keeps the topmost hit of each kind. For example, a hit on an axis plus an annotation
        // returns the axis. A hit on an annotation plus a plain entity returns the annotation.
        List<ChartEntity> list = collectEntitiesAt(x, y, this, bufferedEntities);
        ChartEntity result = null;
        ChartEntity result1 = null;
        ChartEntity result2 = null;
        for (Iterator<ChartEntity> iter = list.iterator(); iter.hasNext(); ) {

            ChartEntity entity = iter.next();

            if (entity instanceof RssAnnotationEntity) {

                if (result == null)
                    result = entity;
            } else
                if (entity instanceof AxisEntity) {

                    if (result1 == null)
                        result1 = entity;
                } else {

                    if (result2 == null)
                        result2 = entity;
                }
        }

        // an axis entity wins when no other plain entity was hit
        if (result1 != null && result2 == null) {
            return result1;
        }

        if (result != null) {
            return result;
        }

        return result2;
    }

    public List<ChartEntity> getEntities(double x, double y) {

        return collectEntitiesAt(x, y, this, bufferedEntities);
    }

    private static List<ChartEntity> collectEntitiesAt(double x, double y, StandardEntityCollection... collections) {

        List<ChartEntity> result = new ArrayList<ChartEntity>();
        // loop in reverse order to ensure topmost entities at the beginning of the returned list
        for (StandardEntityCollection collection : collections) {

            // The base collection is listed before the buffered one, so a base entity precedes any
            // buffered entity at the same point.
            for (int i = collection.getEntityCount() - 1; i >= 0; --i) {

                ChartEntity e = collection.getEntity(i);
                Shape area = e.getArea();
                if (area.contains(x, y))
                    result.add(e);
            }
        }

        return result;
    }

    /**
     * Gets the entity nearest to the given x coordinate among the entities intersecting the
     * viewport.
     */
    public ChartEntity getNearestEntity(double x, Rectangle2D viewport) {

        // EntityPredicate decides which entities count as visible; the rest are treated as hidden.
        return findNearest(x, viewport, new EntityPredicate(this), this, bufferedEntities);
    }

    /**
     * Axis entities are ignored. Visible entities spanning x win, then the nearest visible
     * entity, then hidden entities spanning x and finally the nearest hidden entity.
     */
    private ChartEntity findNearest(double x, Rectangle2D viewport,
                                    UnaryFunction<ChartEntity, Boolean> filter, StandardEntityCollection... collections) {

        ChartEntity nearestEntityWidthMatch = null;
        ChartEntity nearestVisibleEntity = null;
        double nearestDist = Double.MAX_VALUE;

        ChartEntity hiddenEntityWidthMatch = null;
        ChartEntity nearestHiddenEntity = null;
        double nearestHiddenDist = Double.MAX_VALUE;

        for (StandardEntityCollection collection : collections) {

            for (int i = collection.getEntityCount() - 1; i >= 0; --i) {

                ChartEntity e = collection.getEntity(i);
                if (e instanceof AxisEntity)
                    continue;

                // Only the bounding box is used, both for the viewport test and for distance.
                Rectangle2D area = e.getArea().getBounds2D();
                boolean isVisible = filter.apply(e).booleanValue();

                if (viewport.intersects(area)) {

                    // Distance to the box's horizontal centre. For example, a box spanning 10 to
                    // 30 with x = 25 gives 5.
                    double dist = Math.abs(x - (area.getMinX() + area.getMaxX()) / 2.0);

                    // Bounds are strict: an x exactly on an edge does not count as spanning the
                    // entity.
                    boolean isCommitted = x > area.getMinX() && x < area.getMaxX();
                    if (isCommitted) {

                        if (isVisible) {

                            // The first visible span match is always taken, even if a nearer
                            // non-spanning entity already set nearestDist.
                            if (nearestEntityWidthMatch == null || dist < nearestDist) {

                                nearestDist = dist;
                                nearestEntityWidthMatch = e;
                            }
                        } else if (hiddenEntityWidthMatch == null || dist < nearestHiddenDist) {

                            nearestHiddenDist = dist;
                            hiddenEntityWidthMatch = e;
                        }
                    }

                    if (isVisible) {

                        // Tracking of the nearest visible entity stops once a visible span match
                        // exists, because that match is returned first.
                        if (nearestEntityWidthMatch == null && dist < nearestDist) {

                            nearestDist = dist;
                            nearestVisibleEntity = e;
                        }
                    } else if (hiddenEntityWidthMatch == null && dist < nearestHiddenDist) {

                        nearestHiddenDist = dist;
                        nearestHiddenEntity = e;
                    }
                }
            }
	    }

        if (nearestEntityWidthMatch != null) {
            return nearestEntityWidthMatch;
        }

        if (nearestVisibleEntity != null) {
            return nearestVisibleEntity;
        }

        return hiddenEntityWidthMatch != null ? hiddenEntityWidthMatch : nearestHiddenEntity;
    }
}

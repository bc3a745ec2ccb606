/*
 * Filters chart entities for the nearest-item search: an entity passes only if it is non-null and
 * has an area whose bounds are not empty.
 */
package com.ib.chart.charting.gui;

import org.jfree.chart.entity.ChartEntity;

import jutils.pattern.functor.UnaryFunction;

/**
 * Which items of a chart count as shown when the nearest one is looked for: those with an area.
 */
class EntityPredicate implements UnaryFunction<ChartEntity, Boolean> {
    final ChartEntityCollection collection;

    EntityPredicate(ChartEntityCollection collection) {
        this.collection = collection;
    }

    @Override
    public Boolean apply(ChartEntity entity) {
        // Each check guards the next, so a null entity or area returns false before getBounds2D is
        // reached; zero width or height counts as empty.
        return entity != null && entity.getArea() != null && !entity.getArea().getBounds2D().isEmpty();
    }
}

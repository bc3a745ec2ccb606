/*
 * Holds the moved end points of a tool's annotation as an undo step. apply writes them onto the
 * annotation, and revert copies back the points of the tool's working annotation. Both repaint
 * through the tool's context.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.AbstractModeSelector;

import belvalio.chart.TwsChartAnnotation;

/**
 * Undoable move of an annotation: apply puts it at the moved points, revert back where it was
 * before the move (the tool's unmoved clone).
 */
class AnnotationMoveCommand extends AbstractModeSelector {
    private final AnnotationTool tool;
    /**
     * The two end points in axis values, in the form setPoints takes them.
     */
    private final double x1, y1, x2, y2;

    AnnotationMoveCommand(AnnotationTool tool, double x1, double y1, double x2, double y2) {
        this.tool = tool;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public boolean apply() {
        AnnotationTool.getAnnotation(tool).setPoints(x1, y1, x2, y2);
        tool.getContext().repaint();
        return true;
    }

    @Override
    public boolean revert() {
        TwsChartAnnotation old = AnnotationTool.getWorkingAnnotation(tool);
        AnnotationTool.getAnnotation(tool).setPoints(old.getX1(), old.getY1(), old.getX2(), old.getY2());
        tool.getContext().repaint();
        return true;
    }
}

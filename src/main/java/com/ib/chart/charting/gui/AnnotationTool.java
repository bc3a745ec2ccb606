package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.ChartCommand;
import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.plot.ChartPlot;

import belvalio.chart.TwsChartAnnotation;

import jutils.ArrayUtils;

/**
 * Tool used to handle move events on chart annotations.
 *
 */
public class AnnotationTool extends ChartTool {

    private final Point2D anchorPoint;

    private final int anchorX;
    private final int anchorY;

    private final TwsChartAnnotation annotation;
    private final TwsChartAnnotation workingAnnotation;

    /**
     * Constructor.
     * @param annotation The annotation to be manipulated.
     * @param anchorPoint The original position of the pivot point mapped to cursor position. The
     * pivot point remains fixed when moved.
     */
    public AnnotationTool(ChartPlot plot, TwsChartAnnotation annotation, Point2D anchorPoint) {
        // Delegates with zero start coordinates and no main plot or area.
        this(plot, annotation, anchorPoint, 0, 0, null, null);
    }

    /**
     * Constructor.
     * @param annotation The annotation to be manipulated.
     * @param anchorPoint The original position of the pivot point mapped to cursor position. The
     * pivot point remains fixed when moved.
     * @param anchorX Mouse x coordinate that anchors the annotation.
     * @param anchorY Mouse y coordinate that anchors the annotation.
     */
    public AnnotationTool(ChartPlot plot, TwsChartAnnotation annotation,
                          Point2D anchorPoint, int anchorX, int anchorY,
                          CandlePlot mainPlot, Rectangle2D area) {
        super(plot);
        this.annotation = annotation;

        this.anchorPoint = anchorPoint;
        // The stored anchor screen position is derived from the anchor data point through mainPlot
        // and area when both are given. Otherwise the anchorX/anchorY parameters are used.
        this.anchorX = (area == null || mainPlot == null) ? anchorX
                : (int) dataToScreenX(this.anchorPoint.getX(), area, mainPlot);
        this.anchorY = (area == null || mainPlot == null) ? anchorY
                : (int) dataToScreenY(this.anchorPoint.getY(), area, mainPlot);
        // The clone keeps the annotation as it was before the move. cancel() puts this copy back
        // into the context instead of the moved one.
        this.workingAnnotation = annotation.clone();

        // The annotation is taken out of the context while it is edited. mouseReleased re-adds the
        // moved annotation and cancel re-adds the clone.
        getContext().removeAnnotation(this.annotation, false);
        getContext().startEditing(this.annotation);
        if (mainPlot != null)
            setPlot(mainPlot);
        setStartX(anchorX);
        setStartY(anchorY);
    }

    @Override
    public Cursor getCursor() {
        return CursorStyles.MOVE;
    }

    @Override
    public void mouseDragged(MouseEvent event, Rectangle2D area, CandlePlot mainDataPlot) {

        if (moveAnnotation(event, area, mainDataPlot)) {
            getContext().repaint();
        }

    }

    @Override
    public void mouseReleased(MouseEvent event, Rectangle2D area, CandlePlot mainDataPlot) {

        // If the release point cannot be mapped to data, the original annotation is restored
        // rather than committed.
        if (!moveAnnotation(event, area, mainDataPlot)) {
            cancel();
            return;
        }

        getContext().addAnnotation(annotation, false);
        double x1 = annotation.getX1();
        double y1 = annotation.getY1();
        double x2 = annotation.getX2();
        double y2 = annotation.getY2();

        // record the move so that it can be undone
        ChartCommand cmd = new AnnotationMoveCommand(this, x1, y1, x2, y2);
        cmd.apply();
        getContext().getUndoManager().add(cmd);

        commitAnnotation();
    }

    @Override
    public void cancel() {
        getContext().addAnnotation(workingAnnotation, false);
        commitAnnotation();
    }

    private void commitAnnotation() {
        getContext().stopEditing(annotation);
    }

    private boolean moveAnnotation(MouseEvent event, Rectangle2D area, CandlePlot plot) {

        int x = event.getX();
        int y = event.getY();

        double dataWs_x;
        double dataWs_y;

        // If the event's plot is null or has another context, the point is mapped through the main
        // plot relative to the anchor screen position. A null mapping aborts this move.
        if (plot == null || !ArrayUtils.equal(annotation.getContextId(), plot.getContextId())) {
            // use the main plot if the plot does not belong to the annotation's context
            plot = getMainPlot();

            Point2D p = toDataPoint(plot, anchorX, anchorY, event);
            if (p == null)
                return false;
            dataWs_x = p.getX();
            dataWs_y = p.getY();
        } else {
            dataWs_x = screenToDataX(x, area, plot);
            dataWs_y = screenToDataY(y, area, plot);
        }

        // keep the anchor point fixed while moving the other end of the annotation
        if (anchorPoint.equals(annotation.getFirstPoint()))
            annotation.setPoints(anchorPoint.getX(), anchorPoint.getY(), dataWs_x, dataWs_y);
        else
            annotation.setPoints(dataWs_x, dataWs_y, anchorPoint.getX(), anchorPoint.getY());

        return true;
    }

    /**
     * Package accessors: the first returns the annotation being moved, the second returns the
     * unmoved clone.
     */
    static TwsChartAnnotation getAnnotation(AnnotationTool tool) {
        return tool.annotation;
    }

    static TwsChartAnnotation getWorkingAnnotation(AnnotationTool tool) {
        return tool.workingAnnotation;
    }

}

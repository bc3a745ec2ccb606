/*
 * Draws a downward arrow with a text label at an x value on the range axis's lower bound, and
 * reports the label's bounds and a tooltip hotspot for it. The constructor fixes the pointer
 * geometry: angle 3π/2, tip radius 0, base radius 15, arrow length 10 and width 3. draw checks the
 * plot mode and the domain range and gets the anchor from calculatePosition. It then draws the
 * arrow through drawPointer and drawArrow, draws the label and registers the label's padded bounds
 * as an entity. calculateBounds repeats the same label-position arithmetic without drawing. The
 * label's anchors, rotation and xOffset can be snapshotted and restored through a StateSaver.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.plot.CandlePlot;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import jutils.ArrayUtils;
import jutils.TradingTime;

import jutils.pattern.Snapshotable;
import jutils.pattern.StateSaver;

import org.jfree.chart.annotations.XYPointerAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.entity.XYAnnotationEntity;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

import obtator.jutils.DebugFlags;

public class DividendPointerAnnotation extends XYPointerAnnotation implements ContractActionHandler, AnnotationBoundsCalculator, Snapshotable<DividendPointerAnnotation> {
    /**
     * This plot decides between dynamic and static mode and supplies the chart's hotspot registry.
     */
    private final CandlePlot plot;
    /**
     * Selects the larger label lift in draw and calculateBounds: 15.5 pixels instead of 5.
     */
    private final boolean inverted;
    /**
     * Extra horizontal shift in pixels added to the label's x, and part of the state the memento
     * saves.
     */
    private double xOffset;
    /**
     * The last non-null saver given to saveState. restoreState does nothing while it is null.
     */
    private StateSaver<? super DividendPointerAnnotation> stateSaver;
    /**
     * Static switch read by this package's comparators and by DividendAnnotations as well as here.
     * The filtering, summing, null and visibility checks described in these comments apply while
     * it is false.
     */
    public static boolean bypassChecks;

    @Override
    public boolean isStatic() {
        return true;
    }

    @Override
    public boolean isDynamic() {
        return false;
    }

    @Override
    public StateSaver<? super DividendPointerAnnotation> getStateSaver() {
        return this.stateSaver;
    }

    protected boolean isInverted() {
        return this.inverted;
    }

    protected int getLabelGap() {
        return 5;
    }

    public double getXOffset() {
        return this.xOffset;
    }

    public void setXOffset(double xOffset) {
        this.xOffset = xOffset;
    }

    protected CandlePlot getPlot() {
        return this.plot;
    }

    public DividendPointerAnnotation(CandlePlot plot, String label, String toolTipText, double x, boolean inverted, Paint arrowColor) {
        // At angle 3π/2, cos is about 0 and sin is -1 in Java2D's y-down space. With tip radius 0
        // and base radius 15, the line therefore runs from 15 pixels above the anchor straight
        // down to it.
        super(label, x, 0.0D, 4.71238898038469D);
        this.inverted = inverted;
        this.plot = plot;
        this.setTipRadius(0.0D);
        this.setBaseRadius(15.0D);
        this.setArrowLength(10.0D);
        this.setArrowWidth(3.0D);
        this.setFont(DividendAnnotations.getLabelFont());
        // The label and the arrow share one paint, so the text takes the arrow color.
        this.setArrowPaint(arrowColor);
        this.setPaint(arrowColor);
        this.setToolTipText(toolTipText);
    }

    /**
     * When true, createEntity builds an AnnotationChartEntity instead of a JFreeChart
     * XYAnnotationEntity.
     */
    public boolean isCustomEntity() {
        return false;
    }

    @Override
    public void saveState(StateSaver<? super DividendPointerAnnotation> saver) {
        boolean bypass = bypassChecks;
        if (!bypass) {
            if (saver != null) {
                this.stateSaver = saver;
            }

            saver = this.stateSaver;
        }

        saver.capture(this);
    }

    @Override
    public void restoreState() {
        StateSaver<? super DividendPointerAnnotation> saver = this.stateSaver;
        boolean bypass = bypassChecks;
        if (!bypass) {
            if (saver == null) {
                return;
            }

            saver = this.stateSaver;
        }

        saver.restore(this);
    }

    @Override
    public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
        boolean bypass = bypassChecks;
        boolean visible = this.isVisibleInMode();
        if (!bypass) {
            if (!visible) {
                return;
            }

            // A label whose x lies outside the visible domain range is skipped entirely, with
            // neither arrow nor label drawn.
            visible = domainAxis.getRange().contains(this.getX());
        }

        if (visible) {
            Point2D position = this.calculatePosition(plot, dataArea, domainAxis, rangeAxis, new Point2D.Double());
            double anchorX = position.getX();
            double anchorY = position.getY();
            this.drawPointer(g2, position);
            // At 3π/2 the cosine term is essentially zero, so the label sits at the anchor x plus
            // xOffset.
            double textX = anchorX + Math.cos(this.getAngle()) * (this.getBaseRadius() + this.getLabelOffset()) + this.xOffset;
            double textY = anchorY;
            // Worked example with labelOffset 3: verticalOffset is -(15+3) = -18, so textY is
            // anchorY - 18. The lift then makes labelY anchorY - 23, or anchorY - 33.5 when
            // inverted.
            double verticalOffset = Math.sin(this.getAngle()) * (this.getBaseRadius() + this.getLabelOffset());
            if (!bypass) {
                textY = anchorY + verticalOffset;
                // inverted labels are lifted further above the arrow
                verticalOffset = this.inverted ? 15.5D : 5.0D;
            }

            double labelY = textY - verticalOffset;
            // drawLabel sets the label font on g2 before addLabelEntity measures the text, so the
            // hotspot is sized with that font; swapping these calls would measure with whatever
            // font g2 held.
            this.drawLabel(g2, textX, labelY);
            this.addLabelEntity(g2, rendererIndex, info, textX, labelY, 0.5D);
        }
    }

    // Logs when the annotation does not support the plot's current (dynamic or static) mode.
    private boolean isVisibleInMode() {
        boolean bypass = bypassChecks;
        boolean dynamicMode = this.plot.isDynamicMode();
        if (bypass) {
            return dynamicMode;
        }

        if (dynamicMode) {
            boolean dynamicVisible = this.isDynamic();
            if (!dynamicVisible) {
                ArrayUtils.log("Inconsistent draw, " + this.getClass().getName() + " should not be drawn in dynamic mode.");
            }

            return dynamicVisible;
        }

        boolean isVisible = this.isStatic();
        if (!isVisible) {
            ArrayUtils.log("Inconsistent draw, " + this.getClass().getName() + " should not be drawn in static mode.");
        }

        return isVisible;
    }

    protected void drawPointer(Graphics2D g2, Point2D position) {
        double anchorX = position.getX();
        double anchorY = position.getY();
        // The base point lies baseRadius along the angle from the anchor and the tip lies
        // tipRadius along it; drawArrow joins them and puts the head at the tip.
        this.drawArrow(g2, anchorX + Math.cos(this.getAngle()) * this.getBaseRadius(), anchorY + Math.sin(this.getAngle()) * this.getBaseRadius(), anchorX + Math.cos(this.getAngle()) * this.getTipRadius(), anchorY + Math.sin(this.getAngle()) * this.getTipRadius());
    }

    /**
     * Measures the label with the graphics object's current font, so that font must already be the
     * label font, as drawLabel leaves it.
     */
    public void addLabelEntity(Graphics2D g2, int rendererIndex, PlotRenderingInfo info, double textX, double textY, double edgePadding) {
        Rectangle2D bounds = TextUtilities.calculateRotatedStringBounds(this.getText(), g2, (float) textX, (float) textY, this.getTextAnchor(), this.getRotationAngle(), this.getRotationAnchor()).getBounds2D();
        String toolTipText = this.getToolTipText();
        String url = this.getURL();
        String entityText = toolTipText;
        boolean bypass = bypassChecks;
        // The URL stands in as entity text when there is no tooltip, and with neither no hotspot
        // is added.
        if (!bypass && entityText == null) {
            entityText = url;
        }

        if (entityText == null) {
            return;
        }

        // edgePadding is the fraction of the size added on each side: with 0.5, a 40 by 10 box
        // grows by 20 and 5 on each side, to 80 by 20.
        double deltaX = bounds.getWidth() * edgePadding;
        double deltaY = bounds.getHeight() * edgePadding;
        bounds.setFrame(bounds.getX() - deltaX, bounds.getY() - deltaY, bounds.getWidth() + 2.0D * deltaX, bounds.getHeight() + 2.0D * deltaY);
        this.addEntity(info, bounds, rendererIndex, toolTipText, url);
    }

    public void drawLabel(Graphics2D g2, double textX, double textY) {
        g2.setFont(this.getFont());
        g2.setPaint(this.getPaint());
        TextUtilities.drawRotatedString(this.getText(), g2, (float) textX, (float) textY, this.getTextAnchor(), this.getRotationAngle(), this.getRotationAnchor());
    }

    public void drawArrow(Graphics2D g2, double baseX, double baseY, double tipX, double tipY) {
        boolean bypass = bypassChecks;
        // The head's back edge is centred arrowLength behind the tip along the angle, and the
        // wings sit arrowWidth to either side at right angles. With the constructor's values this
        // gives a triangle 10 pixels tall and 6 wide, with wings at (tipX±3, tipY-10).
        double arrowBaseX = tipX + Math.cos(this.getAngle()) * this.getArrowLength();
        double arrowBaseY = tipY + Math.sin(this.getAngle()) * this.getArrowLength();
        double leftWingX = arrowBaseX + Math.cos(this.getAngle() + 1.5707963267948966D) * this.getArrowWidth();
        double leftWingY = arrowBaseY + Math.sin(this.getAngle() + 1.5707963267948966D) * this.getArrowWidth();
        double rightWingX = arrowBaseX - Math.cos(this.getAngle() + 1.5707963267948966D) * this.getArrowWidth();
        double rightWingY = arrowBaseY - Math.sin(this.getAngle() + 1.5707963267948966D) * this.getArrowWidth();
        GeneralPath arrowHead = new GeneralPath();
        arrowHead.moveTo((float) tipX, (float) tipY);
        arrowHead.lineTo((float) leftWingX, (float) leftWingY);
        arrowHead.lineTo((float) rightWingX, (float) rightWingY);
        arrowHead.closePath();
        Line2D arrowLine = new Line2D.Double(baseX, baseY, tipX, tipY);
        g2.setStroke(this.getArrowStroke());
        g2.setPaint(this.getArrowPaint());
        g2.draw(arrowLine);
        g2.fill(arrowHead);
        if (bypass) {
            DebugFlags.enabled = !DebugFlags.enabled;
        }

    }

    /**
     * The hotspot is registered only when the rendering info collects entities; a null info
     * registers nothing. The hotspot is also recorded in the chart's registry under this plot's id.
     */
    protected void addEntity(PlotRenderingInfo info, Shape hotspot, int rendererIndex, String toolTipText, String urlText) {
        if (info == null) {
            return;
        }

        EntityCollection entities = info.getOwner().getEntityCollection();
        if (entities != null) {
            entities.add(this.createEntity(hotspot, rendererIndex, toolTipText, urlText));
            this.plot.getChart().getHotspotRegistry().hotspotsFor(this.plot.getId()).add(hotspot);
        }

    }

    protected ChartEntity createEntity(Shape hotspot, int rendererIndex, String toolTipText, String urlText) {
        return this.isCustomEntity() ? new AnnotationChartEntity(hotspot, rendererIndex, toolTipText, urlText) : new XYAnnotationEntity(hotspot, rendererIndex, toolTipText, urlText);
    }

    /**
     * Returns the stored tooltip wrapped as an HTML document, which is the text the label hotspot
     * gets. getRawToolTipText gives the unwrapped text, so several tooltips can be joined before
     * wrapping.
     */
    @Override
    public String getToolTipText() {
        return wrapHtml(super.getToolTipText());
    }

    public String getRawToolTipText() {
        return super.getToolTipText();
    }

    /**
     * Produces "name: amount<p>label: date", for example "X: 0.50<p>" followed by the ex-date
     * label, a colon and the date's display text.
     */
    protected static String buildTooltip(String companyName, String amount, String label, TradingTime actionDate) {
        StringBuilder toolTip = new StringBuilder();
        toolTip.append(companyName).append(": ").append(amount).append("<p>").append(label).append(": ").append(actionDate.toDisplayString());
        return toolTip.toString();
    }

    public static String wrapHtml(String content) {
        StringBuilder builtHtml = new StringBuilder();
        builtHtml.append(DividendAnnotations.getHtmlHeader()).append(content).append("</body></html>");
        return builtHtml.toString();
    }

    /**
     * Fills and returns the caller's Point2D. x is the annotation's x on the domain axis, and y is
     * the range axis lower bound, so the tip sits at that value whatever this annotation's y is.
     */
    protected Point2D calculatePosition(XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, Point2D position) {
        PlotOrientation orientation = plot.getOrientation();
        RectangleEdge domainEdge = Plot.resolveDomainAxisLocation(plot.getDomainAxisLocation(), orientation);
        RectangleEdge rangeEdge = Plot.resolveRangeAxisLocation(plot.getRangeAxisLocation(), orientation);
        double x = domainAxis.valueToJava2D(this.getX(), dataArea, domainEdge);
        double y = rangeAxis.valueToJava2D(rangeAxis.getLowerBound(), dataArea, rangeEdge);
        position.setLocation(x, y);
        return position;
    }

    /**
     * Must mirror the label arithmetic in draw, including the 15.5 or 5 pixel lift, so that the
     * returned rectangle matches where the label is painted.
     */
    @Override
    public Rectangle2D calculateBounds(XAxisArrowAnnotation.AnnotationElement element, Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
        Point2D position = new Point2D.Double();
        this.calculatePosition(plot, dataArea, domainAxis, rangeAxis, position);
        double anchorX = position.getX();
        double anchorY = position.getY();
        double textX = anchorX + Math.cos(this.getAngle()) * (this.getBaseRadius() + this.getLabelOffset()) + this.xOffset;
        double textY = anchorY;
        double verticalOffset = Math.sin(this.getAngle()) * (this.getBaseRadius() + this.getLabelOffset());
        boolean bypass = bypassChecks;
        if (!bypass) {
            textY = anchorY + verticalOffset;
            verticalOffset = this.inverted ? 15.5D : 5.0D;
        }

        double labelY = textY - verticalOffset;
        return this.getElementBounds(element, g2, textX, labelY);
    }

    /**
     * Only the TEXT element has bounds here, and every other element yields null. The label font
     * is set for measuring and then restored, so the caller's font is unchanged.
     */
    private Rectangle2D getElementBounds(XAxisArrowAnnotation.AnnotationElement element, Graphics2D g2, double textX, double textY) {
        boolean bypass = bypassChecks;
        switch (element) {
            case TEXT:
                Font origFont = g2.getFont();
                g2.setFont(this.getFont());
                Shape textShape = TextUtilities.calculateRotatedStringBounds(this.getText(), g2, (float) textX, (float) textY, this.getTextAnchor(), this.getRotationAngle(), this.getRotationAnchor());
                g2.setFont(origFont);
                if (bypass || textShape == null) {
                    return null;
                }

                Rectangle2D bounds = textShape.getBounds2D();
                // normalize negative extents so the rectangle has a positive width and height
                if (bounds.getWidth() < 0.0D) {
                    // For example, x 100 with width -40 becomes x 60 with width 40, and the height
                    // is handled the same way.
                    double width = Math.abs(bounds.getWidth());
                    bounds.setRect(bounds.getX() - width, bounds.getY(), width, bounds.getHeight());
                }

                if (bounds.getHeight() < 0.0D) {
                    double height = Math.abs(bounds.getHeight());
                    bounds.setRect(bounds.getX(), bounds.getY() - height, bounds.getWidth(), height);
                }

                return bounds;
            default:
                return null;
        }
    }
}

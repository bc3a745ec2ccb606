package com.ib.chart.charting.rendering;

import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.PriorityQueue;

import com.ib.chart.charting.geom.GeomUtil;
import jutils.ArrayUtils;

/**
 * Places a legend of fixed width and height inside bounds, following the location's side
 * preferences and avoiding the given shapes.
 */
public class LegendBox {
    private static final int DEFAULT_STEP = 40;
    private static final int BASE_SIZE = 100;

    private static final int MARGIN = 8;
    private static final int GAP = 2;

    private static final Insets DEFAULT_INSETS = new Insets(GAP, GAP, GAP, GAP);
    public static final Insets LABEL_INSETS = new Insets(1, 0, 2, 0);

    private final double width;
    private final double height;
    private final Rectangle2D bounds; // the area in which the legend needs to be placed
    private final GraphRenderAdapter.LegendLocation location;

    public LegendBox(double width, double height, Rectangle2D bounds, GraphRenderAdapter.LegendLocation location) {
        this.width = width;
        this.height = height;
        this.bounds = bounds;
        this.location = location;
    }

    /**
     * The size check of a legend against the plot: true when the size takes more than the ratio
     * of the available length, so the legend does not fit as it is.
     */
    public static boolean fitsWithin(double size, double available, double ratio) {
        return size > available * ratio;
    }

    public Rectangle2D findPlacement(List<Shape> ref) {
        return findPlacementFrom(ref, null);
    }

    private Rectangle2D findPlacementFrom(List<Shape> ref, GraphRenderAdapter.AngularDirection dir) {
        return findFreeRect(ref, dir, null, DEFAULT_INSETS);
    }

    /**
     * Finds a free area of the legend's size, moving it beside each shape of {@code ref} that it overlaps.
     * <p/>
     * When no area is found that way, or {@code dir} is null, the area is searched along {@code dir2}.
     *
     * @param ref other series placements
     * @param dir direction in which the area is moved beside an overlapped shape
     */
    public Rectangle2D findFreeRect(List<Shape> ref, final GraphRenderAdapter.AngularDirection dir, GraphRenderAdapter.AngularDirection dir2, Insets insets) {
        // Null insets fall back to 2 on every side.
        if (insets == null) insets = DEFAULT_INSETS;

        Rectangle2D area = bounds;

        double ox = resolveLocation(width, area.getWidth(), area.getMinX(), area.getMaxX(), location.xDirection(), insets, GraphRenderAdapter.AngularDirection.HORIZONTAL);
        double oy = resolveLocation(height, area.getHeight(), area.getMinY(), area.getMaxY(), location.yDirection(), insets, GraphRenderAdapter.AngularDirection.VERTICAL);

        // Picks a split index from the legend's horizontal start: 1 when it lies nearer the left
        // edge of the area, 3 otherwise, with a tie counting as the right side.
        int cii = ox - area.getMinX() < area.getMaxX() - ox ? -1 : ox - area.getMinX() == area.getMaxX() - ox ? 0 : +1;
        cii = cii < 0 ? 1 : 3;

        // Same for the vertical start: 2 when it lies nearer the top edge, 0 otherwise, ties
        // included.
        int cij = oy - area.getMinY() < area.getMaxY() - oy ? -1 : oy - area.getMinY() == area.getMaxY() - oy ? 0 : +1;
        cij = cij < 0 ? 2 : 0;

        // Null when the bounds cannot hold the legend. This skips the overlap loop and leaves the
        // fallback search to decide.
        Rectangle2D res = (GeomUtil.width(area) >= width && GeomUtil.height(area) >= height) ? new Rectangle2D.Double(ox, oy, width, height) : null;
        if (!ArrayUtils.isEmpty(ref) && dir != null) {
            Iterator<Shape> iterator = ref.iterator();
            while (iterator.hasNext() && res != null) {
                Shape p = iterator.next();
                if (p.intersects(res)) { // move to a free part beside the shape
                    Rectangle2D sb = p.getBounds2D();
                    Rectangle2D[] areas = GeomUtil.splitAround(area, sb);
                    switch (dir) {
                        case HORIZONTAL:
                            area = areas[cii];
                            if (GeomUtil.width(area) < width)
                                area = GeomUtil.width(areas[cij]) >= width ? areas[cij] : null;
                            break;
                        case VERTICAL:
                            area = areas[cij];
                            if (GeomUtil.height(area) < height)
                                area = GeomUtil.height(areas[cii]) >= height ? areas[cii] : null;
                            break;
                    }
                    if (area == null) {
                        res = null;
                        continue;
                    }

                    ox = resolveLocation(width, area.getWidth(), area.getMinX(), area.getMaxX(), location.xDirection(), insets, GraphRenderAdapter.AngularDirection.HORIZONTAL);
                    oy = resolveLocation(height, area.getHeight(), area.getMinY(), area.getMaxY(), location.yDirection(), insets, GraphRenderAdapter.AngularDirection.VERTICAL);

                    res.setRect(ox, oy, width, height);

                    if (!area.contains(res)) {
                        ArrayUtils.warn("possible infinite loop cause, possibly wrong getFixedLocation calculation!");

                        // try to just remove the borders
                        res.setRect(area);
                    }

                    // restart the scan, the moved area may overlap shapes already checked
                    iterator = ref.iterator();
                }
            }
        }

        // ox and oy are those of the last area tried, so the fallback search starts from there.
        if ((res == null || dir == null) && dir2 != null) {
            res = searchNearestFree(ox, oy, res, dir2, ref);
        }
        return res;
    }

    /**
     * Searches for a free area of the legend's size, splitting the candidate areas around the shapes they overlap.
     *
     * @param ox  x-coord of the initial point, kept when dir is vertical
     * @param oy  y-coord of the initial point, kept when dir is horizontal
     * @param res result returned when the bounds are too small
     * @param dir direction in which the candidate area is stretched over the bounds
     * @return the best free area, or null if none is left
     */
    private Rectangle2D searchNearestFree(double ox, double oy, Rectangle2D res, final GraphRenderAdapter.AngularDirection dir, List<Shape> ref) {
        GraphRenderAdapter.AngularDirection dir2 = dir.alternate();

        Rectangle2D.Double org = new Rectangle2D.Double(dir == GraphRenderAdapter.AngularDirection.HORIZONTAL ? bounds.getMinX() : ox,
                dir == GraphRenderAdapter.AngularDirection.VERTICAL ? bounds.getMinY() : oy, width, height);

        // A candidate narrower than this across dir can never hold the legend and is dropped
        // below.
        double stop = axisValue(dir2, org);
        boolean cond = axisValue(dir2, bounds) >= stop;
        if (!cond) return res;

        // Along dir the candidate starts at the bounds' edge and is stretched to their size, so it
        // spans the bounds. Across dir the origin stays at ox or oy.
        setAxisSize(dir, org, axisValue(dir, bounds));

        // Without shapes, a copy of the stretched rectangle is returned.
        cond = ArrayUtils.isEmpty(ref);
        if (cond) return GeomUtil.copy(org);

        // The comparator decides which candidate is expanded next and which one is finally
        // returned.
        PriorityQueue<LocatedRect> queue = new PriorityQueue<LocatedRect>(1000, new DirectionComparator(this, dir));

        LocatedRect se = new LocatedRect(this, org, 0);
        queue.add(se);

        Rectangle2D[] option = new Rectangle2D[4]; // filled with the free parts around an overlap

        // Each entry carries the index of the next shape to test, so once the head's index reaches
        // ref.size() it has been tested against every shape.
        while (!queue.isEmpty() && queue.peek().index < ref.size()) {
            se = queue.poll();

            ListIterator<Shape> iterator = ref.listIterator(se.index);
            while (iterator.hasNext()) {
                Shape p = iterator.next();
                if (p.intersects(se.bounds)) {
                    Rectangle2D pb = p.getBounds2D();
                    Rectangle2D overlap = se.bounds.createIntersection(pb);

                    GeomUtil.splitAround(se.bounds, overlap, option);
                    for (Rectangle2D n : option) {
                        if (n != null && axisValue(dir2, n) >= stop) {
                            queue.add(new LocatedRect(this, n, iterator.nextIndex()));
                        }
                    }
                    break;
                } else if (!iterator.hasNext()) {
                    queue.add(new LocatedRect(this, se.bounds, ref.size()));
                }
            }
        }

        return queue.isEmpty() ? null : queue.peek().bounds;
    }

    public Rectangle2D findBestLocation(int ascent, int descent, boolean attch, List<Shape> ref) {
        double minX = bounds.getMinX(), minY = bounds.getMinY(), maxX = bounds.getMaxX(), maxY = bounds.getMaxY();

        // calculate the margins depending on the sides
        if (attch) {
            // Attached legends may reach 1 beyond the top and 2 beyond the bottom of the bounds.
            minY -= 1;
            maxY += 2;
        } else {
            minX += MARGIN;
            maxX -= MARGIN;
            // Example: bounds 0..200 in y, ascent 0 and descent 12 give minY 8 and maxY 200 - 12 -
            // 8 = 180.
            minY += ascent == 0 ? MARGIN : ascent;
            maxY = maxY - (descent == 0 ? MARGIN : descent) - MARGIN;
        }

        // Larger reference lists give 2 (over 500 shapes) or 4 (over 1000). This widens the
        // candidate step and cuts the candidate count.
        int size = countForSize(ref.size());
        List<Double> orgs = spreadCandidatesX(bounds.getWidth(), minX, maxX, location.xDirection(), size);
        List<Double> angs = spreadCandidatesY(bounds.getHeight(), minY, maxY, location.yDirection(), size);

        Rectangle2D option = new Rectangle2D.Double();

        Rectangle2D best = null;
        double bestOv = +Double.MAX_VALUE;
        Point2D bestTry = new Point2D.Double(-1, -1);

        // When false, the outer loop runs over y candidates and the inner loop over x. adj1..adj4
        // are the lowest and highest origins that keep the legend inside the margins on each axis.
        boolean invTitle = !location.loopFromLowerIndex();

        List<Double> s1 = invTitle ? angs : orgs;
        List<Double> s2 = invTitle ? orgs : angs;
        double adj1 = invTitle ? minY : minX;
        double adj2 = invTitle ? maxY - height : maxX - width;
        double adj3 = invTitle ? minX : minY;
        double adj4 = invTitle ? maxX - width : maxY - height;
        search:
        for (double s1a : s1) {
            if (s1a < adj1 || s1a > adj2) {
                continue;
            }
            cLoop:
            for (double s2a : s2) {
                // Only the unchecked first candidate (the centre or the far end) can lie below the
                // minimum, when the legend is larger than the range. That stops the inner scan for
                // this outer value.
                if (s2a < adj3) {
                    break;
                }
                if (s2a > adj4) {
                    continue;
                }
                if (invTitle) {
                    option.setRect(s2a, s1a, width, height);
                } else {
                    option.setRect(s1a, s2a, width, height);
                }

                // The score is the summed area of overlap with each shape. The scan stops once it
                // reaches the best so far, so ties keep the earlier candidate.
                double ovLength = 0;

                // calculate the overlaps
                for (Shape shape : ref) {
                    if (shape.intersects(option)) {
                        Rectangle2D orc = shape.getBounds2D().createIntersection(option);
                        ovLength += orc.getWidth() * orc.getHeight();

                        if (ovLength >= bestOv) {
                            continue cLoop;
                        }
                        // Without overlap permission, a candidate that fully covers an overlapped
                        // shape is rejected whatever its score.
                        if (!location.allowOverlap() && option.contains(shape.getBounds2D())) {
                            continue cLoop;
                        }
                    }
                }
                // A candidate without any overlap ends the whole search at once.
                if (ovLength == 0) {
                    best = (Rectangle2D.Double) option;
                    break search;
                } else if (ovLength < bestOv) {
                    bestOv = ovLength;
                    if (invTitle) {
                        bestTry.setLocation(s2a, s1a);
                    } else {
                        bestTry.setLocation(s1a, s2a);
                    }
                }
            }
        }

        if (best == null) {
            // A best score still at its start value marks that no try was scored, and null is
            // returned.
            if (bestOv < Double.MAX_VALUE) {
                option.setRect(bestTry.getX(), bestTry.getY(), width, height);
                best = (Rectangle2D.Double) option;
            }
        }
        return best;
    }

    private List<Double> spreadCandidatesY(double extent, double minForSpread, double maxForSpread, final GraphRenderAdapter.LocationSearchDirection side, int size) {
        // Example: extent 400 with size 1 gives a step of 10 and 40 candidates. Size 4 gives a
        // step of 40 and 10 candidates.
        double ms = (size * extent) / DEFAULT_STEP;
        int start = DEFAULT_STEP / size;
        int count = DEFAULT_STEP / size;
        return candidatePositions(height, extent, minForSpread, maxForSpread, side, ms, start, count);
    }

    private List<Double> spreadCandidatesX(double extent, double minForSpread, double maxForSpread, final GraphRenderAdapter.LocationSearchDirection side, int size) {
        // Example: extent 500 with size 1 gives a step of 5. Integer division makes the inside-out
        // limit 33, 16 or 8 for size 1, 2 or 4.
        double ms = (size * extent) / (double) BASE_SIZE;
        int start = BASE_SIZE / 3 / size;
        int count = DEFAULT_STEP / size;
        return candidatePositions(width, extent, minForSpread, maxForSpread, side, ms, start, count);
    }

    /**
     * gets candidates for legend placement, in the provided direction and with the provided range of search
     *
     * @param gap           size of the legend in the searched dimension
     * @param extent        width/height of the dimension on which we perform search
     * @param minForSpread  min coordinate in the spread direction
     * @param maxForSpread  max coordinate in the spread direction
     * @param side          side where to start
     * @param ms            step between two candidates
     * @param insideLimit   number of steps for the inside-out and outside-in searches
     * @param borderedLimit number of candidates for the search from one side
     */
    public List<Double> candidatePositions(double gap, double extent, double minForSpread, double maxForSpread, final GraphRenderAdapter.LocationSearchDirection side, double ms, int insideLimit, int borderedLimit) {
        List<Double> elements = new ArrayList<Double>();
        // maxAdj is the last origin at which the legend still ends inside maxForSpread.
        double maxAdj = maxForSpread - gap;
        if (side == GraphRenderAdapter.LocationSearchDirection.INSIDE_OUT) {
            // Centres on the full extent rather than on maxForSpread - minForSpread. Example: min
            // 0, extent 400 and gap 100 give 150, then 140, 160, 130, 170 with step 10.
            double eks = minForSpread + (extent - gap) / 2; // including the offsets

            elements.add(eks);
            double l = eks;
            double p = eks;
            for (int x = 1; x < insideLimit; x++) {
                l -= ms;
                p += ms;

                addIfInRange(elements, l, minForSpread, maxAdj);
                addIfInRange(elements, p, minForSpread, maxAdj);
            }
        } else if (side != GraphRenderAdapter.LocationSearchDirection.OUTSIDE_IN && side != GraphRenderAdapter.LocationSearchDirection.OUTSIDE_IN_REVERSE_ORDER) {
            double idx = (side == GraphRenderAdapter.LocationSearchDirection.START ? minForSpread : maxAdj);
            double dir = (side == GraphRenderAdapter.LocationSearchDirection.START ? +ms : -ms);

            elements.add(idx);

            for (int x = 1; x < borderedLimit; x++) {
                idx += dir;
                addIfInRange(elements, idx, minForSpread, maxAdj);
            }
        } else {
            double l = minForSpread;
            double p = maxAdj;

            // Both ends are added each round and walk toward each other. With min 0, maxAdj 20 and
            // step 10 the list is 0, 20, 10, 10, so a meeting point appears twice. The reverse
            // variant adds the far end first.
            for (int x = 0; x < insideLimit; x++) {
                if (side == GraphRenderAdapter.LocationSearchDirection.OUTSIDE_IN) {
                    addIfInRange(elements, l, minForSpread, maxAdj);
                    addIfInRange(elements, p, minForSpread, maxAdj);
                } else {
                    addIfInRange(elements, p, minForSpread, maxAdj);
                    addIfInRange(elements, l, minForSpread, maxAdj);
                }
                l += ms;
                p -= ms;

                if (l > p) break;
            }
        }
        return elements;
    }

    /**
     * adds the value only if it lies within [range1, range2]
     */
    private void addIfInRange(final List<Double> elements, final double i, final double range1, final double range2) {
        if (i < range1) {
            return;
        }
        if (i <= range2) {
            elements.add(i);
        }
    }

    private static int countForSize(int size) {
        int bonusSize = 1;
        if (size > 1000) bonusSize = 4;
        else if (size > 500) bonusSize = 2;
        return bonusSize;
    }

    /**
     * @param value      size of the legend in the resolved dimension
     * @param areaValue  size of the supporting area
     * @param min        min coordinate of the area
     * @param max        max coordinate of the area
     * @param side       side to place on
     * @param insets     insets to adjust the result with
     * @param resolvedAD dimension that is resolved
     * @return resolved location on segment (min,max), or 0 for an unknown side
     */
    private double resolveLocation(final double value, final double areaValue, double min, double max, final GraphRenderAdapter.LocationSearchDirection side, Insets insets, final GraphRenderAdapter.AngularDirection resolvedAD) {
        double res;

        switch (side) {
            case START:
            case OUTSIDE_IN:
                res = min + (resolvedAD == GraphRenderAdapter.AngularDirection.HORIZONTAL ? insets.left : insets.top);
                break;
            case INSIDE_OUT:
                res = min + (areaValue - value) / 2;
                break;
            case END:
            case OUTSIDE_IN_REVERSE_ORDER:
                res = max - value - (resolvedAD == GraphRenderAdapter.AngularDirection.HORIZONTAL ? insets.right : insets.bottom);
                break;
            default:
                ArrayUtils.warn("unknown location " + side);
                // An unknown side returns 0 unclamped, even when 0 lies outside the area.
                return 0;
        }

        // Only the origin is clamped to [min, max], so a legend larger than the area can still
        // reach past max. Example: min 0, max 300, value 100 and insets 2 give 2 for START, 198
        // for END and 100 for INSIDE_OUT.
        return GeomUtil.clamp(res, min, max);
    }

    static double axisValue(GraphRenderAdapter.AngularDirection dir, Rectangle2D r) {
        double ref = 0;

        // A direction other than these two gives 0.
        switch (dir) {
            case HORIZONTAL:
                ref = GeomUtil.width(r);
                break;
            case VERTICAL:
                ref = GeomUtil.height(r);
                break;
        }
        return ref;
    }

    static void setAxisSize(GraphRenderAdapter.AngularDirection dir, Rectangle2D r, double w) {
        switch (dir) {
            case HORIZONTAL:
                r.setRect(r.getX(), r.getY(), w, r.getHeight());
                break;
            case VERTICAL:
                r.setRect(r.getX(), r.getY(), r.getWidth(), w);
                break;
        }
    }

    public static final boolean reachesRatio(final double value, final double limit, final double ratio) {
        // Example: ratio 0.5 and limit 200 make any value from 100 upward reach the ratio.
        double cur = value, min = ratio * limit;
        return cur >= min;
    }

}

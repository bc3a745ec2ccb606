/*
 * Works out bar widths, legend visibility and legend placement for a chart, reading data and
 * settings from the ChartContext on every call instead of storing them. It keeps lists of shapes
 * per series key, such as sampled data-point markers and legend rectangles already placed, and
 * later legend layouts treat them as obstacles. setRange must run before addMarker, because it
 * fixes the series key, the index range and the sampling step. When caching is enabled, new shapes
 * go into a temporary map that reset always clears, while the persistent map, range and step
 * survive, and layout merges both maps.
 */
package com.ib.chart.charting.rendering;

import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.geom.GeomUtil;
import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.tooltip.TooltipManager;
import com.ib.chart.data.ChartData;
import cybezo.data.series.SeriesEntry;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.ui.RectangleEdge;

public class LegendRenderer {

  ChartData getData() {
    return chart.getChartData();
  }

  TwsChartSettings getSettings() {
    return chart.getChartSettings();
  }

  TwsGraphSettings getGraphSettings() {
    return getSettings().getGraphSettings();
  }

  private final RenderContext context;
  private final ChartContext chart;

  public LegendRenderer(RenderContext context, ChartContext chart) {
    this.context = context;
    this.chart = chart;
  }

  public TooltipManager getTooltipManager() {
    return context.getTooltipManager();
  }

  public boolean hasDataAt(long t) {
    return getData().hasDataAt(t);
  }

  public boolean shouldShowLabel(int i) {
    // True only for grouped data in stepped mode and for indexes above 2.
    return getData().isGrouped() && getGraphSettings().isStepped() && i > 2;
  }

  public long getTickInterval() {
    return getData().getBarInterval() * 5L;
  }

  public boolean shouldHighlight(SeriesEntry s, boolean highlight) {
    // Nothing is highlighted unless caching is enabled; after that, any one of the main series,
    // the highlight-all setting, the caller's flag or the series style is enough.
    return isCacheEnabled() && (s.getSeries() == getData().getMainSeries() || getSettings().isHighlightAll() || highlight || s.getSeries().getStyle().isHighlighted());
  }

  public boolean isLegendVisible() {
    return !(!getData().isLoaded() || getGraphSettings() == null || getGraphSettings().isStepped());
  }

  public int scaleByDensity(int v) {
    // With the high-density factor 2.0, v=3 gives 6; with 0.45, v=1 rounds to 0 and is raised to
    // the minimum of 1.
    int i = (int) Math.round(getScaleFactor() * v);
    return i < 1 ? 1 : i;
  }

  public boolean shouldRenderPaint() {
    return isCacheEnabled() && getData().isLoaded() && chart.getViewSettings().isCustomPaintEnabled() && !chart.isRenderingEnabled();
  }

  public Paint toRenderPaint(Paint paint) {
    return ChartContext.toRenderPaint(paint);
  }

  public Paint getPaint(int i) {
    return chart.getPaint(i);
  }

  public int computeBarWidth(Rectangle2D area, ValueAxis axis) {
    boolean isFilledCandleMode = false;
    TwsGraphSettings gs = getGraphSettings();
    if (gs != null) {
      isFilledCandleMode = !gs.isHollow() && gs.isStepped();
    }
    // Line mode is the same as filled-candle mode, so later steps that test line mode also apply
    // to filled candles.
    boolean isLineMode = isFilledCandleMode;
    int tier = getSettings().getTimePeriodIndex();
    boolean isSpecial = chart.getChartSettings().isHighDensity();
    int w = 0;
    if (isSpecial) {
      w = 5;
      if (!isLineMode) {
        // In high density the scale factor is 2.0, so this gives ceil(5/5)=1 for non-line modes.
        w = (int) Math.ceil(5.0 / (1.0 + 2.0 * getScaleFactor()));
      }
      tier--;
    } else if (area != null) {
      boolean isRotated = isLabelRotated();
      // Rotated labels use 35% of the area width divided by the bar spacing; otherwise the axis
      // converts the offset from getAxisOffset into screen length when an axis is given.
      w = isRotated ? (int) (area.getWidth() / getBarSpacing() * 0.35) : 0;
      if (!isRotated && axis != null) {
        w = (int) axis.lengthToJava2D(getAxisOffset(), area, RectangleEdge.BOTTOM);
      }
      if (w <= 0) {
        w = 1;
      }
    }
    // The time-period index widens the bar, twice as fast in line mode: tier 3 adds 6 there and 3
    // elsewhere.
    w += (isLineMode ? (tier * 2) : tier);
    if (area != null) {
      w = computeDensityWidth(w, area, gs);
    } else {
      w = Math.max(w, getMarkerCount());
    }
    if (isFilledCandleMode) {
      w = applyCandleAdjustment(w);
    }
    return w;
  }

  /**
   * The cap only applies while data is not loaded and a two-element range is set; in every path
   * the marker count is a floor that wins over the cap.
   */
  private int computeDensityWidth(int w, Rectangle2D area, TwsGraphSettings gs) {
    if (getData().isLoaded()) {
      return Math.max(w, getMarkerCount());
    }
    if (range == null || range.length != 2) {
      return Math.max(w, getMarkerCount());
    }
    int width = range[1] - range[0] + 1;
    if (width > 0) {
      // For example, an area 600 wide and range [0,99] give 100 slots, 6 pixels each, less 2 for
      // non-hollow bars, so 4.
      int maxBarWidth = (int) Math.floor(area.getWidth() / width) - (gs != null && gs.isHollow() ? 0 : 2);
      w = Math.min(w, maxBarWidth);
    }
    return Math.max(w, getMarkerCount());
  }

  private int applyCandleAdjustment(int w) {
    // Even widths on an uncompressed time axis become odd, so 4 becomes 5.
    if (getData() != null && getData().getTimeAxis() != null &&
        !getData().getTimeAxis().isCompressed() &&
        w % 2 == 0) {
      w += 1;
    }
    return w;
  }

  public int getMarkerCount() {
    return getData().usesWideMarkers() ? 3 : 1;
  }

  public boolean isLabelRotated() {
    return getData().isLabelRotated();
  }

  public boolean isCacheEnabled() {
    return getData().isCacheEnabled();
  }

  public double getBarSpacing() {
    return getSettings().getBarSpacing();
  }

  public long getAxisOffset() {
    // 35% of the bar duration, multiplied by 1000 and truncated to a long.
    return (long) (getData().getBarDuration() * 0.35 * 1000.0);
  }

  public boolean isTooltipEnabled() {
    return chart.getViewSettings().isTooltipEnabled();
  }

  private static final int LEGEND_BASE_SPACING = 2;
  public static final double LEGEND_WIDTH_RATIO = 0.8;
  private static final double LEGEND_HEIGHT_RATIO = 0.7;
  private static final int LEGEND_OFFSET = 12;

  public double getScaleFactor() {
    return getSettings().isHighDensity() ? 2.0 : 0.45;
  }

  public double getEpsilon() {
    return 0.01;
  }

  public boolean isWithinRange(int index, int size) {
    return index >= 5 && size >= 3;
  }

  public boolean isSelected() {
    return context.isSelected();
  }

  public double getMaxValue() {
    return chart.getPlotManager().getMaxValue();
  }

  public boolean isZoomed() {
    return chart.isZoomed();
  }

  public boolean isPreviewEnabled() {
    return getSettings().isPreviewEnabled();
  }

  /**
   * Sampling target: spans longer than this many indexes get a step greater than 1.
   */
  private static final int POINTS_PER_CYCLE = 260;
  private static final int MIN_GAP = 5;
  private static final int MARKER_SIZE = 10;
  private static final int MARKER_RADIUS = 5;

  /**
   * Persistent shapes per series key; used directly when caching is off and merged in as cached
   * obstacles when it is on.
   */
  private final HashMap<String, ArrayList<Shape>> shapes = new HashMap<String, ArrayList<Shape>>();
  /**
   * Shapes added while caching is on; cleared on every reset.
   */
  private final HashMap<String, ArrayList<Shape>> tempShapes = new HashMap<String, ArrayList<Shape>>();
  /**
   * Shapes that forced or obstacle-free layouts search around; nothing here clears them.
   */
  private final HashMap<String, ArrayList<Shape>> pendingShapes = new HashMap<String, ArrayList<Shape>>();
  /**
   * Slot data keyed by row, read by resolveIndex through the row above.
   */
  private final HashMap<Integer, SlotInfo> slots = new HashMap<Integer, SlotInfo>();

  private int step = 1;
  private String seriesKey;
  private int[] range;

  /**
   * Only the first valid call takes effect, until a reset with caching off clears the key; span
   * 1000 gives step 1000/260 = 3.
   */
  public void setRange(String key, int[] r) {
    if (seriesKey != null) return;
    if (r == null || r.length != 2) return;
    seriesKey = key;
    range = r;
    int span = range[1] - range[0];
    step = span <= POINTS_PER_CYCLE ? 1 : span / POINTS_PER_CYCLE;
  }

  /**
   * Lazily creates the list in whichever map is active, and returns the live list so callers can
   * append to it.
   */
  public ArrayList<Shape> getShapes(String key) {
    Map<String, ArrayList<Shape>> target = getActiveShapes();
    ArrayList<Shape> list = target.get(key);
    if (list == null) {
      list = new ArrayList<Shape>();
      target.put(key, list);
    }
    return list;
  }

  public ArrayList<Shape> getPendingShapes(String key) {
    ArrayList<Shape> list = pendingShapes.get(key);
    if (list == null) {
      pendingShapes.put(key, list = new ArrayList<Shape>());
    }
    return list;
  }

  public void reset() {
    tempShapes.clear();
    // With caching on, the persistent shapes, step, key and range are kept.
    if (isCacheEnabled()) return;
    shapes.clear();
    step = 1;
    seriesKey = null;
    range = null;
  }

  public void removeShapes(String key) {
    tempShapes.remove(key);
    if (!isCacheEnabled()) {
      shapes.remove(key);
    }
  }

  public void clearSlots() {
    slots.clear();
  }

  private Map<String, ArrayList<Shape>> getActiveShapes() {
    return isCacheEnabled() ? tempShapes : shapes;
  }

  public void addMarker(Shape shape, double x, double y, int i) {
    // A non-null key means setRange has also stored a range.
    if (seriesKey == null || step < 1) return;
    int offset = i - range[0];
    // The start index itself is skipped; with range[0]=10 and step 3, indexes 13 and 16 are
    // recorded but 10 and 11 are not.
    if (offset <= 0 || offset % step != 0) return;
    if (shape == null) {
      // The default marker is a 10x10 circle centred on (x, y).
      shape = new Ellipse2D.Double(x - MARKER_RADIUS, y - MARKER_RADIUS, MARKER_SIZE, MARKER_SIZE);
    }
    getShapes(seriesKey).add(shape);
  }

  public void putSlot(int key, int a, int b, int c) {
    slots.put(key, new SlotInfo(a, b, c));
  }

  public SlotInfo getSlot(int key) {
    return slots.get(key);
  }

  /**
   * The range parameter hides the field of the same name.
   */
  public int resolveIndex(int y, int index, int range) {
    if (!getData().isLoaded()) return index;
    if (!getData().isGrouped()) return index;
    if (!getData().isLabelRotated()) return index;
    TwsGraphSettings gs = getGraphSettings();
    if (gs == null || !gs.isStepped()) return index;
    SlotInfo slot = slots.get(y - 1);
    if (slot == null || SlotInfo.getIndex(slot) <= 1) return index;
    int target = SlotInfo.getIndex(slot) + 1;
    // Snaps to one past the index of the row above when close enough: slot index 7 gives target 8,
    // and index 6 with range 10 is within 5, so 8 is returned.
    if (Math.abs(index - target) >= range / 2) return index;
    return target;
  }

  public Rectangle2D layoutLegend(Dimension dim, Rectangle2D plotArea, GraphRenderAdapter.LegendLocation location, String key, boolean force, boolean showEnabled) {
    return layoutLegendWithDirection(dim, plotArea, location, key, force, null, null, showEnabled);
  }

  public Rectangle2D layoutLegendWithDirection(Dimension dim, Rectangle2D plotArea, GraphRenderAdapter.LegendLocation location, String key, boolean force, GraphRenderAdapter.AngularDirection fillDirection, GraphRenderAdapter.AngularDirection pageAxis, boolean showEnabled) {

    CandlePlot candlePlot = chart.getPlotManager().getCandlePlot(key);
    boolean isCandlePlot = false;
    if (candlePlot != null) {
      isCandlePlot = getSettings().isPlotLegendEnabled();
    }

    // Candle-plot legends and forced layouts get a margin of 4; the others get 12.
    int margin = isCandlePlot ? LEGEND_BASE_SPACING * 2 : (force ? LEGEND_BASE_SPACING * 2 : LEGEND_OFFSET);
    if (isCandlePlot || force) {
      // For these vertical directions the margin turns into a negative half margin
      switch (LocationSearchDirectionIndex.ordinalMap[location.yDirection().ordinal()]) {
        case 1:
        case 2:
          // For example, 4 becomes -2.
          margin /= -2;
          break;
        default:
          break;
      }
    }
    // Despite its name this holds the legend width plus the margin.
    double legendX = dim.width + margin;
    double legendHeight = dim.height + margin;

    boolean offPage = LegendBox.fitsWithin(legendX, plotArea.getWidth(), LEGEND_WIDTH_RATIO) || LegendBox.fitsWithin(legendHeight, plotArea.getHeight(), LEGEND_HEIGHT_RATIO);
    // A layout that fails the size test gives no result unless it is forced and has a page axis.
    if (offPage && (pageAxis == null || !force)) {
      return null;
    }

    // Legends that fail the size test are clamped to 80% of the plot width and 70% of the plot
    // height.
    LegendBox box = offPage ? new LegendBox(GeomUtil.clamp(legendX, 0.0, plotArea.getWidth() * LEGEND_WIDTH_RATIO), GeomUtil.clamp(legendHeight, 0.0, plotArea.getHeight() * LEGEND_HEIGHT_RATIO),
        plotArea, location) : new LegendBox(legendX, legendHeight, plotArea, location);

    List<Shape> obstacles = getShapesWithCache(key);

    Rectangle2D result;
    // Forced layouts, and layouts with no obstacles, search for free space around the pending
    // shapes; otherwise the candle plot's position, or 0,0 when there is none, seeds the
    // best-location search among the obstacles.
    if (force) {
      result = box.findFreeRect(getPendingShapes(key), fillDirection, pageAxis, showEnabled ? LegendBox.LABEL_INSETS : null);
    } else if (!obstacles.isEmpty()) {
      int x = candlePlot == null ? 0 : candlePlot.x();
      int y = candlePlot == null ? 0 : candlePlot.y();
      result = box.findBestLocation(x, y, isCandlePlot, obstacles);
    } else {
      result = box.findFreeRect(getPendingShapes(key), fillDirection, pageAxis, showEnabled ? LegendBox.LABEL_INSETS : null);
    }

    recordLegendBounds(key, force, margin, legendX, legendHeight, result);

    return result;
  }

  /**
   * In cache mode this returns a new list that joins the temporary and persistent shapes, so later
   * additions to it change neither map.
   */
  private List<Shape> getShapesWithCache(String key) {
    List<Shape> shapesList = getShapes(key);
    if (!isCacheEnabled()) return shapesList;

    ArrayList<Shape> mergedList = new ArrayList<Shape>(shapesList);
    List<Shape> cached = shapes.get(key);
    if (cached != null) mergedList.addAll(cached);
    return mergedList;
  }

  private void recordLegendBounds(String key, boolean force, int margin, double legendX, double legendHeight, Rectangle2D result) {
    if (result == null) return;
    if (!force) {
      // For results that are not forced, the rectangle moves by half the margin using integer
      // division, so 12 gives 6, and shrinks back to the requested dimensions.
      result.setRect(result.getX() + margin / 2, result.getY() + margin / 2, legendX - margin, legendHeight - margin);
    }
    // The placed legend joins the active shapes, so later legends for the same key avoid it.
    getShapes(key).add(result);
  }

}

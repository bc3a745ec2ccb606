/*
 * Extends JFreeChart's ChartPanel to show one chart, route its mouse events, pick its tooltips and
 * print it. Mouse events are tried in order: the clipboard tool on selectable plots
 * (tryHandleClick), then the PlotControl under the mouse, then the ChartInteractionHandler for
 * left clicks or events the handler accepts, and otherwise ChartPanel's own handling. Hit testing
 * uses the HmdsEntityCollection installed into the rendering info at construction, and getEntityAt
 * changes its search while a calculation or interaction is active. getToolTipText sets the tooltip
 * flags that getToolTipLocation, shouldShowTooltip and mouseExited read later, and hoveredPlot and
 * lastTooltipEntity carry hover state between mouse events.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.legend.LegendConstants;
import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.plot.LinePlot;
import com.ib.chart.charting.plot.PaneEntity;
import com.ib.chart.charting.plot.PlotControl;
import com.ib.chart.charting.rendering.NewsEntity;
import com.ib.chart.charting.tooltip.FastTooltipEntity;
import com.ib.chart.charting.tooltip.IToolTipAcceptor;
import com.ib.chart.charting.tooltip.TooltipPanel;
import com.ib.chart.settings.gui.SettingsState;

import feature.lineup.LineupColors;
import feature.rss.NewsItem;

import torlerel.TickModel;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import javax.swing.FocusManager;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.fe.ClipboardTool;

import jfix.FixRegistry;

import cybezo.HmdsSettings;
import cybezo.hotkey.HotkeyProvider;
import cybezo.settings.ChartWindowConfig;

import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import veldaren.html.Paintable;
import veldaren.wintab.grid.WintabViewMode;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;
import jutils.TooltipUtils;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.LegendItemEntity;
import org.jfree.chart.event.ChartChangeEvent;
import org.jfree.chart.plot.Plot;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;

public class HmdsChartPanel extends ChartPanel
	implements HotkeyTarget, SelectionSource, Paintable, com.ib.chart.charting.ChartView
{
	// -------------------------Static fields------------------------------
	public static final String naLabel = Language.get("O_NA");
	/**
	 * Same value as the -1 that getSubplotIndexAt returns when no subplot is under a point.
	 */
	public static final int noIndex = -1;

	private static final boolean enabledFlag = true;

	// -------------------------Instance fields----------------------------
	private final TooltipPanel tooltipAcceptor;
	/**
	 * May be null; construction then stops before interaction setup, and isLeftClickInArea returns
	 * false, so the handler's mouse calls are never reached.
	 */
	private final ChartInteractionHandler interactionHandler;
	private final ChartWindowConfig windowConfig;
	private final HotkeyProvider hotkeyProvider;

	/**
	 * Set by paintScaledChart on each scaled paint; stays null when that paint needed no scaling.
	 */
	private AffineTransform scaleTransform;
	private final ChartContext chartContext;
	/**
	 * Receives the entities recorded while drawing on screen; getEntityAt and isPlainOrNewsArea
	 * search it.
	 */
	private final HmdsEntityCollection entityCollection;
	/**
	 * The three tooltip flags are reset at the start of every getToolTipText call, so they
	 * describe only the entity found by the latest call.
	 */
	private boolean newsTooltip;
	private boolean tooltipShown;
	private boolean directTooltipHover;
	/**
	 * Fast tooltip shown last; updateHoveredPlot hides it once a different entity, or none, is
	 * under the mouse.
	 */
	private FastTooltipEntity lastTooltipEntity;

	/**
	 * Plot control under the mouse at the previous event; updateHoveredPlot swaps it to detect
	 * when the mouse enters or leaves a control.
	 */
	private AtomicReference<PlotControl> hoveredPlot = new AtomicReference<PlotControl>();
	private boolean mouseInside;
	/**
	 * Set by mouseDragged and cleared by mouseReleased.
	 */
	private boolean dragging;

	// the panel is its chart's view: the plot under a point, the component drawn on, the mouse over it
	public PlotLocator getPlotLocator() { return this::getPlotAtEvent; }
	public Surface getPlot() { return () -> this; }
	public com.ib.chart.charting.ViewSettings getSettings() { return chartContext.getViewSettings(); }
	public boolean isDragging() { return dragging; }
	public boolean isMouseInside() { return mouseInside; }
	public void update() { chartContext.refresh(); }
	public void repaintChart() { repaint(); }

	/**
	 * Returns the scale used by the last paintScaledChart call, or null when no scaling was
	 * needed.
	 */
	public AffineTransform getScaleTransform()
	{
		return scaleTransform;
	}

	public ChartContext getChartContext() { return chartContext; }

	/** The axis markers of the panel's chart. */
	public ChartMarkers getMarkers() { return chartContext.getMarkerEditor(); }

	public HmdsEntityCollection getEntityCollection()
	{
		return entityCollection;
	}

	private static ClientApp getClientApp()
	{
		return ClientApp.getInstance();
	}

	private static TickModel getTickModel()
	{
		// Reached through the ClientApp singleton on each call.
		return getClientApp().getChartServices().getTickModel();
	}

	private static FixRegistry getFixRegistry()
	{
		return getClientApp().getFixRegistry();
	}

	// --------------------------Constructor----------------------------
	public HmdsChartPanel(JFreeChart chart, TooltipPanel tooltipAcceptor,
			ChartPopupMenu popupMenu, ChartWindowConfig windowConfig, ChartInteractionHandler interactionHandler,
			HotkeyProvider hotkeyProvider, ChartContext chartContext)
	{
		// Preferred size 680 by 420, minimum draw size 1 by 1 and no practical maximum, so
		// paintScaledChart only scales below one pixel. Buffering follows the window config, the
		// properties, save, print and zoom menu entries are off, and tooltips are on.
		super(chart, 680, 420, 1,
				1, Integer.MAX_VALUE, Integer.MAX_VALUE, !windowConfig.isBufferDisabled(), // use buffer
				false, // properties
				false, // save
				false, // print
				false, // zoom
				true); // tooltips

		this.chartContext = chartContext;
		this.tooltipAcceptor = tooltipAcceptor;
		this.windowConfig = windowConfig;
		this.interactionHandler = interactionHandler;
		this.hotkeyProvider = hotkeyProvider;
		if (popupMenu != null)
		{
			popupMenu.setThemeKey("Classic");
		}
		this.setCursor(ChartInteractionHandler.DEFAULT_CURSOR);

		// The theme's background replaces the chart's background only when the theme defines one.
		if (this.windowConfig.getTheme().getBackground() != null)
		{
			this.getChart().setBackgroundPaint(
					windowConfig.getTheme().getBackground().getPaint());
		}
		// install the custom entity collection
		entityCollection = new HmdsEntityCollection(this.chartContext);
		// Entities recorded while drawing then land in the collection that getEntityAt searches.
		getChartRenderingInfo().setEntityCollection(entityCollection);
		setPopupMenu(popupMenu);
		// the wheel zooms the chart while it is in interaction (the window's zoom or pan mode)
		addMouseWheelListener(this::handleMouseWheel);

		// Charts whose model is marked non-focusable never take keyboard focus.
		if (this.chartContext.getChartModel().isNonFocusable())
		{
			this.setFocusable(false);
		}

		// Without a handler the panel skips interaction activation, handler initialization and the
		// first refresh.
		if (interactionHandler == null)
		{
			return;
		}

		if (this.windowConfig.isInteractionEnabled())
		{
			this.setInteractionActive(true);
		}
		interactionHandler.initialize();

		// Refreshes only after the handler is initialized, so the first refresh sees the handler's
		// state.
		this.chartContext.refresh();
	}

	// ----------------------Public methods--------------------------
	public void applyViewMode(WintabViewMode viewMode) {
		// Only COMPACT changes the background; any other mode leaves the current paint.
		if (viewMode == WintabViewMode.COMPACT) {
			getChart().setBackgroundPaint(LineupColors.COMPACT_BACKGROUND);
		}
	}
	@Override
	public HotkeyHandler getHotkeyHandler() {
		return hotkeyProvider.getHotkeyHandler();
	}

	@Override
	public SelectionProvider getSelectionProvider() {
		return hotkeyProvider.getSelectionProvider();
	}

	@Override
	public String getToolTipText(MouseEvent event)
	{
		// Swing calls this for each mouse position; the result is the text Swing shows itself, and
		// null means no Swing tooltip.
		int eventId = event.getID();
		newsTooltip = false;
		tooltipShown = false;
		directTooltipHover = false;

		String toolTip = null;
		NewsItem tooltipInfo = null;
		boolean paneEntity = false;
		boolean notLegend = true;

		if (getChartRenderingInfo() != null && entityCollection != null)
		{
			HmdsSettings hmdsSettings = getClientApp().getChartServices().getHmdsSettings();

			ChartEntity entity = getEntityAt(
					event.getX() - this.getInsets().left,
					event.getY() - this.getInsets().top);

			// The entity counts only while interaction is inactive, or when the event carries ID
			// -1.
			boolean isEnable = entity != null
					&& (!isInteractionActive() || eventId == -1);

			if (isEnable)
			{
				if (entity instanceof FastTooltipEntity)
				{
					// A fast tooltip is shown again only for a new entity or one that was hidden,
					// and null keeps Swing from showing its own tooltip over it.
					if (lastTooltipEntity == null || lastTooltipEntity != entity || !lastTooltipEntity.isShowing())
					{
						FastTooltipEntity fastEntity = (FastTooltipEntity) entity;
						Point locationOnScreen = getLocationOnScreen();
						fastEntity.show(locationOnScreen.x + event.getX(), locationOnScreen.y + event.getY());
						lastTooltipEntity = fastEntity;
					}
					return null;
				}
				toolTip = entity.getToolTipText();

				// Tooltip text with this prefix and an index separator after the start is a
				// marker, not display text: the contract numbered after '#' gets its details shown
				// by the tick model, and no text tooltip remains.
				if (getFixRegistry().isEnabled() && ArrayUtils.isNotEmpty(toolTip)
						&& toolTip.startsWith("__calculated_index_price__")
						&& (toolTip.indexOf(LegendConstants.INDEX_SEPARATOR) > 0))
				{
					Contract2 ci = findItemByIndex(toolTip); // the index follows the '#' character

					if (!Contract2.isNull(ci))
					{
						getTickModel().showDetails(ci, event); // try to display dialog with details
					}
					toolTip = null;
					newsTooltip = entity instanceof NewsEntity;
				}
				else if (hmdsSettings.isIndicativeDataEnabled() && ArrayUtils.isNotEmpty(toolTip))
				{
					// An indicative-data marker becomes the formatted text with the contract's
					// symbol and its underlying's symbol, or an empty string without an
					// underlying; an unknown contract drops the tooltip.
					if (toolTip.startsWith("__indicative_data__")
							&& (toolTip.indexOf(LegendConstants.INDEX_SEPARATOR) > 0))
					{
						Contract2 ci = findItemByIndex(toolTip);
						if (!Contract2.isNull(ci))
						{
							toolTip = Tags.INDICATIVE_DATA.format(new String[] {
									ci.getSymbol().toString(),
									Contract2.isNull(ci.getUnderlying()) ? ""
											: ci.getUnderlying().getSymbol().toString() });
						}
						else toolTip = null;
						newsTooltip = entity instanceof NewsEntity;
					}
					else newsTooltip = entity instanceof NewsEntity;
				}
				else newsTooltip = entity instanceof NewsEntity;

				// The news item is passed to the tooltip panel only for news entities.
				if (newsTooltip)
				{
					tooltipInfo = ((NewsEntity) entity).getNewsItem();
				}

				this.directTooltipHover = entity instanceof DirectTooltipEntity;
				paneEntity = entity instanceof PaneEntity;

				if (entity instanceof LegendItemEntity)
				{
					notLegend = false;
				}
			}
		}
		// A direct-tooltip entity returns its text to Swing. Otherwise, when shouldShowTooltip
		// holds, the text goes to the tooltip panel if tooltips are enabled or it is news and the
		// entity is not a pane, and null is then returned. Pane entities always return their text,
		// and any other entity returns null when shouldShowTooltip is false.
		if (ArrayUtils.isNotEmpty(toolTip))
		{
			if (directTooltipHover)
			{
				return toolTip;
			}
			else if (shouldShowTooltip())
			{
				if ((isTooltipEnabled() || newsTooltip) && !paneEntity)
				{
					tooltipAcceptor.showTooltip(tooltipInfo, toolTip,
							chartContext.getTitle(), notLegend,
							newsTooltip ? IToolTipAcceptor.TooltipDataType.NEWS : IToolTipAcceptor.TooltipDataType.TOOLTIP);
					tooltipShown = true;
					toolTip = null;
				}
				return toolTip;
			}
			else if (!paneEntity)
			{
				return null;
			}
		}
		return toolTip;
	}

	/**
	 * Takes the number after the first '#', so "...#3" matches the contract whose getIndex() is 3.
	 * Without '#', indexOf gives -1 and the whole text is parsed; the parse then fails, the
	 * exception is logged and null is returned.
	 */
	private Contract2 findItemByIndex(String toolTip)
	{ // guards against a missing '#' or an unparsable index
		Contract2 result = null;
		try
		{
			int index =
					Integer.parseInt(toolTip.substring(toolTip.indexOf("#") + 1)); // substring after '#'
			// The first non-null contract with that index wins.
			for (Contract2 ci : getChartContext().getChartModel().getContracts())
			{
				if (!Contract2.isNull(ci) && ci.getIndex() == index)
				{
					result = ci;
					break;
				}
			}
		}
		catch (Exception e)
		{
			ArrayUtils.logException(e);
		}

		// Callers get either a real contract or null, never a placeholder that Contract2.isNull
		// treats as empty.
		return !Contract2.isNull(result) ? result : null;
	}


	@Override
	public Point getToolTipLocation(MouseEvent e)
	{
		// Swing's location is kept unless the tooltip is Swing's own (tooltips disabled in the
		// config, not a direct hover), the point is over a non-empty, non-pane entity and this
		// window is active.
		Point result = super.getToolTipLocation(e);
		boolean enabled = shouldShowTooltip();
		enabled = enabled && !isTooltipEnabled();
		enabled = enabled && !directTooltipHover;
		enabled = enabled && !isPlainOrNewsArea(e.getX(), e.getY());
		enabled = enabled && isWindowActive();

		if (enabled)
		{
			// Only a subplot under the point can move the tooltip, to the top-left corner of its
			// plot area.
			CandlePlot plot = getPlotAtPoint(e.getX(), e.getY());
			if (plot != null)
			{
				Rectangle2D plotArea = plot.getPlotArea();
				// move the tooltip to the plot's corner when the mouse is outside the plot area
				if (plotArea != null && !plotArea.contains(e.getPoint()))
				{
					result = new Point((int) plotArea.getX(),
							(int) plotArea.getY());
				}
			}
		}

		return result;
	}

	private boolean isWindowActive()
	{
		// False when no window is active or when this panel's window is not the active one.
		KeyboardFocusManager windowManager = KeyboardFocusManager
				.getCurrentKeyboardFocusManager();
		Window activeWindow = windowManager.getActiveWindow();
		if (activeWindow == null)
		{
			return false;
		}
		Window ancestor = SwingUtilities.getWindowAncestor(this);
		return ancestor == activeWindow;
	}

	/**
	 * Check if the mouse event is occurring either in an empty area, over a news icon or over a pane entity.
	 */
	public boolean isPlainOrNewsArea(double x, double y)
	{
		// Without an entity collection nothing counts as plain.
		if (entityCollection == null)
		{
			return false;
		}
		ChartEntity entity = getEntityAt(x, y);
		if (entity == null
				|| entity instanceof NewsEntity // news entities
				|| entity instanceof PaneEntity)
			return true;
		return false;
	}

	private ChartEntity getEntityAt(double x, double y)
	{
		ChartEntity result = null;
		// During a calculation or interaction the search uses the data area that spans y, so a
		// match does not require an entity directly under the point. Otherwise the exact point is
		// searched.
		ChartContext context = getChartContext();
		boolean calculationActive = context.getCalculation().isActive();
		if (calculationActive || isInteractionActive())
		{
			Rectangle2D dataAreaAtY = chartContext.getPlotLayout().getDataAreaAt(y);
			if (dataAreaAtY != null)
			{
				result = entityCollection.getEntityInArea(x, dataAreaAtY); // search in data area by Y
																			// coordinate
			}
		}
		else
		{ // Not in interaction mode.
			result = entityCollection.getEntity(x, y);
		}
		return result;
	}

	public void forwardTooltipType(IToolTipAcceptor.TooltipDataType tooltipDataType)
	{
		// Does nothing when no tooltip panel was supplied.
		if (tooltipAcceptor == null) return;

		tooltipAcceptor.setTooltipType(tooltipDataType);
	}

	public void createChartPrintJob()
	{
		try
		{
			// The page dialog starts in landscape. The print dialog runs only after a page format
			// is chosen, and any exception is logged instead of thrown.
			PrinterJob printJob = PrinterJob.getPrinterJob();

			PageFormat defaultFormat = printJob.defaultPage();
			defaultFormat.setOrientation(PageFormat.LANDSCAPE);

			// the page dialog returns the given format when it is cancelled
			PageFormat pageFormat = printJob.pageDialog(defaultFormat);
			if (pageFormat == defaultFormat)
			{
				return;
			}
			else
			{
				printJob.setPrintable(this, pageFormat);
			}

			boolean proceed = printJob.printDialog();
			if (proceed)
			{
				printJob.print();
			}
		}
		catch (Exception e)
		{
			DataLogger.log(ChartLogWriter.DebugArea.CHARTS, Level.WARNING, this,
					"Print job could not be created");
			ArrayUtils.logException(e);
		}
	}

	@Override
	public int print(Graphics g, PageFormat pf, int op)
	{
		// Only page index 0 exists; every other index returns NO_SUCH_PAGE.
		if (op != 0)
		{
			return Printable.NO_SUCH_PAGE;
		}

		// we always print on one page
		Graphics2D g2D = (Graphics2D) g;
		// The chart fills the page's imageable area.
		double x = pf.getImageableX();
		double y = pf.getImageableY();
		double w = pf.getImageableWidth();
		double h = pf.getImageableHeight();
		Rectangle2D.Double area = new Rectangle2D.Double(x, y, w, h);
		// A separate rendering info and entity collection receive the printed entities, so
		// printing leaves the collection used for on-screen hit testing untouched.
		ChartRenderingInfo info = new ChartRenderingInfo();
		HmdsEntityCollection entitiesCopy = new HmdsEntityCollection(getChartContext());
		info.setEntityCollection(entitiesCopy);
		getChart().draw(g2D, area, getAnchor(), info);
		return Printable.PAGE_EXISTS;
	}

	@Override
	public void chartChanged(ChartChangeEvent event)
	{
		// The owner's renderer is invalidated before ChartPanel handles the change, so the repaint
		// that follows cannot reuse stale output.
		if (chartContext.getOwner().getRenderer() != null)
		{
			chartContext.getOwner().getRenderer().invalidate();
		}
		super.chartChanged(event);
	}

	/**
	 * Draws the chart at a size clamped to the draw limits and scales it back into the panel. For
	 * example, 300 px available against a minimum draw width of 400 gives a scaleWidth of 0.75:
	 * the chart is laid out 400 wide and shrunk to fit.
	 */
	public void paintScaledChart(Graphics2D g2)
	{
		scaleTransform = null;

		Dimension panelSize = getSize();
		Insets insets = getInsets();

		Rectangle2D.Double availableSpaceInWindow = new Rectangle2D.Double(
				insets.left, insets.top,
				panelSize.getWidth() - insets.left - insets.right,
				panelSize.getHeight() - insets.top - insets.bottom);

		boolean scaleRequested = false;
		double scaledWidth = availableSpaceInWindow.getWidth();
		double scaledHeight = availableSpaceInWindow.getHeight();
		double scaleWidth = 1.0;
		double scaleHeight = 1.0;

		if (scaledWidth < getMinimumDrawWidth())
		{
			scaleWidth = scaledWidth / getMinimumDrawWidth();
			scaledWidth = getMinimumDrawWidth();
			scaleRequested = true;
		}
		else if (scaledWidth > getMaximumDrawWidth())
		{
			scaleWidth = scaledWidth / getMaximumDrawWidth();
			scaledWidth = getMaximumDrawWidth();
			scaleRequested = true;
		}
		if (scaledHeight < getMinimumDrawHeight())
		{
			scaleHeight = scaledHeight / getMinimumDrawHeight();
			scaledHeight = getMinimumDrawHeight();
			scaleRequested = true;
		}
		else if (scaledHeight > getMaximumDrawHeight())
		{
			scaleHeight = scaledHeight / getMaximumDrawHeight();
			scaledHeight = getMaximumDrawHeight();
			scaleRequested = true;
		}

		Rectangle2D.Double chartArea = new Rectangle2D.Double(0.0, 0.0,
				scaledWidth, scaledHeight);

		// The caller's transform is restored after drawing, so the translate and scale apply only
		// to this chart.
		AffineTransform originalTransform = g2.getTransform();
		// now jump to the start of the available space in the window
		g2.translate(insets.left, insets.top);
		if (scaleRequested)
		{
			scaleTransform = AffineTransform.getScaleInstance(scaleWidth,
					scaleHeight);
			g2.transform(scaleTransform);
		}
		getChart().draw(g2, chartArea, getAnchor(), getChartRenderingInfo());

		g2.setTransform(originalTransform);
		g2.dispose();

		// the anchor applies to a single repaint only
		setAnchor(null);
	}

	@Override
	public void processMouseMotionEvent(MouseEvent e)
	{
		// Motion is ignored while the chart is hidden or the settings are active.
		if (chartContext.isVisible() && !isSettingsActive())
		{
			// The context learns the current interaction state before ChartPanel and the handler
			// see the event.
			chartContext.setInteractionMode(isInteractionActive());

			super.processMouseMotionEvent(e);
			if (interactionHandler == null)
			{
				return;
			}
			interactionHandler.mouseMoved(e, getDataAreaFor(e));

			updateCursor(e);
			// A redraw is requested when either the context or the handler asks for one.
			boolean reqRedraw = chartContext.isRedrawRequested();

			if (reqRedraw || interactionHandler.isRedrawRequired())
				chartContext.setRedrawNeeded(true);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		super.mouseEntered(e);
		// updateHoveredPlot lets a plot control that is entered right away receive its
		// MOUSE_ENTERED event.
		mouseInside = true;
		updateHoveredPlot(e);
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
		// mouseInside is cleared even when the rest of the exit handling is skipped.
		mouseInside = false;
		if (chartContext.isVisible() && !isSettingsActive())
		{
			updateHoveredPlot(e);

			if (interactionHandler != null)
			{
				interactionHandler.mouseExited(e, getDataAreaFor(e));
			}
			super.mouseExited(e);
			chartContext.setInteractionMode(isInteractionActive());
			chartContext.setRedrawNeeded(true);
			if (chartContext.getOwner() != null && !isInteractionActive())
			{
				// Hover state is cleared only outside interaction, so an active interaction keeps
				// it.
				chartContext.clearHover();
			}

			// Resets the tooltip panel to the localized label only when the last getToolTipText
			// call sent it a non-news tooltip.
			if (tooltipShown && !newsTooltip)
			{
				tooltipAcceptor.showTooltip(null, naLabel, "", false,
						IToolTipAcceptor.TooltipDataType.TOOLTIP);
			}
		}
	}

	private static boolean isSettingsActive()
	{
		return SettingsState.isActive();
	}

	/**
	 * Clicks go to the clipboard tool first, then to a plot control for any button but the right,
	 * then to the interaction handler.
	 */
	public void mouseClicked(MouseEvent e)
	{
		if (chartContext.isVisible() && !isSettingsActive())
		{
			Rectangle2D dataArea = getDataAreaFor(e);
			boolean action = tryHandleClick(e, dataArea);
			if (action)
			{
				return;
			}
			if (!SwingUtilities.isRightMouseButton(e))
			{
				PlotControl plot = getPlotAtScreen(e.getX(), e.getY());
				if (plot != null)
				{
					plot.click();
					return;
				}
			}
			if (this.isLeftClickInArea(e, dataArea))
			{
				interactionHandler.mouseClicked(e, dataArea);
			}
		}
	}

	/**
	 * Controls are looked up in Java2D coordinates, so the scale from paintScaledChart is taken
	 * into account. Without a subplot at the point, the top panel's controls are searched, and the
	 * result is null when the layout has no controls.
	 */
	private PlotControl getPlotAtScreen(int eventXPoint, int eventYPoint)
	{
		PlotControl result = null;
		if (chartContext.getPlotLayout().hasPlotControls())
		{
			CandlePlot plotAtPoint = getPlotAtPoint(eventXPoint, eventYPoint);
			Point2D crosshairCoord = translateScreenToJava2D(
					new Point(eventXPoint, eventYPoint));
			int java2DCoordX = (int) crosshairCoord.getX();
			int java2DCoordY = (int) crosshairCoord.getY();
			if (plotAtPoint != null)
			{
				result = plotAtPoint.getControlAt(java2DCoordX, java2DCoordY);
			}
			else
			{ // fall back to the top panel's controls
				result = chartContext.getPlotLayout().getTopPanel()
						.getControlAt(java2DCoordX, java2DCoordY);
			}
		}
		return result;
	}

	@Override
	public void mouseMoved(MouseEvent e)
	{
		if (!TooltipUtils.isTooltipManagerDisabled())
		{ // let the ToolTipManager see the movement
			ToolTipManager.sharedInstance().mouseEntered(e);
		}
		org.jfree.chart.plot.XYPlot crosshairPlot = getChart().getXYPlot();
		// Crosshair values are converted from mouse pixels inside the data area under the mouse;
		// outside any data area the crosshair stays where it is.
		if (crosshairPlot.isDomainCrosshairVisible() && getScreenDataArea(e.getX(), e.getY()) != null)
		{ // the crosshair follows the mouse
			Rectangle2D area = getScreenDataArea(e.getX(), e.getY());
			crosshairPlot.setDomainCrosshairValue(crosshairPlot.getDomainAxis().java2DToValue(e.getX(), area, crosshairPlot.getDomainAxisEdge()));
			crosshairPlot.setRangeCrosshairValue(crosshairPlot.getRangeAxis().java2DToValue(e.getY(), area, crosshairPlot.getRangeAxisEdge()));
		}
		if (chartContext.isVisible() && !isSettingsActive())
		{
			Rectangle2D dataArea = getDataAreaFor(e);
			// An event taken by the clipboard tool skips hover tracking and control handling.
			if (tryHandleClick(e, dataArea))
			{
				super.mouseMoved(e);
				return;
			}
			PlotControl plot = updateHoveredPlot(e);
			if (plot != null)
			{
				// The control under the mouse also gets the move itself, on top of any enter or
				// exit events from updateHoveredPlot.
				boolean redrawRequired = plot.handleMouseEvent(e);
				if (redrawRequired)
				{
					chartContext.setRedrawNeeded(true);
				}
			}
		}

		super.mouseMoved(e);
	}

	private PlotControl updateHoveredPlot(MouseEvent e)
	{
		boolean needToRepaint = false;
		// Any move onto a non-fast-tooltip entity, or onto no entity, hides the fast tooltip still
		// showing.
		ChartEntity underlyingEntity = getEntityAt(e.getX(), e.getY());
		if (underlyingEntity == null
				|| !(underlyingEntity instanceof FastTooltipEntity))
		{
			// hide the fast tooltip once another entity is under the mouse
			if (lastTooltipEntity != null
					&& lastTooltipEntity != underlyingEntity)
			{
				lastTooltipEntity.hide();
				lastTooltipEntity = null;
			}
		}

		PlotControl newPlot = getPlotAtScreen(e.getX(), e.getY());

		// Swaps in the new control and returns the old one in a single step, so the two can be
		// compared.
		PlotControl oldPlot = hoveredPlot.getAndSet(newPlot);
		if (oldPlot != newPlot)
		{
			if (oldPlot != null)
			{
				// The control being left gets a synthesized MOUSE_EXITED and the control being
				// entered a MOUSE_ENTERED, each at the current position; either one returning true
				// requests a redraw.
				needToRepaint |= oldPlot
						.handleMouseEvent(new MouseEvent((Component) e.getSource(),
								MouseEvent.MOUSE_EXITED, e.getWhen(),
								e.getModifiers(), e.getX(), e.getY(), e.getXOnScreen(),
								e.getYOnScreen(), e.getClickCount(),
								e.isPopupTrigger(), e.getButton()));
			}
		}

		if (newPlot != null)
		{
			if (newPlot != oldPlot)
			{
				needToRepaint |= newPlot
						.handleMouseEvent(new MouseEvent((Component) e.getSource(),
								MouseEvent.MOUSE_ENTERED, e.getWhen(),
								e.getModifiers(), e.getX(), e.getY(), e.getXOnScreen(),
								e.getYOnScreen(), e.getClickCount(),
								e.isPopupTrigger(), e.getButton()));
			}
		}
		if (needToRepaint)
		{
			chartContext.setRedrawNeeded(true);
		}

		return newPlot;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (chartContext.isVisible())
		{
			// Clearing the global focus owner before the request moves keyboard focus to the
			// chart, so its hotkey handler receives keys.
			FocusManager.getCurrentManager().clearGlobalFocusOwner();
			this.requestFocusInWindow();

			Rectangle2D dataArea = getDataAreaFor(e);
			boolean action = tryHandleClick(e, dataArea);
			if (action)
			{
				return;
			}
			// A left press or an event the handler accepts starts handler interaction; anything
			// else falls back to ChartPanel.
			if (isLeftClickInArea(e, dataArea))
			{
				interactionHandler.mousePressed(e, dataArea);
				updateCursor(e);
			}
			else
			{
				super.mousePressed(e);
			}
		}
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
		if (chartContext.isVisible())
		{
			// Every release ends interaction mode and dragging before the event is routed.
			setInteractionActive(false);
			dragging = false;

			Rectangle2D dataArea = getDataAreaFor(e);
			boolean action = tryHandleClick(e, dataArea);
			if (action)
			{
				return;
			}
			if (isLeftClickInArea(e, dataArea))
			{
				interactionHandler.mouseReleased(e, dataArea);
				updateCursor(e);
				chartContext.setRedrawNeeded(true);
			}
			else
			{
				super.mouseReleased(e);
			}
		}
	}

	/**
	 * Handles events of selectable chart elements passed through this chart.
	 *
	 * @return true if the element handles the event or the chart must ignore it, false for regular action on chart
	 */
	private boolean tryHandleClick(MouseEvent e, Rectangle2D dataArea)
	{
		// A left-button event on a selectable plot is consumed whatever its type, so the chart
		// does not act on it. Only a click reads the time at the mouse x and hands it to the
		// clipboard tool at the screen point.
		boolean act = false;

		if (hasSelectableItem(e))
		{
			int button = e.getButton();
			if (button == MouseEvent.BUTTON1)
			{
				if (e.getID() == MouseEvent.MOUSE_CLICKED)
				{
					long floatingValue = getChartContext()
							.getTimeAt(e.getX(),
									dataArea,
									getChartContext().getView().getPlotLocator().getPlotAt(e));
					Point where = e.getPoint();
					// The point is converted from the event component's parent coordinates.
					SwingUtilities.convertPointToScreen(where, e.getComponent().getParent());
					ClipboardTool.getInstance().onPressed(floatingValue, where);
				}
				act = true;
			}
		}
		return act;
	}

	private boolean hasSelectableItem(MouseEvent e)
	{
		if (e != null)
		{
			// An item is selectable only with a plot and a data area under the mouse, a plot
			// marked selectable, and the clipboard tool enabled for the chart's contracts.
			CandlePlot draw = getChartContext().getView().getPlotLocator().getPlotAt(e);
			Rectangle2D dataArea = getDataAreaFor(e);
			boolean clipping = dataArea != null && draw != null && draw.isSelectable();
			if (clipping)
			{
				return ClipboardTool.getInstance().isEnabledFor(
						getChartContext().getChartModel().getContracts());
			}
		}
		return false;
	}

	public void mouseDragged(MouseEvent e)
	{
		if (chartContext.isVisible())
		{
			// Drag events reach the handler only under the same condition as presses.
			dragging = true;
			Rectangle2D dataArea = getDataAreaFor(e);
			if (isLeftClickInArea(e, dataArea))
			{
				interactionHandler.mouseDragged(e, dataArea);
			}
		}
	}

	private Rectangle2D getDataAreaFor(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();
		// When ChartPanel finds no data area at the point, the data area of the subplot reported
		// by getSubplotIndexAt is used, scaled to screen; the result stays null without one.
		Rectangle2D result = super.getScreenDataArea(x, y);
		if (result == null)
		{
			int subplotIndex = getSubplotIndexAt(x, y);
			if (subplotIndex >= 0)
			{
				result = scale(getChartRenderingInfo().getPlotInfo()
						.getSubplotInfo(subplotIndex).getDataArea());
			}
		}
		return result;
	}

	@Override
	public String toString()
	{
		return "HmdsChartPanel [" + chartContext.getOwner() + "]";
	}

	public void updateCursor(MouseEvent e)
	{
		// The clipboard tool's cursor comes first, then the handler's cursor, then the default.
		if (hasSelectableItem(e))
		{
			Cursor cursor = ClipboardTool.getInstance().getCursor();
			if (getCursor() != cursor)
			{
				setCursor(cursor);
			}
			return;
		}
		if (interactionHandler == null)
		{
			return;
		}

		Cursor setCursor = interactionHandler.getCursor();
		// A handler cursor equal to the current one, including null when no cursor is set, changes
		// nothing.
		if (getCursor() == setCursor)
		{
			return;
		}
		else if (setCursor != null)
		{
			setCursor(setCursor);
			return;
		}

		setCursor(ChartInteractionHandler.DEFAULT_CURSOR);
	}

	/**
	 * Also applies the cursor to the enclosing chart window.
	 */
	@Override
	public void setCursor(Cursor cursor)
	{
		// The window gets the cursor only when it is a ChartWindow.
		Window ancestor = SwingUtilities.getWindowAncestor(this);
		if (ancestor != null)
		{
			if (ancestor instanceof ChartWindow)
			{
				ancestor.setCursor(cursor);
			}
		}
		super.setCursor(cursor);
	}

	private boolean isLeftClickInArea(MouseEvent e, Rectangle2D dataArea)
	{
		// True only with a handler and either the left button or an event the handler accepts.
		if (interactionHandler != null
				&& (SwingUtilities.isLeftMouseButton(e)
						|| interactionHandler.acceptsEvent(e, dataArea)))
			return true;
		return false;
	}

	public boolean isTooltipEnabled()
	{
		return windowConfig.isTooltipEnabled();
	}

	public boolean shouldShowTooltip()
	{
		// Tooltips show for a direct-tooltip hover, for a visible and unrestricted window config
		// whose model forces tooltips or data tooltips, or for news the model allows.
		if (directTooltipHover
				|| (windowConfig.isTooltipsVisible() && !windowConfig.isTooltipsRestricted()
						&& (getChartContext().getChartModel().isTooltipForced()
								|| getChartContext().getChartModel().isDataTooltipForced()))
				|| (newsTooltip && getChartContext().getChartModel().isNewsTooltipAllowed()))
			return true;
		return false;
	}

	public String getPlotTooltipText(MouseEvent e)
	{
		// Returns null when no subplot is under the event.
		CandlePlot plot = getPlotAtEvent(e);
		if (plot == null)
		{
			return null;
		}
		else
		{
			return plot.getTooltipText();
		}
	}

	public CandlePlot getPlotAtEvent(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();
		return getPlotAtPoint(x, y);
	}

	public CandlePlot getPlotAtPoint(int x, int y)
	{
		JFreeChart theChart = getChart();
		Plot plot = theChart.getPlot();
		// Only a LinePlot chart has subplots; any other plot yields null.
		if (!(plot instanceof LinePlot))
		{
			return null;
		}
		else
		{
			int index = getSubplotIndexAt(x, y);
			if (index < 0)
			{
				return null;
			}
			LinePlot linePlot = (LinePlot) plot;
			return linePlot.getSubplot(index);
		}
	}

	public int getSubplotIndexAt(int x, int y)
	{
		int index = -1;

		JFreeChart theChart = getChart();
		Plot plot = theChart.getPlot();
		if (plot instanceof LinePlot)
		{
			LinePlot linePlot = (LinePlot) plot;
			// The rendering info's recorded subplot areas are tried first; when they miss,
			// LinePlot's own index lookup is used.
			Point2D java2DPoint = translateScreenToJava2D(new Point(x, y));
			index = getChartRenderingInfo().getPlotInfo().getSubplotIndex(java2DPoint);
			if (index < 0)
			{
				index = linePlot.getSubplotIndex(java2DPoint);
			}
		}
		return index;
	}

	/**
	 * Paints the panel directly when the chart is visible and the panel has a non-empty size.
	 */
	@Override
	public void paintIfVisible(Graphics g2)
	{
		// Painting is skipped when the chart is hidden or the panel has zero width or height.
		boolean visible = chartContext.isVisible();
		if (visible && getWidth() > 0)
		{
			if (getHeight() > 0)
			{
				paintComponent(g2);
				paintBorder(g2);
				paintChildren(g2);
			}
		}
	}

	public void setInteractionActive(boolean isActive)
	{
		// Does nothing without a handler.
		if (interactionHandler == null) return;

		interactionHandler.setActive(isActive);
	}

	public boolean isInteractionActive()
	{
		if (interactionHandler == null)
		{
			return false;
		}
		else if (interactionHandler.isActive())
		{
			return true;
		}
		return false;
	}

	public void zoomIn()
	{
		// The context is refreshed even when no handler exists to zoom.
		if (interactionHandler != null)
		{
			interactionHandler.zoomIn();
		}
		chartContext.refresh();
	}

	public void zoomOut()
	{
		if (interactionHandler != null)
		{
			interactionHandler.zoomOut();
		}
		chartContext.refresh();
	}

	public void handleMouseWheel(MouseWheelEvent e)
	{
		// The wheel zooms only while interaction is active: a negative rotation zooms out and a
		// positive one zooms in, and the context is refreshed in every case, including a zero
		// rotation or no interaction.
		int direction = e.getWheelRotation();
		if (isInteractionActive())
		{
			if (direction < 0)
			{
				zoomOut();
				chartContext.refresh();
				return;
			}
		}
		if (isInteractionActive() && direction > 0)
		{
			zoomIn();
		}

		chartContext.refresh();
	}
}

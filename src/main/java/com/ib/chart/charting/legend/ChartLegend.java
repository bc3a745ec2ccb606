/*
 * Collects legend items into groups keyed by group id and paints them into a cached ARGB image,
 * which is drawn at the top-left of the plot's data area. addItem and font changes call reset,
 * which drops the image and its renderer, and the next draw rebuilds both. Item lookup, hit tests
 * and tooltips therefore answer only after a draw has laid the legend out. When the data area is
 * narrower than the legend, the shown image is cut and ends with a "..." image. dispose
 * unregisters the font listener that the constructor adds.
 */
package com.ib.chart.charting.legend;

import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.plot.PlotItem;

import feature.font.FontType;

import solleza.data.DataSourceKey;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.ClientApp;
import jclient.SettingsListener;

import cybezo.settings.AdjustableChartColor;

import org.jfree.chart.plot.PlotRenderingInfo;

import obtator.jutils.DebugFlags;

/**
 * A legend for a plot.
 *
 */
public class ChartLegend {
	private static final int MEDIUM_WIDTH = 500;
	private static final int TALL_HEIGHT = 800;

	private static final int WIDE_WIDTH = 3000;
	private static final int SHORT_HEIGHT = 30;

	private static final int NARROW_WIDTH = 200;

	private static final int MIN_HEIGHT = SHORT_HEIGHT;

	/**
	 * HashMap order is arbitrary, so every consumer copies the values and sorts them before
	 * visiting.
	 */
	private final Map<String, LegendGroup> groups = new HashMap<String, LegendGroup>();
	private final CandlePlot plot;
	private final AdjustableChartColor color;
	private final boolean compact;
	private int itemCount;
	/**
	 * Set only by draw and cleared by reset. While it is null, the lookup methods return null or
	 * false.
	 */
	private Account renderer;
	/**
	 * reset clears cachedImage and imageSize together, while overflowImage and overflowSize stay
	 * until the next rebuild replaces them.
	 */
	private BufferedImage cachedImage;
	private BufferedImage overflowImage;
	private Dimension imageSize;
	private Dimension overflowSize;

	/**
	 * Any chart font change resets the legend through this listener, so the next draw repaints
	 * with the new font.
	 */
	private SettingsListener fontListener = new ChartLegendFontListener( this );

	int getItemCount() {
		return itemCount;
	}

	CandlePlot getPlot() {
		return plot;
	}

	public ChartLegend( CandlePlot plotParam) {
		plot = plotParam;
		color = plot.getChart().getColorScheme().getLegendColor();
		compact = plot.getChart().getSettings().isCompactLegend();
		ClientApp.getInstance().getFontSettings().addListener( FontType.CHART, fontListener);
		// The static depth counter is shared by every legend item and changes how items compute
		// their bounds and enabled state.
		if (DebugFlags.enabled) {
			LegendItemBase.depth++;
		}
	}

	public PlotItem getItemAt( int x, int y) {
		// The field is read once into a local, so the null check and the lookup always use the
		// same renderer.
		Account renderer0 = renderer;
		if (renderer0 == null) {
			return null;
		}
		return renderer0.getPlotItemAt( x, y);
	}

	public DataSourceKey getDataAt( int x, int y) {
		Account renderer0 = renderer;
		if (renderer0 == null) {
			return null;
		}

		LegendItem legendItem = renderer0.getLegendItemAt( x, y);
		if (legendItem == null) {
			return null;
		}

		return legendItem.getKey();
	}

	public boolean hitTest( int x, int y) {
		Account renderer0 = renderer;
		if (renderer0 == null) {
			return false;
		}

		if (renderer0.contains( x, y)) {
			return true;
		}

		return false;
	}

	public void dispose() {
		// Unregisters the listener added in the constructor; without this, the font settings keep
		// a reference to this legend.
		ClientApp.getInstance().getFontSettings().removeListener( FontType.CHART, fontListener);
		reset();
	}

	public String getToolTip( MouseEvent mouseEvent) {
		Account renderer0 = renderer;
		if (renderer0 == null) {
			return null;
		}

		LegendItem item = renderer0.getLegendItemAt( mouseEvent.getX(), mouseEvent.getY());

		if (item == null) {
			return null;
		}

		return item.getName();
	}

	public void addItem( DataSourceKey key) {
		if (key == null) {
			return;
		}

		// The flag passed to LegendItem ends up true only when the plot is not simplified and the
		// settings report the source as not visible. A simplified plot or a visible source gives
		// false.
		boolean hidden = plot.isSimplified();
		if (!hidden) {
			hidden = plot.getChart().getSettings().isVisible( key.getSource().getId());
		}
		if (!hidden) {
			hidden = true;
		}
		else {
			hidden = false;
		}

		LegendItem legendItem = new LegendItem( key, hidden);

		getOrCreateGroup( legendItem.getGroupId(), legendItem.getGroupName()).add( legendItem);

		itemCount++;

		reset();
	}

	public String toText() {
		TextLegendRenderer renderer0 = new TextLegendRenderer();
		List<LegendGroup> list = new ArrayList<LegendGroup>(groups.values());
		Collections.sort(list);
		for (LegendGroup group : list) {
			group.accept( renderer0);
		}

		return renderer0.toString();
	}

	public void draw( Graphics2D g2d, Rectangle2D dataArea, PlotRenderingInfo plotRenderingInfo) {
		// An empty legend draws nothing and leaves renderer null.
		if (groups.isEmpty() ) {
			return;
		}
		BufferedImage image = cachedImage;
		// The rebuild runs only on the first draw or after a reset; later draws reuse cachedImage.
		if (image == null) {
			int width = getImageWidth();
			int height = getImageHeight();

			image = new BufferedImage( width, height, BufferedImage.TYPE_INT_ARGB);
			renderer = new Account( plot, image.createGraphics(), color);

			boolean overlay = plot.isOverlay();
			// A compact overlay shows only the contract symbol and the unit description. Otherwise
			// a main plot gets its title, and then the sorted groups are laid out.
			if (compact && overlay) {
				String instrumentName = plot.getChart().getSettings().getContractDetails().getContract().getSymbol();
				String uomDescription = plot.getChart().getSettings().getUomDescription( true);
				renderer.drawInstrument( instrumentName, uomDescription);
			} else {
				if (!overlay) {
					// main plot
					renderer.visitTitle( plot.getTitle() );
				}

				layoutItems();
			}

			renderer.endLegend();
			renderer.paintBackground( plot.getChart().getColorScheme().getBackgroundColor() );

			cachedImage = image;
			imageSize = renderer.getSize();
			// The overflow image is 100 pixels wide, as tall as the legend, and holds only "...".
			// Its measured size sets where getVisibleImage cuts the legend.
			overflowImage = new BufferedImage( 100, height, BufferedImage.TYPE_INT_ARGB);

			Account renderer2 = new Account( plot, overflowImage.createGraphics(), color);
			renderer2.visitText( "...");
			renderer2.endLegend();
			renderer2.paintBackground( plot.getChart().getColorScheme().getBackgroundColor() );
			overflowSize = renderer2.getSize();
		}
		// A null data area makes getVisibleImage return the full image, and then nothing is drawn.
		image = getVisibleImage( dataArea);

		if (dataArea == null) {
			return;
		}

		renderer.updateEntities( dataArea, plotRenderingInfo);
		g2d.drawImage( image, (int) dataArea.getMinX(), (int) dataArea.getMinY(), null);
	}

	private BufferedImage getVisibleImage( Rectangle2D dataArea) {
		BufferedImage image = cachedImage;
		if (dataArea == null || imageSize.width <= dataArea.getWidth() ) {
			return image;
		}

		if (dataArea.getWidth() <= 0) {
			return image;
		}
		if (dataArea.getHeight() <= 0) {
			return image;
		}

		BufferedImage partialImage = new BufferedImage( (int) dataArea.getWidth(), cachedImage.getHeight(), cachedImage.getType() );

		Graphics2D g2d = partialImage.createGraphics();
		// The legend keeps its leftmost pixels and the "..." image covers the rest. A 400-pixel
		// area with a 20-pixel overflow copies 380 columns and draws the overflow at x 380. If the
		// overflow is wider than the area, cutover is 0 and only the overflow is drawn.
		int cutover = Math.max( 0, partialImage.getWidth() - overflowSize.width);
		if (cutover > 0) {
			BufferedImage subImage = cachedImage.getSubimage( 0, 0, cutover, partialImage.getHeight() );
			g2d.drawImage( subImage, 0, 0, null);
		}

		g2d.drawImage( overflowImage, cutover, 0, null);

		g2d.dispose();

		return partialImage;
	}

	/**
	 * A main (non-overlay) plot gets a 3000 by 30 strip; an overlay gets 200 by 30 when compact,
	 * or 500 by 800 otherwise.
	 */
	private int getImageHeight() {
		boolean overlay = plot.isOverlay();
		if (!overlay) {
			return SHORT_HEIGHT;
		}


		return compact ? SHORT_HEIGHT : TALL_HEIGHT;
	}

	private int getImageWidth() {
		boolean overlay = plot.isOverlay();
		if (!overlay) {
			return WIDE_WIDTH;
		}

		return compact ? NARROW_WIDTH : MEDIUM_WIDTH;
	}


	private void layoutItems() {
		List<LegendGroup> list = new ArrayList<LegendGroup>(groups.values());
		// In a simplified plot a lone default group is not laid out. draw returns early for an
		// empty map, so list.get(0) always has an element here.
		if (plot.isSimplified() ) {
			if (list.size() <= 1) {
				if (list.get( 0).isDefault() ) {
					return;
				}
			}
		}

		Collections.sort(list);
		for (LegendGroup group : list) {
			group.accept( renderer);
		}
	}

	/**
	 * Returns a fresh Dimension, so callers cannot change imageSize. It is zero-sized when the
	 * legend is empty or has not been drawn since the last reset.
	 */
	public Dimension getImageSize() {
		Dimension origSize = new Dimension();
		if (groups.isEmpty() ) {
			return origSize;
		}

		Dimension actualSize = imageSize;
		if (actualSize == null) {
			return origSize;
		}

		origSize.setSize( imageSize);
		return origSize;
	}

	private LegendGroup getOrCreateGroup( String id, String description) {
		// A group is created on first use with the description of the first item carrying that id;
		// later items with the same id join it.
		LegendGroup group = groups.get( id);
		if (group == null) {
			group = new LegendGroup( description, this);
			groups.put( id, group);
		}

		return group;
	}

	private void reset() {
		if (cachedImage != null) {
			cachedImage.flush();
		}

		renderer = null;
		cachedImage = null;
		imageSize = null;
	}

	/**
	 * Package-level hook so ChartLegendFontListener can call the private reset.
	 */
	static void resetLegend( ChartLegend legend) {
		legend.reset();
	}

}

/*
 * Holds one user's chart colors: one adjustable color per chart element (background, gridlines,
 * bars, order markers, highlights, axes and more) plus an ordered list of series colors built from
 * DEFAULT_SERIES_COLORS. create() is the public way to build one; it runs initColors, which fills
 * the eagerly held colors and the series list. A second group of colors (scale, alert, position,
 * prior close and others) stays null until its getter first builds it from a fixed constant while
 * ChartWindowConfig.FLOW_FLAG is false. Loaded settings are brought forward by upgradeColors, and
 * applyDefaults fills in missing indicator colors. Series colors are handed out through a
 * ColorSeriesIterator that resetColorSeries must create before getColorIterator or
 * getColorSeriesCount is used.
 */
package cybezo.settings;

import com.ib.support.indicator.IndicatorSettings;
import com.ib.support.indicator.IndicatorType;

import solleza.ChartContext;
import solleza.SeriesPosition;
import solleza.freechartbridge.ChartSeries;
import solleza.indicator.IndicatorDescriptor;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Window;
import java.util.Iterator;

import jclient.ClientApp;

import feature.configure.ConfigurationManager;

import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorGraphSettings;

import jutils.ArrayUtils;

import jxmlable.DontObfuscate;

import trader.common.tag.ActionGroup;
import trader.common.tag.LabelKeys;

public class ChartColorMgr implements DontObfuscate {
	/**
	 * Shared composite for drawing chart parts at 0.6 alpha, so whatever lies beneath stays partly
	 * visible.
	 */
	public static final AlphaComposite SEMI_TRANSPARENT = AlphaComposite.getInstance(
			3, 0.6f);
	/**
	 * Settings versions at which default colors changed. upgradeColors runs a step for each one
	 * greater than the loaded version, so a loaded version of 20 gets the 21, 26, 27, 34, 35 and
	 * 37 steps but none of the earlier ones.
	 */
	private static final int VERSION_2 = 2;
	private static final int VERSION_7 = 7;
	private static final int VERSION_11 = 11;
	private static final int VERSION_13 = 13;
	private static final int VERSION_20 = 20;
	private static final int VERSION_21 = 21;
	private static final int VERSION_26 = 26;
	private static final int VERSION_27 = 27;
	private static final int VERSION_34 = 34;
	private static final int VERSION_35 = 35;
	private static final int VERSION_37 = 37;
	/**
	 * Ordered default palette for data series. populateColorList builds one adjustable color per
	 * entry in this order, so entry 0 backs getFirstDisplayColor and entry 1 backs
	 * getSecondDisplayColor. resetToDefaults writes the entries back by the same index. Its 21
	 * entries set the length of a freshly built series list.
	 */
	public static final ConstantChartColor[] DEFAULT_SERIES_COLORS = {
			ConstantChartColor.firstLine, ConstantChartColor.azure,
			ConstantChartColor.lavender, ConstantChartColor.apricot,
			ConstantChartColor.red, ConstantChartColor.green,
			ConstantChartColor.gray153, ConstantChartColor.magenta,
			ConstantChartColor.cyan, ConstantChartColor.pinkLight,
			ConstantChartColor.purple, ConstantChartColor.darkGreen,
			ConstantChartColor.brown, ConstantChartColor.orange153,
			ConstantChartColor.darkMagenta, ConstantChartColor.yellow,
			ConstantChartColor.teal, ConstantChartColor.lightGreen,
			ConstantChartColor.mauve, ConstantChartColor.peach,
			ConstantChartColor.pureBlue };
	// guess: the palette names this file used (paletteD/G/H/M/N/R, lightBackground, lowHighlight)
	// are not in ConstantChartColor; they are mapped to the constants that stand in the same
	// order in its allColors list (gray102, palette26, palette27, ... palette32, navy, palette52,
	// palette53, palette34; green2, redDefault), as initColors lists them.
	public static final ChartDisplayColor DEFAULT_DISPLAY_COLOR = ConstantChartColor.palette34;
	/**
	 * Series colors, created lazily by getColorList and filled by populateColorList.
	 * resetToDefaults indexes it up to DEFAULT_SERIES_COLORS.length, so it must hold at least that
	 * many entries by then.
	 */
	private ListOfAdjustableChartColor m_colorList;
	/**
	 * The colors from here through m_removedBarColor are all built by initColors. resetToDefaults
	 * rewrites part of them in place, while upgradeColors may replace some of them with new
	 * objects.
	 */
	private AdjustableChartColor m_chartBackgroundColor;
	private AdjustableChartColor m_chartGridlineColor;
	private AdjustableChartColor m_chartTrendlineMarkerColor;
	private AdjustableChartColor m_selectedChartTrendlineMarkerColor;
	private AdjustableChartColor m_chartCrosshairColor;
	private AdjustableChartColor m_highLowBarUpColor;
	private AdjustableChartColor m_highLowBarDownColor;
	private AdjustableChartColor m_highLowBarBaseColor;
	private AdjustableChartColor m_selectedBarColor;
	private AdjustableChartColor m_removedBarColor;
	private AdjustableChartColor m_wapColor;
	private AdjustableChartColor m_timeAvgColor;
	private AdjustableChartColor m_sellOrderColor;
	private AdjustableChartColor m_buyOrderColor;
	private AdjustableChartColor m_sellOtherOrderColor;
	private AdjustableChartColor m_buyOtherOrderColor;
	private AdjustableChartColor m_lastHighlight;
	private AdjustableChartColor m_bidHighlight;
	private AdjustableChartColor m_askHighlight;
	private AdjustableChartColor m_highHighlight;
	private AdjustableChartColor m_lowHighlight;
	private AdjustableChartColor m_cursorHighlight;
	private AdjustableChartColor m_modeLine;
	/**
	 * initColors never sets the axis colors; they stay null until setAxisForeground or
	 * setAxisBackground receives a non-null color.
	 */
	private AdjustableChartColor m_axisForeground;
	private AdjustableChartColor m_axisBackground;
	/**
	 * initColors never sets the colors from here through m_dividendIndicatorColor. Each getter
	 * builds its default on its first call while FLOW_FLAG is false.
	 */
	private AdjustableChartColor m_scaleTop;
	private AdjustableChartColor m_scaleBottom;
	private AdjustableChartColor m_scaleStart;
	private AdjustableChartColor m_alert;
	private AdjustableChartColor m_longPosition;
	private AdjustableChartColor m_shortPosition;
	private AdjustableChartColor m_priorClose;
	private AdjustableChartColor m_activeBarHighlight;
	private AdjustableChartColor m_emptyEntity;
	private AdjustableChartColor m_dividendIndicatorColor;
	/**
	 * Per-indicator colors, created lazily by getIndicatorColors and filled on demand through
	 * getOrCreateColor.
	 */
	private IndicatorColors m_indicatorColors;
	private transient boolean m_suppressed;
	/**
	 * Null until resetColorSeries runs, so getColorIterator returns null and getColorSeriesCount
	 * cannot be called before that.
	 */
	private transient ColorSeriesIterator m_colorSeries;

	public AdjustableChartColor getChartBackgroundColor() {
		return this.m_chartBackgroundColor;
	}

	public AdjustableChartColor getChartGridlineColor() {
		return this.m_chartGridlineColor;
	}

	public AdjustableChartColor getChartTrendlineMarkerColor() {
		return this.m_chartTrendlineMarkerColor;
	}

	public AdjustableChartColor getSelectedChartTrendlineMarkerColor() {
		return this.m_selectedChartTrendlineMarkerColor;
	}

	public AdjustableChartColor getChartCrosshairColor() {
		return this.m_chartCrosshairColor;
	}

	public AdjustableChartColor getHighLowBarUpColor() {
		return this.m_highLowBarUpColor;
	}

	public AdjustableChartColor getHighLowBarDownColor() {
		return this.m_highLowBarDownColor;
	}

	public AdjustableChartColor getHighLowBarBaseColor() {
		return this.m_highLowBarBaseColor;
	}

	/** Whether the colors were changed since they were last saved. */
	private transient boolean changed;

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	public AdjustableChartColor getSelectedBarColor() {
		return this.m_selectedBarColor;
	}

	public AdjustableChartColor getRemovedBarColor() {
		return this.m_removedBarColor;
	}

	public AdjustableChartColor getWapColor() {
		return this.m_wapColor;
	}

	public AdjustableChartColor getTimeAvgColor() {
		return this.m_timeAvgColor;
	}

	/**
	 * Reads index 0 of the series list, which populateColorList fills from
	 * DEFAULT_SERIES_COLORS[0].
	 */
	public ChartDisplayColor getFirstDisplayColor() {
		return getDisplayColor(0);
	}

	public ChartDisplayColor getSecondDisplayColor() {
		return getDisplayColor(1);
	}

	public AdjustableChartColor getSellOrderColor() {
		return this.m_sellOrderColor;
	}

	public AdjustableChartColor getBuyOrderColor() {
		return this.m_buyOrderColor;
	}

	public AdjustableChartColor getSellOtherOrderColor() {
		return this.m_sellOtherOrderColor;
	}

	public AdjustableChartColor getBuyOtherOrderColor() {
		return this.m_buyOtherOrderColor;
	}

	/**
	 * true picks m_sellOrderColor and false picks m_sellOtherOrderColor; getBuyColorFor splits the
	 * same way between the buy fields.
	 */
	public AdjustableChartColor getSellColorFor(boolean action) {
		return action ? getSellOrderColor() : getSellOtherOrderColor();
	}

	public AdjustableChartColor getBuyColorFor(boolean action) {
		return action ? getBuyOrderColor() : getBuyOtherOrderColor();
	}

	public AdjustableChartColor getLastHighlight() {
		return this.m_lastHighlight;
	}

	public AdjustableChartColor getBidHighlight() {
		return this.m_bidHighlight;
	}

	public AdjustableChartColor getAskHighlight() {
		return this.m_askHighlight;
	}

	public AdjustableChartColor getHighHighlight() {
		return this.m_highHighlight;
	}

	public AdjustableChartColor getLowHighlight() {
		return this.m_lowHighlight;
	}

	public AdjustableChartColor getCursorHighlight() {
		return this.m_cursorHighlight;
	}

	public AdjustableChartColor getModeLine() {
		return this.m_modeLine;
	}

	boolean isSuppressed() {
		return this.m_suppressed;
	}

	/**
	 * Returns the single iterator built by the last resetColorSeries, so every caller shares its
	 * position until the next reset.
	 */
	public Iterator<AdjustableChartColor> getColorIterator() {
		return this.m_colorSeries;
	}

	public AdjustableChartColor getAxisForeground() {
		return this.m_axisForeground;
	}

	public AdjustableChartColor getAxisBackground() {
		return this.m_axisBackground;
	}

	/**
	 * Creates a new IndicatorColors on the first call while FLOW_FLAG is false, so applyDefaults
	 * and getIndicatorColor can use the result without a null check.
	 */
	public IndicatorColors getIndicatorColors() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_indicatorColors == null)) {
			this.m_indicatorColors = new IndicatorColors();
		}
		return this.m_indicatorColors;
	}

	public void setSuppressed(boolean suppressed) {
		this.m_suppressed = suppressed;
	}

	/**
	 * Leaves every field null; create() fills them through initColors.
	 */
	private ChartColorMgr() {
	}

	/** Gives the colors the default indicator colors they do not have yet. */
	public static void applyDefaults(ChartColorMgr colors) {
		// A null set is ignored. The defaults come from a fresh create(), whose indicator colors
		// are built lazily inside getIndicatorColors.
		if (colors != null) {
			colors.getIndicatorColors().mergeFrom(create().getIndicatorColors());
		}
	}

	/**
	 * The constructor leaves all fields null, so initColors must run before the object is handed
	 * out.
	 */
	public static ChartColorMgr create() {
		ChartColorMgr out = new ChartColorMgr();
		out.initColors();
		return out;
	}

	/**
	 * Builds the default on the first call while FLOW_FLAG is false and keeps it, so later calls
	 * return the same object. The getters below, through getDividendIndicatorColor, follow the
	 * same pattern, each with its own constant.
	 */
	public AdjustableChartColor getScaleTop() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_scaleTop == null)) {
			this.m_scaleTop = createAdjustableColor(ConstantChartColor.redOnBlack);
		}
		return this.m_scaleTop;
	}

	public AdjustableChartColor getScaleBottom() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_scaleBottom == null)) {
			this.m_scaleBottom = createAdjustableColor(ConstantChartColor.greenOnBlack);
		}
		return this.m_scaleBottom;
	}

	public AdjustableChartColor getScaleStart() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_scaleStart == null)) {
			this.m_scaleStart = createAdjustableColor(ConstantChartColor.periwinkle);
		}
		return this.m_scaleStart;
	}

	public AdjustableChartColor getAlert() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_alert == null)) {
			this.m_alert = createAdjustableColor(ConstantChartColor.darkYellow);
		}
		return this.m_alert;
	}

	public AdjustableChartColor getLongPosition() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_longPosition == null)) {
			this.m_longPosition = createAdjustableColor(ConstantChartColor.darkGreen2);
		}
		return this.m_longPosition;
	}

	public AdjustableChartColor getShortPosition() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_shortPosition == null)) {
			this.m_shortPosition = createAdjustableColor(ConstantChartColor.darkRed);
		}
		return this.m_shortPosition;
	}

	public AdjustableChartColor getPriorClose() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_priorClose == null)) {
			this.m_priorClose = createAdjustableColor(ConstantChartColor.darkGray73);
		}
		return this.m_priorClose;
	}

	public AdjustableChartColor getActiveBarHighlight() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_activeBarHighlight == null)) {
			this.m_activeBarHighlight = createAdjustableColor(ConstantChartColor.darkGray);
		}
		return this.m_activeBarHighlight;
	}

	public AdjustableChartColor getEmptyEntity() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_emptyEntity == null)) {
			this.m_emptyEntity = createAdjustableColor(ConstantChartColor.gray2);
		}
		return this.m_emptyEntity;
	}

	public AdjustableChartColor getDividendIndicatorColor() {
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (this.m_dividendIndicatorColor == null)) {
			this.m_dividendIndicatorColor = createAdjustableColor(ConstantChartColor.turquoise);
		}
		return this.m_dividendIndicatorColor;
	}

	/**
	 * Replaces colors whose defaults changed after the given settings version.
	 */
	public void upgradeColors(int configVersion) {
		// Every step applies to each older version in ascending order, so a later step can
		// overwrite an earlier one. For example, version 5 gets a new selected-bar color at the
		// VERSION_7 step, and resetToDefaults then rewrites it at the VERSION_13 step.
		if (configVersion < VERSION_2) {
			this.m_chartGridlineColor = createAdjustableColor(ConstantChartColor.gray80);
		}
		if (configVersion < VERSION_7) {
			this.m_selectedBarColor = createAdjustableColor(ConstantChartColor.blueAlt);
		}
		if (configVersion < VERSION_11) {
			this.m_sellOrderColor = createAdjustableColor(ConstantChartColor.palette32);
			this.m_buyOrderColor = createAdjustableColor(ConstantChartColor.navy);
		}
		if (configVersion < VERSION_13) {
			// resetToDefaults changes existing objects in place, so the fields and the series list
			// must already be built, as create() or a loaded set provides.
			resetToDefaults();
		}
		if (configVersion < VERSION_20) {
			this.m_lastHighlight = createAdjustableColor(ConstantChartColor.oliveYellow);
			this.m_bidHighlight = createAdjustableColor(ConstantChartColor.pink);
			this.m_askHighlight = createAdjustableColor(ConstantChartColor.pinkAlt);
			this.m_highHighlight = createAdjustableColor(ConstantChartColor.green2);
			this.m_lowHighlight = createAdjustableColor(ConstantChartColor.redDefault);
		}
		if (configVersion < VERSION_21) {
			this.m_modeLine = createAdjustableColor(ConstantChartColor.redAlt);
			this.m_removedBarColor = createAdjustableColor(ConstantChartColor.gray);
		}
		// Replaces the gridline color only while it is still white with a black secondary color,
		// so any other choice the user made is kept. m_chartGridlineColor must be non-null here.
		if ((configVersion < VERSION_26)
				&& (Color.WHITE.equals(this.m_chartGridlineColor.getColor()))
				&& (Color.BLACK.equals(this.m_chartGridlineColor.getSecondaryColor()))) {
			this.m_chartGridlineColor = createAdjustableColor(ConstantChartColor.gray80);
		}
		if (configVersion < VERSION_27) {
			this.m_cursorHighlight = createAdjustableColor(ConstantChartColor.orangeAlt);
		}
		if (configVersion < VERSION_34) {
			this.m_sellOtherOrderColor = createAdjustableColor(ConstantChartColor.palette52);
			this.m_buyOtherOrderColor = createAdjustableColor(ConstantChartColor.palette53);
		}
		if (configVersion < VERSION_35) {
			this.m_wapColor = createAdjustableColor(ConstantChartColor.purpleDark);
		}
		// An alert color equal to Color.RED.brighter() is cleared to null, so the next getAlert
		// call rebuilds the darkYellow default while FLOW_FLAG is false. Any other alert color is
		// kept.
		if (configVersion < VERSION_37) {
			if (this.m_alert != null) {
				Color alertColor = this.m_alert.getColor();
				if (alertColor.equals(Color.RED.brighter()))
					this.m_alert = null;
			}
		}
	}

	/**
	 * Calls setFrom on the existing objects instead of creating new ones. Unlike initColors, it
	 * leaves the other-order colors, the highlights, the mode line and the removed-bar color as
	 * they are.
	 */
	private void resetToDefaults() {
		this.m_chartBackgroundColor.setFrom(ConstantChartColor.chartBackground);
		this.m_chartGridlineColor.setFrom(ConstantChartColor.gray80);
		this.m_chartTrendlineMarkerColor.setFrom(ConstantChartColor.white);
		this.m_selectedChartTrendlineMarkerColor.setFrom(ConstantChartColor.blue);
		this.m_chartCrosshairColor.setFrom(ConstantChartColor.gray102);
		this.m_highLowBarUpColor.setFrom(ConstantChartColor.palette26);
		this.m_highLowBarDownColor.setFrom(ConstantChartColor.palette27);
		this.m_highLowBarBaseColor.setFrom(ConstantChartColor.yellowDefault);
		this.m_selectedBarColor.setFrom(ConstantChartColor.blueAlt);
		this.m_wapColor.setFrom(ConstantChartColor.purpleDark);
		this.m_timeAvgColor.setFrom(ConstantChartColor.blueThird);
		this.m_sellOrderColor.setFrom(ConstantChartColor.palette32);
		this.m_buyOrderColor.setFrom(ConstantChartColor.navy);

		// Writes entry i of DEFAULT_SERIES_COLORS into list position i, so the list must already
		// hold at least 21 entries.
		for (int i = 0; i < DEFAULT_SERIES_COLORS.length; i++)
			getColorList().get(i).setFrom(DEFAULT_SERIES_COLORS[i]);
	}

	/**
	 * Gives each eager color a new object built from its default constant, then rebuilds the
	 * series list. These constants match the ones upgradeColors and resetToDefaults restore.
	 */
	private void initColors() {
		this.m_chartBackgroundColor = createAdjustableColor(ConstantChartColor.chartBackground);

		this.m_chartGridlineColor = createAdjustableColor(ConstantChartColor.gray80);

		this.m_chartTrendlineMarkerColor = createAdjustableColor(ConstantChartColor.white);

		this.m_selectedChartTrendlineMarkerColor = createAdjustableColor(ConstantChartColor.blue);

		this.m_chartCrosshairColor = createAdjustableColor(ConstantChartColor.gray102);

		this.m_highLowBarUpColor = createAdjustableColor(ConstantChartColor.palette26);

		this.m_highLowBarDownColor = createAdjustableColor(ConstantChartColor.palette27);

		this.m_highLowBarBaseColor = createAdjustableColor(ConstantChartColor.yellowDefault);

		this.m_selectedBarColor = createAdjustableColor(ConstantChartColor.blueAlt);

		this.m_wapColor = createAdjustableColor(ConstantChartColor.purpleDark);

		this.m_timeAvgColor = createAdjustableColor(ConstantChartColor.blueThird);

		this.m_sellOrderColor = createAdjustableColor(ConstantChartColor.palette32);

		this.m_buyOrderColor = createAdjustableColor(ConstantChartColor.navy);

		this.m_sellOtherOrderColor = createAdjustableColor(ConstantChartColor.palette52);

		this.m_buyOtherOrderColor = createAdjustableColor(ConstantChartColor.palette53);

		this.m_lastHighlight = createAdjustableColor(ConstantChartColor.oliveYellow);

		this.m_bidHighlight = createAdjustableColor(ConstantChartColor.pink);

		this.m_askHighlight = createAdjustableColor(ConstantChartColor.pinkAlt);

		this.m_highHighlight = createAdjustableColor(ConstantChartColor.green2);

		this.m_lowHighlight = createAdjustableColor(ConstantChartColor.redDefault);

		this.m_cursorHighlight = createAdjustableColor(ConstantChartColor.orangeAlt);

		this.m_modeLine = createAdjustableColor(ConstantChartColor.redAlt);

		this.m_removedBarColor = createAdjustableColor(ConstantChartColor.gray);

		populateColorList();
	}

	/**
	 * While FLOW_FLAG is false, a null color is ignored. Any other color first gets a fresh
	 * white3-based object and then setColor, so each call discards the previous axis color object.
	 * setAxisBackground works the same way from black.
	 */
	public void setAxisForeground(Color color) {
		if (!ChartWindowConfig.FLOW_FLAG) {
			if (color == null) {
				return;
			}
			this.m_axisForeground = createAdjustableColor(ConstantChartColor.white3);
		}
		this.m_axisForeground.setColor(color);
	}

	public void setAxisBackground(Color color) {
		if (!ChartWindowConfig.FLOW_FLAG) {
			if (color == null) {
				return;
			}
			this.m_axisBackground = createAdjustableColor(ConstantChartColor.black);
		}
		this.m_axisBackground.setColor(color);
	}

	/**
	 * Clears the list, then refills it with one new adjustable color per DEFAULT_SERIES_COLORS
	 * entry in order, giving 21 entries.
	 */
	private void populateColorList() {
		getColorList().clear();

		for (int i = 0; i < DEFAULT_SERIES_COLORS.length; i++) {
			getColorList().add(createAdjustableColor(DEFAULT_SERIES_COLORS[i]));
		}
	}

	/**
	 * Creates the list on first use, so callers never see null, even for a set whose list was
	 * never filled.
	 */
	private ListOfAdjustableChartColor getColorList() {
		if (this.m_colorList == null) {
			this.m_colorList = new ListOfAdjustableChartColor();
		}
		return this.m_colorList;
	}

	/**
	 * Each call returns a new object, so fields built from the same constant do not share state.
	 */
	public static AdjustableChartColor createAdjustableColor(
			ConstantChartColor color) {
		return new AdjustableChartColor(color);
	}

	private ChartDisplayColor getDisplayColor(int i) {
		return getColorList().get(i);
	}

	/**
	 * Walks the stored series list itself, separately from the shared iterator that
	 * resetColorSeries builds.
	 */
	public Iterator<AdjustableChartColor> iterateColorList() {
		return getColorList().iterator();
	}

	/**
	 * While FLOW_FLAG is false, own orders map to OWN_SELL_ORDER or OWN_BUY_ORDER by isSell, and
	 * other orders map to OTHER_SELL_ORDER or OTHER_BUY_ORDER by isSell; for example, (true,
	 * false) gives OTHER_SELL_ORDER. When the flag is set, isOwnOrder alone picks between the two
	 * OTHER tags.
	 */
	public ActionGroup selectOrderTag(boolean isSell, boolean isOwnOrder) {
		boolean flag = isOwnOrder;
		if (!ChartWindowConfig.FLOW_FLAG) {
			if (isOwnOrder) {
				return isSell ? LabelKeys.OWN_SELL_ORDER : LabelKeys.OWN_BUY_ORDER;
			}
			flag = isSell;
		}
		return flag ? LabelKeys.OTHER_SELL_ORDER : LabelKeys.OTHER_BUY_ORDER;
	}

	/**
	 * Dereferences m_colorSeries, so resetColorSeries must have run first.
	 */
	public int getColorSeriesCount() {
		return this.m_colorSeries.count();
	}

	/**
	 * Replaces the shared iterator with a new one over the current series list, so the next
	 * getColorIterator call gets the fresh one.
	 */
	public void resetColorSeries() {
		this.m_colorSeries = new ColorSeriesIterator(getColorList());
	}

	/**
	 * Returns a new color built from gray102, the same constant initColors uses for the crosshair.
	 */
	public static AdjustableChartColor createGrayColor() {
		return new AdjustableChartColor(ConstantChartColor.gray102);
	}

	public AdjustableChartColor getIndicatorColor(TwsGraphSettings tgs,
			ChartContext cc, ChartSeries cs) {
		IndicatorSettings is = cs.getSource().getIndicatorSettings();
		SeriesPosition cchr = cc.getPosition(cs.getSeriesId());
		// The slot is the overlay index when FLOW_FLAG is false and the series is an overlay;
		// otherwise it is the series' plain index.
		int index;
		if ((!ChartWindowConfig.FLOW_FLAG)
				&& (cchr.isOverlay()))
			index = cchr.getOverlayIndex();
		else
			index = cchr.getIndex();
		IndicatorType ind = is.getIndicatorType();

		// A non-empty full name overrides the indicator type from the settings with the type that
		// IndicatorDescriptor.forName looks up.
		String fullName = is.getFullName();
		if ((ChartWindowConfig.FLOW_FLAG)
				|| (!ArrayUtils.isEmpty(fullName))) {
			fullName = is.getFullName();
			ind = IndicatorDescriptor.forName(fullName);
		}

		// A per-indicator color from the graph settings wins only when the settings do not use
		// default indicator colors and that color is set. Otherwise the shared IndicatorColors
		// table supplies, and may create, a color keyed by type, slot and overlay flag.
		TwsIndicatorGraphSettings tigs = tgs.getIndicatorGraphSettings(cs.getIndicatorKey());
		if ((!tgs.usesDefaultIndicatorColors())
				&& ((ChartWindowConfig.FLOW_FLAG) || (tigs.getColor() != null))) {
			return tigs.getColor();
		}

		return getIndicatorColors().getOrCreateColor(ind, index,
				cchr.isOverlay());
	}

	/**
	 * Opens the configuration at the Charts path over the given window, with a ChartsConfigHandler
	 * bound to the same configuration manager.
	 */
	public static void openConfig(Window parent) {
		ConfigurationManager cfgMgr = ClientApp.instance().getConfigurationManager();

		cfgMgr.openPath("Charts", (LabelKeys.CHARTS).key(), parent,
				new ChartsConfigHandler(cfgMgr));
	}
}

package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import com.ib.support.indicator.IndicatorLine;
import com.ib.support.indicator.IndicatorParameters;
import com.ib.support.indicator.IndicatorSeries;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorDescriptor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartWindowConfig;
import cybezo.settings.IndicatorColors;
import cybezo.settings.IndicatorSeriesKeyParamless;
import jplugin.PluginManager;
import veldaren.border.SideBorder;
import jutils.pattern.Snapshotable;
import jutils.pattern.StateSaver;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.common.tag.TaggedButton;

/**
 * <p>
 * Represents the interactive section of the settings dialog that controls
 * indicator line color.
 * </p>
 */
public class IndicatorColorPanel extends JPanel implements Snapshotable<IndicatorColorPanel> {

    /**
     * Size passed to the row list.
     */
    private static final int DEFAULT_ROWS = 20;
    /**
     * Local color manager for the indicators.
     */
    private final ChartColorMgr colorMgr;
    /**
     * List of definitions
     */
    private ColorListPanel rows;
    private final TaggedButton header = new TaggedButton(LabelKeys.INDICATOR_COLORS);
    /**
     * Chart window configuration.
     */
    private final ChartWindowConfig windowConfig;
    /**
     * Created on the first getStateSaver call, then reused by restoreState.
     */
    private StateSaver<IndicatorColorPanel> observer;

    /**
     * Constructor for the panel representation.
     *
     * @param config chart window configuration
     * @param shared flag passed on to the row list and its rows
     */
    public IndicatorColorPanel(ChartWindowConfig config, boolean shared) {
        this.setLayout(new BorderLayout());
        windowConfig = config;
        colorMgr = config.getColorMgr();
        JPanel a = new JPanel();
        a.setLayout(new BoxLayout(a, BoxLayout.Y_AXIS));
        a.add(FontUtils.createSpacer());
        a.add(header);
        a.add(FontUtils.createSpacer());
        JPanel b = new JPanel();
        b.setLayout(new BorderLayout());
        b.add(a, BorderLayout.WEST);
        add(b, BorderLayout.NORTH);
        // The rows are built here with the constructor's shared flag. Later getRows calls pass
        // false, which has no effect once the list exists.
        add(this.createRows(shared), BorderLayout.CENTER);
    }

    @Override
    public StateSaver<? super IndicatorColorPanel> getStateSaver() {
        IndicatorColorPanel panel = this;
        if (!DebugFlags.enabled) {
            if (panel.observer == null) {
                observer = new CheckboxBinding(this);
                return observer;
            }
            panel = this;
        }
        return panel.observer;
    }

    @Override
    public void saveState(StateSaver<? super IndicatorColorPanel> obs) {
        obs.store(this);
    }

    @Override
    public void restoreState() {
        // Goes through getStateSaver, so it works even if no observer was requested before.
        getStateSaver().load(this);
    }

    /*
     * Delegate to creator.
     */
    private ColorListPanel getRows() {
        return createRows(false);
    }

    /*
     * Create the row list once and fill it with the indicator rows.
     */
    synchronized private ColorListPanel createRows(boolean shared) {
        // Synchronized so two callers cannot both see null and build two lists.
        if (!DebugFlags.enabled) {
            if (rows == null) {
                rows = new ColorListPanel(shared, false, DEFAULT_ROWS);
                populateRows(shared);
            }
        }
        return rows;
    }

    /*
     * Panel creator.
     */
    private ColorRow createRow(AdjustableChartColor color, String key, boolean shared) {
        return new ColorRow(key, color, ColorSource.create(), Com.getInstance(), null, null, shared);
    }

    /**
     * Ask the common PluginManager for registered indicators
     * to create the rows.
     *
     * @param shared flag passed on to the rows
     */
    private void populateRows(boolean shared) {
        boolean debugFlag = DebugFlags.enabled;
        ArIndicatorDescriptor descriptors = PluginManager.getInstance().getSettings().getIndicatorDescriptors();
        // Collections.sort orders the returned list in place, so rows follow the descriptors'
        // natural order.
        Collections.sort(descriptors);
        Iterator<IndicatorDescriptor> iterator = descriptors.iterator();
        while (iterator.hasNext()) {
            IndicatorDescriptor descriptor = iterator.next();
            // Counts every series, shown or not, so the index matches the series position. If only
            // the third series has a flag, its color is looked up at index 2.
            int rowIndex = 0;

            IndicatorSeries[] series = descriptor.getSeries();
            boolean headerAdded = false;
            IndicatorColors ic = colorMgr.getIndicatorColors();
            IndicatorParameters params = descriptor.getParameters();
            for (IndicatorSeries entry : series) {
                if (!debugFlag) {
                    // A series without any flag gets no row but still advances rowIndex.
                    boolean doNext = IndicatorColors.hasAnyFlag(entry);
                    if (doNext) {
                        // the indicator name is shown once above its first row
                        if (!headerAdded) {
                            JLabel l = new JLabel(descriptor.getName());
                            l.setFont(l.getFont().deriveFont(Font.BOLD));
                            l.setBorder(new SideBorder(Color.white, 1, false, false,
                                    true, false));
                            rows.addComponent(l);
                            headerAdded = true;
                        }
                        final ColorRow rs = createRow(
                                ic.getOrCreateColor(descriptor, rowIndex, true),
                                IndicatorSeriesKeyParamless.buildDefaultKey(descriptor, params, rowIndex), shared);
                        // Indented by 20 so the rows sit under the bold indicator name.
                        rows.addRowWithIndent(rs, 20);
                    }
                    rowIndex++;
                }
            }
            // each line color is looked up at the line's position
            int serIndex = 0;
            IndicatorLine[] lines = descriptor.getLines();
            for (IndicatorLine line : lines) {
                if (!debugFlag) {
                    boolean doNext = line.isEnabled();
                    if (doNext) {
                        // Line rows are added even when no name label was added for this
                        // indicator.
                        final ColorRow rs = createRow(
                                ic.getOrCreateColor(descriptor, serIndex, false),
                                IndicatorSeriesKeyParamless.buildFallbackKey(descriptor, params, serIndex), shared);
                        rows.addRowWithIndent(rs, 20);
                    }
                    serIndex++;
                }
            }
            // The layout is refreshed once per indicator, after all of its rows are added.
            rows.onLayoutChanged();
            if (debugFlag) {
                return;
            }
        }
    }

    static TaggedButton getHeader(IndicatorColorPanel panel) {
        return panel.header;
    }

    static ChartWindowConfig getWindowConfig(IndicatorColorPanel panel) {
        return panel.windowConfig;
    }

    static ColorListPanel getRowList(IndicatorColorPanel panel) {
        // The constructor always builds the list, so this returns that same list.
        return panel.getRows();
    }
}

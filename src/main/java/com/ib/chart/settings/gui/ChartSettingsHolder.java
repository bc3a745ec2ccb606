/*
 * Indicator settings page. It keeps the chart's indicator list, tracks one selected indicator, and
 * fills its rows panel with the IndicatorColorsPanel's view of that indicator. setIndicators and
 * listChanged both select the first indicator and then rebuild through showSelected; reset reloads
 * the colors panel's defaults before rebuilding. The nested Settings joins the window config, the
 * shared-colors Defaults and a ColorResolver, while EntryList holds the charts being edited. Code
 * in the package reads this state through static accessors, several of which return the holder
 * itself.
 */
package com.ib.chart.settings.gui;

import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.IndicatorListEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import belvalio.chart.TwsGraphSettings;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartWindowConfig;

/**
 * The indicator page of the chart settings: the indicators of the chart being edited, the page
 * that shows their colors, and the charts whose colors the page's defaults apply to.
 */
public class ChartSettingsHolder extends JPanel {

    /** Whether new charts share their indicator colors. */
    public static final class Defaults {
        /**
         * False until it is set, so new charts share indicator colors only when asked to.
         */
        private boolean sharedByDefault;

        public boolean isSharedIndicatorColorsByDefault() {
            return sharedByDefault;
        }

        public void setSharedIndicatorColorsByDefault(boolean shared) {
            sharedByDefault = shared;
        }
    }

    /** Turns a chart color into the color it is drawn with. */
    public static final class ColorResolver {
        public Color toColor(AdjustableChartColor color) {
            // A null chart color is drawn black instead of failing.
            return color == null ? Color.black : color.getColor();
        }
    }

    /** The chart settings the page reads. */
    public static final class Settings {
        private final ChartWindowConfig config;
        private final Defaults defaults;
        private final ColorResolver resolver = new ColorResolver();

        Settings(ChartWindowConfig config, Defaults defaults) {
            this.config = config;
            this.defaults = defaults;
        }

        public Defaults getDefaults() {
            return defaults;
        }

        public ColorResolver getColorResolver() {
            return resolver;
        }

        public ChartColorMgr getColorMgr() {
            // Asks the config on every call instead of keeping the color manager.
            return config.getColorMgr();
        }
    }

    /** The charts the dialog edits. */
    public static final class EntryList {
        /**
         * Starts empty; the holder's constructor adds at most one entry.
         */
        private final List<SettingsEntry> entries = new ArrayList<SettingsEntry>();

        public List<SettingsEntry> getEntries() {
            return entries;
        }
    }

    /** A part of the page that is switched on and off with the indicator selection. */
    public interface ActivePart {
        void setActive(boolean active);
    }

    private final TwsGraphSettings graphSettings;
    private final Settings settings;
    private final EntryList entryList = new EntryList();
    /**
     * Created after graphSettings, settings and the entry list are in place, since it receives the
     * holder.
     */
    private final IndicatorColorsPanel colorsPanel;
    /**
     * A private copy of the list given to setIndicators, so later changes to the caller's list are
     * not seen.
     */
    private final List<IndicatorDefinition> indicators = new ArrayList<IndicatorDefinition>();
    /**
     * Null when there are no indicators; otherwise the first indicator of the current list.
     */
    private IndicatorDefinition selected;
    /**
     * Changed only through setFlag and read through isFlagged.
     */
    private boolean flag;
    /**
     * Holds at most one child: the colors view of the selected indicator.
     */
    private final JPanel rows = new JPanel(new BorderLayout());

    public ChartSettingsHolder(TwsGraphSettings graphSettings, ChartWindowConfig config) {
        super(new BorderLayout());
        this.graphSettings = graphSettings;
        this.settings = new Settings(config, new Defaults());
        // Without graph settings the entry list stays empty.
        if (graphSettings != null) {
            entryList.getEntries().add(new SettingsEntry(graphSettings));
        }
        colorsPanel = new IndicatorColorsPanel(this);
        add(rows, BorderLayout.CENTER);
    }

    public void setIndicators(List<IndicatorDefinition> list) {
        indicators.clear();
        indicators.addAll(list);
        // list must not be null. Example: a list of three indicators selects the first one, and an
        // empty list selects null.
        selected = list.isEmpty() ? null : list.get(0);
        showSelected();
    }

    private void showSelected() {
        // Clearing first keeps at most one view in the panel; with no selection the panel stays
        // empty.
        rows.removeAll();
        if (selected != null) {
            rows.add(colorsPanel.buildPanel(selected), BorderLayout.CENTER);
        }
        // The children were swapped on a panel that may already be showing, so it has to be laid
        // out and painted again.
        rows.revalidate();
        rows.repaint();
    }

    static TwsGraphSettings getGraphSettings(ChartSettingsHolder holder) {
        return holder.graphSettings;
    }

    static Settings getChartSettings(ChartSettingsHolder holder) {
        return holder.settings;
    }

    static Defaults getDefaults(ChartSettingsHolder holder) {
        return holder.settings.getDefaults();
    }

    static ChartColorMgr getColorMgr(ChartSettingsHolder holder) {
        return holder.settings.getColorMgr();
    }

    /** The colors the page's defaults come from. */
    static ChartColorMgr getColorDefaults(ChartSettingsHolder holder) {
        return holder.settings.getColorMgr();
    }

    static EntryList getEntryList(ChartSettingsHolder holder) {
        return holder.entryList;
    }

    static ChartSettingsHolder indicatorPanel(ChartSettingsHolder holder) {
        return holder;
    }

    /** The indicators of the chart. */
    IndicatorDefinition[] getIndicators() {
        // A new array is made on every call, so callers cannot change the holder's list through
        // it.
        return indicators.toArray(new IndicatorDefinition[0]);
    }

    static ChartSettingsHolder colorPanel(ChartSettingsHolder holder) {
        return holder;
    }

    /** The chart's indicator list changed: the page shows its first indicator again. */
    void listChanged(IndicatorListEvent event) {
        // The event is not read. The stored list's first indicator is selected again, so any
        // earlier selection is lost.
        selected = indicators.isEmpty() ? null : indicators.get(0);
        showSelected();
    }

    void setActive(boolean active) {
        // Shows or hides the whole rows panel, whereas the part from rowPanel only enables or
        // disables it.
        rows.setVisible(active);
    }

    static ActivePart rowPanel(ChartSettingsHolder holder) {
        // The returned part changes only the rows panel's enabled state. In Swing, setEnabled on a
        // panel does not reach its children.
        return active -> holder.rows.setEnabled(active);
    }

    static void setFlag(ChartSettingsHolder holder, boolean flag) {
        holder.flag = flag;
    }

    boolean isFlagged() {
        return flag;
    }

    static ChartSettingsHolder getIndicatorSource(ChartSettingsHolder holder) {
        return holder;
    }

    /** The indicator the page shows. */
    IndicatorDefinition getIndicator() {
        return selected;
    }

    /** Goes back to the default colors. */
    static void reset(ChartSettingsHolder holder) {
        // The defaults are reloaded before the rebuild, so the new view shows the default colors.
        holder.colorsPanel.reloadDefaults();
        holder.showSelected();
    }
}

/*
 * Builds and maintains the "indicator colors" section of the chart settings. For one indicator it
 * lists a row per colored series and per enabled info, each with a line-pattern icon, a key label
 * and an edit link, under a shared-colors checkbox. The enabledCache flag decides where colors
 * come from: the panel's own shared IndicatorColors store, or per-chart entries in the graph
 * settings' indicator map, with the color manager as fallback. Rebuilds are queued through
 * PanelRefreshRunnable. The static helpers give the listener and runnable classes access to the
 * private state.
 */
package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.IndicatorColors;
import cybezo.settings.IndicatorSeriesKeyParamless;

import belvalio.chart.LinePattern;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsIndicatorGraphSettings;
import belvalio.chart.TwsIndicatorGraphSettingsMap;

import veldaren.plaf.GridBagRows;
import veldaren.plaf.PlafStyles;

import jutils.ArrayUtils;

import com.ib.support.indicator.IndicatorDefinition;
import com.ib.support.indicator.IndicatorInfo;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.IndicatorSeries;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;

class IndicatorColorsPanel {
    /**
     * Shared color store; reloadDefaults fills it from the color manager, and saveColor writes to
     * it while shared colors are on.
     */
    private final IndicatorColors indicatorColors;
    // cached state of the shared indicator colors option; null until resolved
    private Boolean enabledCache;
    /**
     * Replaced on every buildPanel; getPanel returns the current instance so a queued refresh
     * rebuilds the panel that is showing.
     */
    private JPanel panel;
    final ChartSettingsHolder owner;

    /**
     * Resolves the shared flag lazily: with no graph settings the chart defaults decide, otherwise
     * the graph settings' own flag. The result is cached until buildPanel or syncSeriesSettings
     * reset it to null.
     */
    private boolean resolveEnabled()
    {
        boolean b = DebugFlags.enabled;
        if (!b && enabledCache == null)
        {
            if (!b && ChartSettingsHolder.getGraphSettings(owner) == null)
            {
                if (!b && ChartSettingsHolder.getChartSettings(owner).getDefaults().isSharedIndicatorColorsByDefault())
                {
                    enabledCache = Boolean.valueOf(true);
                } else
                {
                    enabledCache = Boolean.valueOf(false);
                }
            } else
            {
                enabledCache = ChartSettingsHolder.getGraphSettings(owner).isSharedIndicatorColors();
            }
        }
        return enabledCache.booleanValue();
    }

    public IndicatorColorsPanel(ChartSettingsHolder holder)
    {
        owner = holder;
        panel = new JPanel();
        indicatorColors = new IndicatorColors();
    }

    /**
     * Reports whether the flag changed. The reference comparison works because Boolean.valueOf
     * returns the canonical TRUE or FALSE instance; a null cache always counts as a change.
     * Example: cache FALSE and enabled true means changed, so a refresh is queued and the graph
     * settings, if any, store the new flag.
     */
    private boolean updateEnabled(boolean enabled)
    {
        boolean changed = false;
        if (enabledCache != Boolean.valueOf(enabled))
        {
            changed = true;
        }
        enabledCache = Boolean.valueOf(enabled);
        if (!DebugFlags.enabled)
        {
            if (changed)
            {
                refreshLater();
                TwsGraphSettings graphSettings = ChartSettingsHolder.getGraphSettings(owner);
                if (graphSettings != null)
                {
                    graphSettings.setSharedIndicatorColors(enabled);
                }
            }
            return changed;
        }
        return changed;
    }

    /**
     * Defers the rebuild to a PanelRefreshRunnable instead of rebuilding inside the current call.
     */
    private void refreshLater()
    {
        ArrayUtils.runLater(new PanelRefreshRunnable(this));
    }

    /**
     * Clearing the cache makes the shared flag resolve again from the settings now in effect
     * before a fresh panel is built.
     */
    public JComponent buildPanel(IndicatorDefinition indicator)
    {
        enabledCache = null;
        panel = new JPanel();
        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        String s = LabelKeys.INDICATOR_COLORS_TITLE.getText();
        panel.setBorder(FontUtils.titledBorder(s, PlafStyles.BORDER_TITLE));
        populateRows(indicator, panel, layout);
        return panel;
    }

    private void populateRows(IndicatorDefinition indicator, JPanel rowPanel, GridBagLayout layout)
    {
        boolean flag = DebugFlags.enabled;
        if (!flag)
        {
            boolean enabled = resolveEnabled();
            if (updateEnabled(enabled))
            {
                return;
            }
            // Old rows are removed first so that a rebuild on the same panel does not duplicate
            // them.
            rowPanel.removeAll();
        }
        IndicatorParams params = indicator.getParams();
        FlowLayout flowLayout = new FlowLayout(FlowLayout.LEFT);
        flowLayout.setHgap(0);
        JPanel header = new JPanel(flowLayout);
        JCheckBox checkBox = new JCheckBox((new StringBuilder()).append(LabelKeys.SHARED_COLORS.getText()).append(" ").toString());
        checkBox.setSelected(resolveEnabled());
        // The listener gets the checkbox itself so it can read the new selection.
        checkBox.addActionListener(new SharedColorsCheckBoxListener(this, checkBox));
        header.add(checkBox);
        TextButton headerLink = new TextButton(LabelKeys.HEADER_LINK.getText().toLowerCase());
        headerLink.addLinkListener(new HeaderLinkListener(this));
        header.add(headerLink);
        header.add(new JLabel(" " + LabelKeys.INDICATOR_NOTE.format(new String[] {
            indicator.getName()
        })));
        Component headerComponents[] = {
            header, Box.createHorizontalGlue()
        };
        GridBagRows.addRow(rowPanel, layout, 1, 1, headerComponents);
        IndicatorSeries seriesList[] = indicator.getSeries();
        // Series rows use their position in the series array as the index, with isSeries true;
        // only series with at least one color flag get a row.
        int seriesIndex = 0;
        do
        {
            if (seriesIndex >= seriesList.length)
            {
                break;
            }
            IndicatorSeries series = seriesList[seriesIndex];
            if (flag)
            {
                return;
            }
            if (!flag && IndicatorColors.hasAnyFlag(series))
            {
                addSeriesRow(indicator, rowPanel, layout, params, seriesIndex, true);
            }
            seriesIndex++;
        } while (!flag);
        // Info rows use their position in the info array with isSeries false, so the same index
        // number can appear in both loops and is told apart by isSeries.
        IndicatorInfo infos[] = indicator.getIndicatorInfos();
        int infoIndex = 0;
        do
        {
            if (infoIndex >= infos.length)
            {
                break;
            }
            IndicatorInfo info = infos[infoIndex];
            if (flag)
            {
                return;
            }
            if (!flag && IndicatorColors.isEnabled(info))
            {
                addSeriesRow(indicator, rowPanel, layout, params, infoIndex, false);
            }
            infoIndex++;
        } while (!flag);
        // Revalidates after rows are added so the panel lays out its new contents.
        rowPanel.revalidate();
    }

    /**
     * Builds one row. The color comes from findColor and is turned into an AWT Color by the chart
     * settings' resolver. The line pattern comes from the per-chart entry, or SOLID when there is
     * none. The edit listener receives the icon and its label so it can repaint them after a
     * change.
     */
    private void addSeriesRow(IndicatorDefinition indicator, JPanel rowPanel, GridBagLayout layout, IndicatorParams params, int index, boolean isSeries)
    {
        String s = IndicatorSeriesKeyParamless.buildSeriesKey(indicator, params, index, isSeries);
        Color color = ChartSettingsHolder.getChartSettings(owner).getColorResolver().toColor(findColor(ChartSettingsHolder.getGraphSettings(owner), indicator, index, isSeries));
        TwsIndicatorGraphSettings seriesSettings = findGraphSettings(indicator, index, isSeries);
        LinePattern linePattern = null;
        if (!DebugFlags.enabled)
        {
            if (seriesSettings == null)
            {
                linePattern = LinePattern.SOLID;
            } else
            {
                linePattern = seriesSettings.getLinePattern();
            }
        } else
        {
            linePattern = seriesSettings.getLinePattern();
        }
        LinePatternIcon icon = new LinePatternIcon(color, linePattern);
        JLabel iconLabel = new JLabel(icon);
        JLabel keyLabel = new JLabel(s);
        TextButton editLink = new TextButton(LabelKeys.EDIT_LINK.getTextVariant().toLowerCase());
        editLink.addLinkListener(new SeriesColorLinkListener(this, rowPanel, icon, iconLabel, indicator, index, isSeries));
        Component component = Box.createHorizontalGlue();
        Component rowComponents[] = {
            iconLabel, Box.createHorizontalStrut(10), keyLabel, Box.createHorizontalStrut(10), editLink, component
        };
        GridBagRows.addRow(rowPanel, layout, 1, rowComponents);
    }

    /**
     * Returns null when there are no graph settings or the map has no entry for the computed key.
     */
    private TwsIndicatorGraphSettings findGraphSettings(IndicatorDefinition indicator, int index, boolean isSeries)
    {
        TwsGraphSettings graphSettings = ChartSettingsHolder.getGraphSettings(owner);
        if (graphSettings == null)
        {
            return null;
        }
        String s = seriesKey(graphSettings, indicator, index, isSeries);
        return graphSettings.getIndicatorSettings().get(s);
    }

    private String seriesKey(TwsGraphSettings graphSettings, IndicatorDefinition indicator, int index, boolean isSeries)
    {
        return TwsIndicatorGraphSettingsMap.keyFor(graphSettings, indicator, index, isSeries);
    }

    /**
     * Looks colors up in order: a saved per-chart color (only while shared colors are off and the
     * key is present), then the shared store (only while shared and it already holds a color),
     * then the color manager's indicator colors, created if absent. Example: shared off and no
     * saved entry, so the first two steps yield null and the manager supplies the color.
     */
    private AdjustableChartColor findColor(TwsGraphSettings graphSettings, IndicatorDefinition indicator, int index, boolean isSeries)
    {
        boolean flag = DebugFlags.enabled;
        TwsIndicatorGraphSettingsMap settingsMap = graphSettings == null ? null : graphSettings.getIndicatorSettings();
        // Without graph settings both the map and the key stay null, and the saved-color step is
        // skipped.
        String s = graphSettings == null ? null : seriesKey(graphSettings, indicator, index, isSeries);
        AdjustableChartColor color = null;
        boolean cond = resolveEnabled();
savedColorLookup:
        {
            if (!flag)
            {
                if (cond)
                {
                    break savedColorLookup;
                }
                if (!flag && settingsMap != null && settingsMap.containsKey(s))
                {
                    cond = true;
                } else
                {
                    cond = false;
                }
            }
            if (cond)
            {
                // A saved entry may still return a null color, in which case the lookup falls
                // through to the later steps.
                color = settingsMap.get(s).getColor();
            }
        }
        if (!flag)
        {
indicatorColorLookup:
            {
                if (color == null)
                {
                    cond = resolveEnabled();
                    if (!flag)
                    {
                        if (!cond)
                        {
                            break indicatorColorLookup;
                        }
                        if (!flag && !indicatorColors.hasColor(indicator, index, isSeries))
                        {
                            cond = false;
                        } else
                        {
                            cond = true;
                        }
                    }
                    if (cond)
                    {
                        color = indicatorColors.getOrCreateColor(indicator, index, isSeries);
                    }
                }
            }
        }
        if (!flag)
        {
            if (color == null)
            {
                color = ChartSettingsHolder.getColorMgr(owner).getIndicatorColors().getOrCreateColor(indicator, index, isSeries);
            }
        }
        return color;
    }

    /**
     * While shared colors are on, only the shared store is written and graphSettings is left
     * untouched. Otherwise the per-chart entry for the key is created if needed and gets the new
     * color.
     */
    private void saveColor(TwsGraphSettings graphSettings, IndicatorDefinition indicator, int index, boolean isSeries, Color color)
    {
        boolean flag = DebugFlags.enabled;
        if (!flag)
        {
            boolean enabled = resolveEnabled();
            if (enabled)
            {
                AdjustableChartColor sharedColor = indicatorColors.getOrCreateColor(indicator, index, isSeries);
                sharedColor.setColor(color);
                return;
            }
        }
        String s = seriesKey(graphSettings, indicator, index, isSeries);
        TwsIndicatorGraphSettings seriesSettings = graphSettings.getIndicatorSettings().getOrCreate(s);
        AdjustableChartColor seriesColor = seriesSettings.getColor();
        if (!flag)
        {
            if (seriesColor == null)
            {
                // An entry without a color gets a clone of the manager's default, so setColor
                // below changes only this entry and not the manager's object.
                seriesColor = ChartSettingsHolder.getChartSettings(owner).getColorMgr().getIndicatorColors().getOrCreateColor(indicator, index, isSeries).clone();
                seriesSettings.setColor(seriesColor);
            }
            seriesColor = seriesSettings.getColor();
        }
        seriesColor.setColor(color);
    }

    /**
     * Applies the color defaults first, then brings each entry's shared flag in line with the
     * defaults.
     */
    private void applyChartColors()
    {
        ChartColorMgr.applyDefaults(ChartSettingsHolder.getColorDefaults(owner));
        syncSeriesSettings();
    }

    /**
     * Clears the cache, then sets each entry's shared flag to its current value OR the default.
     * Example: an entry with false and a default of true becomes true; an entry already true is
     * never switched off. A rebuild is queued afterwards.
     */
    private void syncSeriesSettings()
    {
        boolean flag = DebugFlags.enabled;
        enabledCache = null;
        for (SettingsEntry settingsEntry : ChartSettingsHolder.getEntryList(owner).getEntries())
        {
            if (flag)
            {
                return;
            }
            TwsGraphSettings graphSettings = settingsEntry.getGraphSettings();
            graphSettings.setSharedIndicatorColors(settingsEntry.getGraphSettings().isSharedIndicatorColors() || ChartSettingsHolder.getDefaults(owner).isSharedIndicatorColorsByDefault());
        }

        refreshLater();
    }

    /**
     * Merges the manager's indicator colors into the shared store, but only while shared colors
     * are on.
     */
    public void reloadDefaults()
    {
        if (!DebugFlags.enabled)
        {
            boolean enabled = resolveEnabled();
            if (!enabled)
            {
                return;
            }
        }
        indicatorColors.mergeFrom(ChartSettingsHolder.getColorMgr(owner).getIndicatorColors());
    }

    static JPanel getPanel(IndicatorColorsPanel colorsPanel)
    {
        return colorsPanel.panel;
    }

    /**
     * Entry point for PanelRefreshRunnable; repopulates the given panel with the given indicator's
     * rows.
     */
    static void rebuildRows(IndicatorColorsPanel colorsPanel, IndicatorDefinition indicator, JPanel rowPanel, GridBagLayout layout)
    {
        colorsPanel.populateRows(indicator, rowPanel, layout);
    }

    /**
     * Returns true when the flag changed, in which case a refresh has already been queued.
     */
    static boolean setEnabled(IndicatorColorsPanel colorsPanel, boolean enabled)
    {
        return colorsPanel.updateEnabled(enabled);
    }

    static void applyColors(IndicatorColorsPanel colorsPanel)
    {
        colorsPanel.applyChartColors();
    }

    static void storeColor(IndicatorColorsPanel colorsPanel, TwsGraphSettings graphSettings, IndicatorDefinition indicator, int index, boolean isSeries, Color color)
    {
        colorsPanel.saveColor(graphSettings, indicator, index, isSeries, color);
    }
}

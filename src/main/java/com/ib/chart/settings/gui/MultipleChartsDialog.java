/*
 * Builds and shows a dialog that opens one chart window for each chart source, up to a limit. Each
 * contract row holds its own time period and what-to-show choice. The shared bar, volume and time
 * controls start from the client's current chart window config. On OK the shared inputs are
 * checked, each row is validated or reverted, and one TwsChartSettings per row is built from
 * defaults and passed to the window creation policy as tabs or internal frames. Static accessors
 * give the separate listener classes access to private state.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.charting.AbstractChartTimeModel;

import feature.ui.ExpandablePanel;

import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;
import solleza.settings.WhatToShow;
import solleza.settings.WhatToShowTypes;

import jalrotor.def.AccountSpec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeListener;

import jclient.ChartSubscriptions;
import jclient.ClientApp;

import cybezo.settings.BarCountPanel;
import cybezo.settings.ChartWindowConfig;
import cybezo.settings.WindowCreationPolicy;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionGroup;

import ji18n.Language;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartSize;
import belvalio.chart.ChartSource;
import belvalio.chart.SourceKind;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.ArrayUtils;
import jutils.ErrorMessages;
import jutils.OkCancelDialog;

import trader.common.FontUtils;
import trader.common.tag.LabelKeys;
import trader.common.tag.TagButton;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagLabel;
import trader.common.tag.TagRadioButton;
import trader.order.entry.RowPanel;

public class MultipleChartsDialog extends OkCancelDialog {
    private final WindowCreationPolicy layoutSettings;
    private final List<ContractRow> contractRows = new ArrayList<>();
    /**
     * Caps how many sources get a row. omittedCount holds how many sources past the cap were
     * dropped, and the contract panel reports that count.
     */
    private final int maxContracts;
    private final int omittedCount;

    private final JButton applyToAllButton = new TagButton("Apply_to_all_contracts");
    private final BarCountPanel barCountField = new BarCountPanel();
    private final BarTypeModel barTypeModel = new BarTypeModel();
    private final JComboBox barTypeCombo = new JComboBox(barTypeModel);
    private final JComboBox volumeHeightCombo = new JComboBox(ChartSize.values());
    private final JCheckBox showVolumeBox = new TagCheckBox("Show_volume");
    private final JCheckBox showDailyPnLBox = new TagCheckBox("Show_daily_PnL");
    private final JCheckBox keepUpToDateBox = new TagCheckBox("Keep_Chart_Up_to_Date");
    private final JCheckBox sessionTimeBox = new TagCheckBox(LabelKeys.SESSION_TIME);
    private final JCheckBox forceUserTimeZoneBox = new TagCheckBox("Force_user_time_zone");
    private final IgnoredIntervalPanel ignoredIntervalPanel = new IgnoredIntervalPanel("Set_ignored_daily_time_interval");

    private final JRadioButton tabsRadio = new TagRadioButton(LabelKeys.TABS);
    private final JRadioButton internalFrameRadio = new TagRadioButton(LabelKeys.INTERNAL_FRAMES);

    /**
     * A single listener instance is shared by the bar, volume and time expandable panels.
     */
    private final ChangeListener settingsChangeListener = new SettingsChangeListener(this);

    /**
     * The order matters: rows must exist before buildContractPanel lists them, and omittedCount
     * must be set before it decides whether to show the omitted-contracts message. The constructor
     * ends by making the dialog visible.
     */
    public MultipleChartsDialog(JFrame parent, int maxContracts, WindowCreationPolicy layoutSettings, ChartSource... sources) {
        super(parent, false);

        this.layoutSettings = layoutSettings;
        this.maxContracts = maxContracts;
        // The session-time box starts ticked exactly when the config's getMaxTimePeriod() is
        // false.
        this.sessionTimeBox.setSelected(!getConfig().getMaxTimePeriod());

        int createdCount = 0;
        for (ChartSource source : sources) {
            contractRows.add(new ContractRow(this, source));
            // The loop stops once createdCount reaches maxContracts. A maxContracts of zero or
            // less never equals the pre-incremented count, so every source gets a row.
            if (++createdCount == this.maxContracts) {
                break;
            }
        }

        // Example: 7 sources with a cap of 5 give 5 rows and omittedCount 2.
        omittedCount = sources.length - createdCount;

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        buildContractPanel(panel);
        buildCreateAsPanel(panel);
        buildCommonParametersPanel(panel);

        sessionTimeBox.addActionListener(new TimeZoneListener(this));

        // Runs after every row and the session box exist, so each row sees the initial
        // session-time state before the dialog is shown.
        applyRthSetting();
        setContent((JComponent) panel);

        pack();
        ArrayUtils.placeOnScreen(this);

        setTitle(Language.get("Create_Multiple_Charts"));
        setVisible(true);
    }

    private void buildCreateAsPanel(JPanel embedPanel) {

        JPanel createPanel = new JPanel();
        createPanel.setLayout(new BoxLayout(createPanel, BoxLayout.LINE_AXIS));
        createPanel.setBorder(SettingsPanel.createBorder("Create_as"));

        createPanel.add(tabsRadio);
        createPanel.add(FontUtils.createGap());
        createPanel.add(internalFrameRadio);
        createPanel.add(Box.createHorizontalGlue());

        boolean tabsSupported = layoutSettings.getCapabilities().allowTabs();
        // Internal frames count as supported only when tabs are also allowed.
        boolean internalSupported = tabsSupported && layoutSettings.getCapabilities().allowInternalFrame();
        boolean tabsSelected = layoutSettings.isTabsPreferred(getConfig());

        ButtonGroup group = new ButtonGroup();
        group.add(tabsRadio);
        group.add(internalFrameRadio);

        // Both radios are enabled only when both modes are supported. Otherwise they stay disabled
        // and onOk treats the choice as internal frames.
        tabsRadio.setEnabled(internalSupported);
        internalFrameRadio.setEnabled(internalSupported);

        tabsRadio.setSelected(tabsSelected);
        internalFrameRadio.setSelected(!tabsSelected);

        embedPanel.add(createPanel);
    }

    private void buildCommonParametersPanel(JPanel embedPanel) {
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
        panel.setBorder(SettingsPanel.createBorder("Common_parameters"));

        panel.add(FontUtils.leftAligned((Component) new TagLabel("Common_parameters_tip")));
        panel.add(FontUtils.createGap());

        buildBarPanel(panel);
        panel.add(FontUtils.createGap());

        buildVolumePanel(panel);
        panel.add(FontUtils.createGap());

        buildTimePanel(panel);

        embedPanel.add(panel);
    }

    private void buildBarPanel(JPanel embed) {
        JPanel panel = new RowPanel(1);
        {
            RowPanel row = new RowPanel(2);
            addBarTypeRow(row);
            addVolumeHeightRow(row);
            panel.add(row);
        }
        addBarCountRow(panel);
        ExpandablePanel expandablePanel = new ExpandablePanel(LabelKeys.BAR_SETTINGS, true, panel);
        expandablePanel.addChangeListener(settingsChangeListener);
        embed.add(expandablePanel);
    }

    private void buildVolumePanel(JPanel embed) {
        JPanel panel = new JPanel(new GridLayout(0, 2, 2, 2));
        // The initial show-volume state comes from the config's isCustomWindowFlag().
        showVolumeBox.setSelected(getConfig().isCustomWindowFlag());
        panel.add(showVolumeBox);
        panel.add(showDailyPnLBox);
        ExpandablePanel expandablePanel = new ExpandablePanel(LabelKeys.VOLUME_SETTINGS, true, panel);
        expandablePanel.addChangeListener(settingsChangeListener);
        embed.add(expandablePanel);
    }

    private void buildTimePanel(JPanel embed) {
        JPanel panel = new RowPanel(1);
        // The keep-up-to-date box starts from the config's isThumbChartEnabled(), and the
        // force-time-zone box below starts from hasAdjustableBarSize().
        keepUpToDateBox.setSelected(getConfig().isThumbChartEnabled());
        panel.add(keepUpToDateBox);
        panel.add(sessionTimeBox);

        forceUserTimeZoneBox.setSelected(getConfig().hasAdjustableBarSize());
        panel.add(forceUserTimeZoneBox);

        panel.add(ignoredIntervalPanel);
        ExpandablePanel expandablePanel = new ExpandablePanel(LabelKeys.TIME_SETTINGS, true, panel);
        expandablePanel.addChangeListener(settingsChangeListener);
        embed.add(expandablePanel);
    }

    private void addBarTypeRow(RowPanel panel) {
        barTypeModel.setArrowType(getConfig().getArrowType());
        panel.addRow(new TagLabel("Bar_type"), barTypeCombo);
    }

    private void addVolumeHeightRow(RowPanel panel) {
        // Preselects the ChartSize that matches the config value. The label and combo are enabled
        // only if volume was shown initially, and the label is handed to VolumeCheckListener so
        // later toggles of the show-volume box can reach it.
        volumeHeightCombo.setSelectedItem(ChartSize.fromValue(getConfig().getCurrentAnnotations()));
        TagLabel label = new TagLabel("Volume_plot_height");
        panel.addRow(label, volumeHeightCombo);
        boolean showVolume = getConfig().isCustomWindowFlag();
        label.setEnabled(showVolume);
        volumeHeightCombo.setEnabled(showVolume);
        showVolumeBox.addActionListener(new VolumeCheckListener(this, label));
    }

    private void addBarCountRow(JPanel panel) {
        // The bar-count field takes its enabled state from getPrimaryGraphName() and its count
        // from getPrimaryGraphDescription(). onOk restores that same count when the entered value
        // is invalid.
        barCountField.setBarCountEnabled(getConfig().getPrimaryGraphName());
        barCountField.setBarCount(getConfig().getPrimaryGraphDescription());
        panel.add(FontUtils.wrap((Component) barCountField, "West"));
    }

    private void buildContractPanel(JPanel embedPanel) {

        JPanel contractPanel = new JPanel(new BorderLayout());
        contractPanel.setBorder(SettingsPanel.createBorder("Contract_specific_parameters"));

        {
            RowPanel panel = new RowPanel(3);

            // An empty first cell aligns the two column headers over the period and what-to-show
            // combos of each contract row.
            panel.addRow(new JLabel(), new TagLabel("Time_Period"), new TagLabel("What_To_Show"));

            for (ContractRow row : contractRows) {
                panel.addRow(row.getContractComponent(), row.getTimePeriodCombo(), row.getWhatToShowCombo());
            }

            contractPanel.add(panel, BorderLayout.CENTER);
        }
        {

            JPanel panel = FontUtils.createBoxPanel(3);
            panel.setAlignmentX(Component.LEFT_ALIGNMENT);
            panel.add(FontUtils.createGap());

            if (omittedCount > 0) {
                // The message gets the cap and the omitted count as text arguments, for example
                // "5" and "2".
                panel.add(FontUtils.leftAligned((Component) new JLabel(Language.format("Omitted_n_contracts", Integer.toString(maxContracts), Integer.toString(omittedCount)))));
                panel.add(FontUtils.createGap());
            }

            applyToAllButton.setToolTipText(Language.get("Apply_to_all_contracts_tooltip"));
            applyToAllButton.addActionListener(new ApplyAllListener(this));
            panel.add(FontUtils.leftAligned((Component) applyToAllButton));
            contractPanel.add(panel, BorderLayout.SOUTH);
        }

        embedPanel.add(contractPanel);
    }

    /**
     * Copies the first row's choices onto every later row. With no rows it does nothing. A later
     * row takes the what-to-show value only if its own combo offers that value, and otherwise
     * keeps its current one. Period and step are always passed on through applyTime.
     */
    private void copyFirstRowToOthers() {
        Iterator<ContractRow> iterator = contractRows.iterator();
        if (!iterator.hasNext()) {
            return;
        }

        ContractRow first = iterator.next();
        TimePeriod period = first.getTimePeriod();
        WhatToShow time = first.getWhatToShow();
        TimeStep step = first.getTimeStep();

        //noinspection WhileLoopReplaceableByForEach
        while (iterator.hasNext()) {
            ContractRow row = iterator.next();
            if (row.getWhatToShowCombo().containsItem(time)) {
                row.getWhatToShowCombo().setSelectedItem(time);
            }
            row.applyTime(period, step);
        }
    }

    @Override
    public boolean onOk() {

        // Both bar-count values are read once here and reused for every chart built below.
        boolean barCount = barCountField.isBarCountEnabled();
        int lastBarNumber = barCountField.getBarCount();

        // An invalid count restores the config's count in the field, shows an error and returns
        // false before any window is created.
        if (barCount && !BarCountPanel.isValidBarCount(lastBarNumber)) {
            barCountField.setBarCount(getConfig().getPrimaryGraphDescription());
            ArrayUtils.showError(this, Language.get("Invalid_number_of_bars"));
            return false;
        }

        TwsGraphSettings filterSettings = new TwsGraphSettings();

        // filterSettings is only a scratch holder that receives the interval from the panel. When
        // no interval is set, the primary graph still copies its start and end, but with
        // useIgnoredInterval false.
        boolean ignoredIntervals = ignoredIntervalPanel.isIgnoredIntervalSet();
        if (ignoredIntervals) {
            if (!ignoredIntervalPanel.applyTo(filterSettings)) {
                ErrorMessages.show(this, LabelKeys.INVALID_IGNORED_INTERVAL);
                return false;
            }
        }
        // A selected but disabled tabs radio still yields internal frames.
        boolean asTabs = tabsRadio.isEnabled() && tabsRadio.isSelected();

        boolean dynamic = keepUpToDateBox.isSelected();
        boolean rth = sessionTimeBox.isSelected();
        boolean forceTZ = forceUserTimeZoneBox.isSelected();
        boolean showDailyPnl = showDailyPnLBox.isSelected();
        boolean showVolume = showVolumeBox.isSelected();
        boolean scaleArrows = barTypeModel.isScaleArrows();
        int volumeHeight = ((ChartSize) volumeHeightCombo.getSelectedItem()).getValue();

        // A failed validation does not stop onOk. The loop below still builds a chart for every
        // row, reading the period and step after any revert.
        boolean failed = false;
        for (ContractRow contractRow : contractRows) {
            if (!failed) { // once a row fails validation, it and all following rows are reverted
                if (!contractRow.validate(contractRow.getTimePeriod(), contractRow.getTimeStep(), this)) {
                    failed = true;
                    contractRow.revertSettings(contractRow.getTimePeriod(), contractRow.getTimeStep());
                }
            } else {
                contractRow.revertSettings(contractRow.getTimePeriod(), contractRow.getTimeStep());
            }
        }

        List<TwsChartSettings> settings = new LinkedList<>();
        for (ContractRow contractRow : contractRows) {

            // Each chart starts from fresh defaults taken from the current config, so rows share
            // no settings object.
            TwsChartSettings chartSettings = ChartSettingsFactory.createDefault(getConfig());

            TwsGraphSettings primaryGraph = chartSettings.getPrimaryGraph();
            TimePeriod period = contractRow.getTimePeriod();
            WhatToShow bbSource = contractRow.getWhatToShow();
            TimeStep step = contractRow.getTimeStep();

            chartSettings.setTimePeriodInternal(period);
            chartSettings.setAutoTimePeriod(period == TimePeriod.AUTOMATIC);
            chartSettings.setDynamic(dynamic);
            // Regular trading hours are turned off only when the session box is ticked and the
            // row's source kind matches EXTENDED_HOURS. Example: ticked with an extended-hours
            // source gives useRTH false, and unticked always gives true.
            chartSettings.setUseRTH(!(rth && SourceKind.matches(contractRow.getSourceKind(), SourceKind.EXTENDED_HOURS)));
            chartSettings.setForceUserTimeZone(forceTZ);
            // The constant-bar count is stored whenever the bar count is enabled, but it is shown
            // only for a non-automatic period.
            chartSettings.setShowConstantBar(barCount && !chartSettings.isAutoTimePeriod());
            if (barCount) {
                chartSettings.setNumberOfConstantBar(lastBarNumber);
            }

            // daily PnL is shown only for periods of at most one day
            boolean showPnl = showDailyPnl && period.getDurationMillis() <= 86400000L;
            // 86400000 ms is 24 hours, so a two-day period never shows PnL. The data type must
            // also report volume.
            chartSettings.setShowDailyPnL(showPnl && bbSource.hasVolume());

            // The primary graph is taken out of the graph map before it is changed. It is put back
            // afterwards under the key read after the updates, so the map holds one entry for it.
            chartSettings.getGraphs().removeGraph(primaryGraph.getGraphKey());

            // update primary graph
            primaryGraph.setSource(contractRow.getSource());
            primaryGraph.setWhatToShow(bbSource);
            primaryGraph.setSourceKind(contractRow.getSourceKind());
            primaryGraph.setTimeStep(step);
            primaryGraph.setUseIgnoredInterval(ignoredIntervals);
            primaryGraph.setIgnoredIntervalStart(filterSettings.getIgnoredIntervalStart());
            primaryGraph.setIgnoredIntervalEnd(filterSettings.getIgnoredIntervalEnd());
            primaryGraph.setScaleArrows(scaleArrows);
            // Volume is shown only if the data type has volume, and the annotation height is set
            // only in that case.
            primaryGraph.setShowVolume(showVolume && bbSource.hasVolume());
            if (primaryGraph.isShowVolume()) {
                chartSettings.setAnnotationHeight("Volume", volumeHeight);
            }

            chartSettings.getGraphs().put(primaryGraph.getGraphKey(), primaryGraph);

            // Every row's settings are added in both branches. Account data only adds the ACCOUNT
            // source, and only when the client's account code is multi-account.
            if (chartSettings.hasAccountData()) {
                if (AccountSpec.isMultiAccount(getClient().getAccountCode())) {
                    Set<WhatToShow> sources = ArrayUtils.toSet(new WhatToShow[]{WhatToShowTypes.ACCOUNT});
                    ChartSubscriptions.AccountSources.apply(chartSettings, primaryGraph, sources, sources);
                }
                settings.add(chartSettings);
            } else {
                settings.add(chartSettings);
            }
        }

        // All charts are created in one call, grouped under the parent frame's selection group.
        SelectionGroup selectionGroup = HotkeyAction.getSelectionGroup((Object) getParent());
        layoutSettings.createWindows(settings, asTabs, selectionGroup);
        return true;
    }

    /**
     * Each row is destroyed before the dialog itself is disposed.
     */
    @Override
    public void dispose() {
        for (ContractRow row : contractRows) {
            row.destroy();
        }
        super.dispose();
    }

    /**
     * Notifies every row of an RTH model change so each one can refresh its choices from the
     * session-time state.
     */
    private void applyRthSetting() {
        for (ContractRow contractRow : contractRows) {
            contractRow.onModelChange(AbstractChartTimeModel.ModelChangeType.RTH);
        }
    }

    /** Package-level accessors for the dialog's listener classes. */
    static void applyRth(MultipleChartsDialog dialog) {
        dialog.applyRthSetting();
    }

    static void copyFirstRow(MultipleChartsDialog dialog) {
        dialog.copyFirstRowToOthers();
    }

    static boolean isSessionTime(MultipleChartsDialog dialog) {
        return dialog.sessionTimeBox.isSelected();
    }

    static JCheckBox getShowVolumeBox(MultipleChartsDialog dialog) {
        return dialog.showVolumeBox;
    }

    static JComboBox getVolumeHeightCombo(MultipleChartsDialog dialog) {
        return dialog.volumeHeightCombo;
    }

    private static ClientApp getClient() {
        return ClientApp.getInstance();
    }

    /**
     * Reads the config through the client singleton on every call, so each caller sees the current
     * window config rather than a copy kept by the dialog.
     */
    private static ChartWindowConfig getConfig() {
        return getClient().getSettings().getChartSettings().getWindowConfig();
    }
}

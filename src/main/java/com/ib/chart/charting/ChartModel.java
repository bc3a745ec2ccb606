/*
 * Abstract base for a chart's time model. Subclasses supply the settings, period, steps, template
 * and data provider, and this class decides which periods and bar steps the chart may use. The
 * trading schedule arrives through the ScheduleReceiver side and is kept in data. Each schedule
 * update or model change fires the registered listeners through invalidateCache. Step lists come
 * from PeriodBoundaries and are trimmed against the schedule and the template's minimum step;
 * excess-bar checks ask BarLimits and can ask the user. A head-timestamp request handle is kept in
 * twsListener and disposed on the next request or on destroy.
 */
package com.ib.chart.charting;

import solleza.BarLimits;
import solleza.ItemFormatter;
import solleza.settings.ChartSettings;
import solleza.settings.PeriodBoundaries;
import solleza.settings.PeriodPresets;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;

import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.Contract2;

import cybezo.data.ScheduleProvider;
import cybezo.data.ScheduleReceiver;
import cybezo.data.TradingSchedule;
import cybezo.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.chart.ChartSource;
import belvalio.chart.ContractSelector;

import jutils.ArrayUtils;
import jutils.ChangeListener;
import jutils.ChartLogWriter;
import jutils.DataLogger;
import jutils.ListenerList;
import jutils.TimeRange;
import jutils.TradingTime;

import trader.common.FontUtils;

import obtator.trader.common.DialogCallback;

public abstract class ChartModel extends ScheduleReceiver implements DialogCallback {
    /**
     * Change listeners, each fired with this model on every invalidateCache; with
     * ChartContext.flag clear a null listener is never added.
     */
    private final ListenerList<ChartModel> listeners;
    /**
     * Last schedule received. Every model change sets it to null, and while it is null addListener
     * starts a new schedule request; filtering then runs against null.
     */
    private TradingSchedule data;
    /**
     * Handle of the pending head-timestamp request. It is disposed before a new request and on
     * destroy, and ClearAndRefreshTask sets it to null once the request answers.
     */
    private DialogCallback twsListener;

    public abstract ChartSettings getChartSettings();

    public abstract TimePeriod getPeriod();

    public abstract TimeStep getPrimarySetting();

    public abstract TimeStep getSecondarySetting();

    public abstract TimeStep getTertiarySetting();

    public abstract boolean isRealtime();

    public abstract ChartWindowConfig getWindowConfig();

    public abstract boolean isPlaceholder();

    public abstract boolean isReady();

    public abstract ChartSource getTemplate();

    public abstract boolean isCompleteBars();

    public abstract ScheduleProvider getDataProvider();

    public abstract boolean isLoading();

    public abstract boolean isDataAvailable();

    public abstract void setDefaultSetting(TimeStep setting);

    public abstract void setSettingFor(TimePeriod period, TimeStep setting);

    public abstract void setAutoUpdate(boolean autoUpdate);

    public abstract String getName();

    public abstract String getDescription();

    /** The chart's settings (its graphs, the layout of its panes). */
    public abstract belvalio.chart.TwsChartSettings getSettings();

    /** The time display settings of the workspace the chart belongs to. */
    public abstract solleza.settings.SettingsModel getSettingsModel();

    /** Whether the data tooltip shows even where tooltips are off. */
    public abstract boolean isTooltipForced();

    public abstract boolean isDataTooltipForced();

    public abstract boolean isNewsTooltipAllowed();

    /** Whether the chart never takes the keyboard focus. */
    public abstract boolean isNonFocusable();

    /** Where the chart's bars are looked up. */
    public interface ItemStore {
        /** @return the reference bar a marked bar is linked to (its clipping compares with it); null when none */
        solleza.data.HighLowDataItem findLinkedItem(solleza.data.HighLowDataItem item);
    }

    /** The chart's bars, as the bar actions look them up. */
    public abstract ItemStore getItemStore();

    public belvalio.chart.TwsChartSettings getLayout() {
        return getSettings();
    }

    /** The names of the saved settings the chart uses now. */
    public abstract String[] getSelectedNames();

    /** Applies the saved setting of the name. */
    public abstract void selectNamedSetting(String name);

    /** The period a chart opens with. */
    public TimePeriod getDefaultPeriod() {
        return PeriodPresets.defaultFor(true);
    }

    public TimeStep getCurrentStep() {
        return getPrimarySetting();
    }

    public TimePeriod getCurrentRange() {
        return getPeriod();
    }

    public boolean isSupported(TimePeriod period) {
        return isPeriodAvailable(period);
    }

    public List<TimeStep> getTimeSteps(TimePeriod period) {
        return getAvailableSettings(period);
    }

    /** Adds a graph of the key's name, shown under the title. */
    public void addGraph(belvalio.chart.GraphKey key, String title) {
        // The graph settings are built with false as the constructor argument and added to the
        // chart's settings as a one-element list.
        belvalio.chart.TwsGraphSettings graph = new belvalio.chart.TwsGraphSettings(false);
        graph.setName(key.getName());
        graph.setTitle(title);
        getSettings().addGraphs(java.util.Collections.singletonList(graph));
    }

    /** The contracts the chart's primary graphs chart. */
    public Contract2[] getContracts() {
        return getTemplate().getContracts(ContractSelector.PRIMARY);
    }

    /** The length of one bar: the primary step. */
    public TimeStep getBarInterval() {
        return getPrimarySetting();
    }

    /**
     * Seconds per bar by integer division of the step's milliseconds: a 90 000 ms step gives 90; a
     * null primary step gives 0.
     */
    public long getBarSizeSeconds() {
        TimeStep step = getPrimarySetting();
        return step == null ? 0L : step.getMillis() / 1000L;
    }

    /** Whether the bars are a day or longer. */
    public boolean isDaily() {
        TimeStep step = getPrimarySetting();
        // The threshold is 86 400 000 ms, so a one-day step counts as daily and a twelve-hour step
        // does not; a null step is not daily.
        return step != null && step.getMillis() >= 24L * 3600L * 1000L;
    }

    /** Whether the bars are a week or longer. */
    public boolean isWeekly() {
        TimeStep step = getPrimarySetting();
        // The threshold is 604 800 000 ms, seven days; a null step is not weekly.
        return step != null && step.getMillis() >= 7L * 24L * 3600L * 1000L;
    }

    /** Intraday charts mark their sessions with ticks of their own. */
    public boolean useSessionTicks() {
        return !isDaily();
    }

    /** Whether the chart has bars (high/low data) to show. */
    public boolean hasHighLowData() {
        return isDataAvailable();
    }

    protected static ClientApp getClientInstance() {
        return ClientApp.getInstance();
    }

    public ChartModel() {
        listeners = new ListenerList();
    }

    /**
     * Despite the name it returns a single step, the most specific one set. It picks via
     * ArrayUtils.firstNonNull from tertiary, then secondary, then primary; with no tertiary and a
     * secondary of five minutes it gives the secondary.
     */
    public final TimeStep getAllSettings() {
        TimeStep primary = getPrimarySetting();
        TimeStep secondary = getSecondarySetting();
        TimeStep tertiary = getTertiarySetting();
        return ArrayUtils.firstNonNull(new TimeStep[]{tertiary, secondary, primary});
    }

    /**
     * With ChartContext.flag clear the result is the negation of ItemFormatter.isUnfiltered for
     * the template, so true means filtered.
     */
    public final boolean isFiltered() {
        boolean flag = ChartContext.flag;
        boolean result = ItemFormatter.isUnfiltered(getTemplate());
        if (!flag) {
            result = !result;
        }

        return result;
    }

    /**
     * With ChartContext.flag clear, a null listener is ignored. Otherwise the listener is
     * registered and told the current state at once, and if no schedule has arrived yet a schedule
     * request is started.
     */
    public void addListener(ChangeListener<ChartModel> listener) {
        boolean flag = ChartContext.flag;
        ChangeListener current = listener;
        if (!flag) {
            if (current == null) {
                return;
            }

            listeners.add(listener);
            current = listener;
        }

        current.onChange(this);
        ChartModel model = this;
        if (!flag) {
            if (this.data != null) {
                return;
            }

            model = this;
        }

        model.applyWindowSettings();
    }

    public void removeListener(ChangeListener<ChartModel> listener) {
        listeners.remove(listener);
    }

    public boolean isReadyNow() {
        return this.isDataAvailable();
    }

    /**
     * Passes allowExcess as true, so steps that need excess bars stay in the list.
     */
    public List<TimeStep> getAvailableSettings(TimePeriod period) {
        return this.collectSettings(period, true);
    }

    /**
     * A placeholder chart starts from a list holding only PLACEHOLDER; any other chart starts from
     * PeriodBoundaries.getSteps. Either list is then trimmed in place. For TimePeriod.MAX
     * filterSettings checks it against the stored schedule. For any other bounded period
     * PeriodBoundaries.filterSteps does the trimming. Unbounded periods other than MAX come back
     * untrimmed.
     */
    public List<TimeStep> collectSettings(TimePeriod period, boolean allowExcess) {
        boolean flag = ChartContext.flag;
        List steps;
        if (this.isPlaceholder()) {
            steps = new ArrayList();
            steps.add(PeriodBoundaries.PLACEHOLDER);
            if (flag) {
                steps = PeriodBoundaries.getSteps(period, this.getChartSettings(), this.isFiltered(), true);
            }
        } else {
            steps = PeriodBoundaries.getSteps(period, this.getChartSettings(), this.isFiltered(), true);
        }

        TimePeriod current = TimePeriod.MAX;
        if (!flag) {
            if (current == period) {
                this.filterSettings(steps, this.data, allowExcess);
                if (!flag) {
                    return steps;
                }
            }

            current = period;
        }

        if (!TimePeriod.isUnbounded(current)) {
            PeriodBoundaries.filterSteps(steps, period, this.data, allowExcess);
        }

        return steps;
    }

    /**
     * Removes steps from the list in place while iterating. A non-fixed step is dropped when it is
     * shorter than the template's minimum step. It is also dropped when its bars, from its
     * computed start time to now, do not fit the schedule according to BarLimits.fitsInRange.
     */
    protected void filterSettings(List<TimeStep> settings, TradingSchedule series, boolean allowExcess) {
        boolean flag = ChartContext.flag;
        long now = TradingTime.currentTime();
        Contract2[] contracts = this.getTemplate().getContracts(ContractSelector.PRIMARY);
        TimeStep minimumStep = PeriodBoundaries.getMinimumStep(this.getTemplate());
        Iterator iterator = settings.iterator();

        while (iterator.hasNext()) {
            TimeStep step = (TimeStep) iterator.next();
            int result = step.isFixed() ? 1 : 0;
            // fixed steps are kept without further checks
            keep:
            {
                if (!flag) {
                    if (result != 0) {
                        break keep;
                    }

                    long stepMillis = step.getMillis();
                    long minimumMillis = minimumStep.getMillis();
                    // A three-way comparison with the minimum step. For example, a 30 s step
                    // against a 60 s minimum gives -1 and is removed, while an equal step gives 0
                    // and goes on to the range check.
                    result = stepMillis < minimumMillis ? -1 : stepMillis == minimumMillis ? 0 : 1;
                }

                if (!flag) {
                    if (result < 0) {
                        iterator.remove();
                        if (!flag) {
                            continue;
                        }
                    }

                    // The variable is reused: from here it holds whether complete bars are wanted,
                    // which getStartTime takes as its first argument.
                    result = this.isCompleteBars() ? 1 : 0;
                }

                long startTime = ItemFormatter.getStartTime(result != 0, step, this.getChartSettings(), contracts);
                // A step whose start time is not valid is kept without the range check.
                if (ArrayUtils.isValid(startTime) && !BarLimits.fitsInRange(step, new TimeRange(startTime, now), series, allowExcess)) {
                    iterator.remove();
                }
            }

            if (flag) {
                break;
            }
        }
    }

    /**
     * With ChartContext.flag clear, MAX is always available. Any other period must lie between
     * getMinPeriod and getMaxPeriod inclusive. A filtered chart also rejects periods that
     * ItemFormatter.isPeriodRestricted reports for the current schedule and excess-bar setting.
     */
    public boolean isPeriodAvailable(TimePeriod period) {
        boolean flag = ChartContext.flag;
        TimePeriod current = period;
        TimePeriod other = TimePeriod.MAX;
        if (!flag) {
            if (current == other) {
                int result = 1;
                return (result & 1) != 0;
            }

            current = this.getMinPeriod();
            other = period;
        }

        int result = current.compareTo(other);
        if (!flag) {
            if (result > 0) {
                return false;
            }

            result = this.getMaxPeriod().compareTo(period);
        }

        if (!flag) {
            if (result < 0) {
                return false;
            }

            result = this.isFiltered() ? 1 : 0;
        }

        if (flag) {
            return (result & 1) != 0;
        }

        if (result != 0) {
            result = ItemFormatter.isPeriodRestricted(period, this.getDataProvider().getSchedule(), this.getWindowConfig().isExcessBarsAllowed()) ? 1 : 0;
            if (flag) {
                return (result & 1) != 0;
            }

            if (result != 0) {
                return false;
            }
        }

        result = 1;
        return (result & 1) != 0;
    }

    /**
     * True only for a non-null step listed for the AUTOMATIC period, with excess-bar steps
     * included.
     */
    public boolean isSettingAvailable(TimeStep setting) {
        boolean available;
        if (setting != null) {
            available = this.getAvailableSettings(TimePeriod.AUTOMATIC).contains(setting);
            if (ChartContext.flag) {
                return available;
            }

            if (available) {
                return true;
            }
        }

        available = false;
        return available;
    }

    /**
     * Unbounded periods, null steps and unavailable periods give false. A short step is allowed
     * when it is listed for the period. A longer step is refused outright on a filtered chart and
     * otherwise must also be listed.
     */
    public boolean isSettingAllowed(TimePeriod timePeriod, TimeStep timeStep) {
        boolean flag = ChartContext.flag;
        boolean z;
        if (!TimePeriod.isUnbounded(timePeriod)) {
            if (timeStep != null) {
                z = isPeriodAvailable(timePeriod);
                if (!flag) {
                    if (!z) {
                        z = false;
                        return z;
                    }
                    z = timeStep.isShortStep();
                }
                if (!flag) {
                    if (!z) {
                        z = isFiltered();
                        if (!flag) {
                            if (z) {
                                return false;
                            }
                            z = getAvailableSettings(timePeriod).contains(timeStep);
                        }
                    } else {
                        z = getAvailableSettings(timePeriod).contains(timeStep);
                    }
                }
                if (flag) {
                    return z;
                }
                if (z) {
                    return true;
                }
            }
        }
        z = false;
        return z;
    }

    @Override
    public void onDataUpdated(TradingSchedule schedule) {
        // The schedule is stored before listeners fire, so they read the new data.
        this.data = schedule;
        this.invalidateCache();
    }

    /**
     * The schedule is dropped first, so step filtering sees null until a new one arrives. With
     * ChartContext.flag clear, a change type that asks for a head timestamp disposes the old
     * request and sends a new one. Its ReloadCallback fires the listeners when it answers or
     * fails. Listeners are then fired and a fresh schedule is requested.
     */
    public void onModelChanged(AbstractChartTimeModel.ModelChangeType aModelChangeType) {
        data = null;
        if (!ChartContext.flag) {
            if (aModelChangeType.requestTickHeadTimeStamp()) {
                ArrayUtils.dispose(twsListener);
                twsListener = getClientInstance().getServices().getHeadTimestampService().requestHeadTimestamp(getTemplate(), getChartSettings(), isCompleteBars(), new ReloadCallback(this));
            }

            invalidateCache();
            applyWindowSettings();
        }
    }

    /**
     * Only notifies listeners; this class itself holds no cache.
     */
    public void invalidateCache() {
        listeners.fire(this);
    }

    /**
     * Re-sends the current period together with the most specific step set, as chosen by
     * getAllSettings, to the subclass.
     */
    public void reapplySettings() {
        setSettingFor(getPeriod(), getAllSettings());
    }

    /**
     * A bounded period is clamped by compareTo into the range from getMinPeriod to getMaxPeriod;
     * one below the minimum returns the minimum itself. An unbounded period passes through
     * unchanged.
     */
    protected TimePeriod clampPeriod(TimePeriod period) {
        boolean flag = ChartContext.flag;
        TimePeriod clamped = period;
        if (!flag) {

            if (!TimePeriod.isUnbounded(period)) {
                TimePeriod minPeriod = getMinPeriod();
                TimePeriod maxPeriod = getMaxPeriod();
                int comparison = period.compareTo(minPeriod);
                if (!flag) {
                    if (comparison < 0) {
                        return minPeriod;
                    }
                    clamped = period;
                    if (flag) {
                        return clamped;
                    }
                    comparison = clamped.compareTo(maxPeriod);
                }
                if (comparison > 0) {
                    return maxPeriod;
                }
            }
            clamped = period;
        }
        return clamped;
    }

    /**
     * Null and fixed steps come back as given, and so does any step when the period lists no
     * steps. A step missing from a non-empty list is replaced by PeriodBoundaries.getDefaultStep
     * of that list.
     */
    protected TimeStep resolveSetting(TimePeriod period, TimeStep setting) {
        boolean flag = ChartContext.flag;
        TimeStep result = setting;
        if (!flag) {
            keep:
            {
                if (result != null) {
                    result = setting;
                    if (flag) {
                        return result;
                    }

                    if (!result.isFixed()) {
                        List available = getAvailableSettings(period);
                        boolean check = available.isEmpty();
                        List candidates;
                        if (!flag) {
                            if (check) {
                                break keep;
                            }

                            candidates = available;
                            if (flag) {
                                return PeriodBoundaries.getDefaultStep(candidates);
                            }

                            check = candidates.contains(setting);
                        }

                        if (!check) {
                            candidates = available;
                            return PeriodBoundaries.getDefaultStep(candidates);
                        }
                    }
                }
            }

            result = setting;
        }

        return result;
    }

    /**
     * Requests a schedule from the data provider for the template's primary contracts, passing
     * this model as the receiver. Nothing is requested when the template is null or has no primary
     * contracts.
     */
    private void applyWindowSettings() {
        ChartSource template = this.getTemplate();
        Object value = template;
        boolean flag = ChartContext.flag;
        if (!flag) {
            if (value == null) {
                return;
            }

            value = template.getContracts(ContractSelector.PRIMARY);
        }

        Contract2[] contracts = (Contract2[]) value;
        if (!Contract2.isEmpty(contracts)) {
            this.getDataProvider().requestSchedule(this.isCompleteBars(), this, contracts);
        }
    }

    /**
     * Without chart settings, the first preset from PeriodPresets.getPeriods(false) is the
     * minimum.
     */
    public TimePeriod getMinPeriod() {
        ChartSettings settings = getChartSettings();
        ChartSettings current = settings;
        if (!ChartContext.flag) {
            if (current == null) {
                return PeriodPresets.getPeriods(false)[0];
            }

            current = getChartSettings();
        }

        return current.getMinimumPeriod();
    }

    /**
     * Whether the client allows long periods decides the maximum, both from the settings and, when
     * settings are null, from PeriodPresets.
     */
    public TimePeriod getMaxPeriod() {
        boolean flag = getClientInstance().allowsLongPeriods();
        ChartSettings settings = getChartSettings();
        ChartSettings current = settings;
        if (!ChartContext.flag) {
            if (current == null) {
                return PeriodPresets.getMaxPeriodFor(flag);
            }

            current = getChartSettings();
        }

        return current.getMaximumPeriod(flag);
    }

    /**
     * True when a step fits only if excess bars are allowed. BarLimits is asked first without
     * excess and then with it. Null and fixed steps give false. For MAX the range runs from the
     * step's start time to now; an invalid start time falls through to the period checks below.
     * Unbounded periods give false.
     */
    public boolean hasExcessBars(TimePeriod period, TimeStep setting) {
        boolean flag = ChartContext.flag;
        TradingSchedule schedule = this.getDataProvider().getSchedule();
        TimeStep step = setting;
        if (!flag) {
            if (step == null) {
                boolean result = false;
                return result;
            }

            step = setting;
        }

        boolean fixed = step.isFixed();
        if (flag) {
            return fixed;
        }

        if (!fixed) {
            TimePeriod current = TimePeriod.MAX;
            boolean result;
            if (!flag) {
                if (current == period) {
                    long now = TradingTime.currentTime();
                    Contract2[] contracts = this.getTemplate().getContracts(ContractSelector.PRIMARY);
                    long startTime = ItemFormatter.getStartTime(this.isCompleteBars(), setting, this.getChartSettings(), contracts);
                    result = ArrayUtils.isValid(startTime);
                    if (!flag) {
                        if (result) {
                            TimeRange range = new TimeRange(startTime, now);
                            boolean fits = BarLimits.fitsInRange(setting, range, schedule, false);
                            if (!flag) {
                                if (fits) {
                                    return false;
                                }

                                fits = BarLimits.fitsInRange(setting, range, schedule, true);
                            }

                            if (flag) {
                                return fits;
                            }

                            if (fits) {
                                return true;
                            }

                            fits = false;
                            return fits;
                        }

                        current = period;
                        result = TimePeriod.isUnbounded(current);
                    }
                } else {
                    current = period;
                    result = TimePeriod.isUnbounded(current);
                }
            } else {
                result = TimePeriod.isUnbounded(current);
            }

            if (!flag) {
                if (result) {
                    return false;
                }

                // Fitting without excess means no excess bars are needed.
                result = BarLimits.fitsInPeriod(setting, period, schedule, false);
            }

            if (!flag) {
                if (result) {
                    return false;
                }

                // Fitting only with excess means the step needs excess bars.
                result = BarLimits.fitsInPeriod(setting, period, schedule, true);
            }

            if (flag) {
                return result;
            }

            if (result) {
                return true;
            }

            result = false;
            return result;
        }

        fixed = false;
        return fixed;
    }

    /**
     * Returns whether to go ahead. When excess bars are already allowed or not needed, it returns
     * true with no prompt. Otherwise the user is asked: a confirmation turns excess bars on in the
     * window config and returns true, and a refusal returns false. Either answer is logged.
     */
    public boolean confirmExcessBars(TimePeriod period, TimeStep setting, Window window) {
        boolean flag = ChartContext.flag;
        boolean cancelled = false;
        boolean result = this.getWindowConfig().isExcessBarsAllowed();
        if (!flag) {
            if (!result) {
                result = this.hasExcessBars(period, setting);
                if (!flag) {
                    if (result) {
                        String message = Language.format("Allow_excess_bars_confirmation", String.valueOf(500));
                        Window candidate = window;
                        Window owner;
                        if (!flag) {
                            // A dialog owns the prompt itself; any other window is handed to
                            // FontUtils.getOwnerWindow to find the owner.
                            if (candidate instanceof Dialog) {
                                owner = window;
                            } else {
                                candidate = window;
                                owner = FontUtils.getOwnerWindow(candidate);
                            }
                        } else {
                            owner = FontUtils.getOwnerWindow(candidate);
                        }

                        Window parent = owner;
                        boolean confirmed = ArrayUtils.confirm(parent, message, 1);
                        if (!flag) {
                            if (confirmed) {
                                DataLogger.log(ChartLogWriter.DebugArea.QUERY, Level.INFO, this.getWindowConfig().getLogSource(), "confirmed excess bars");
                                this.getWindowConfig().setExcessBarsAllowed(true);
                                if (flag) {
                                    DataLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this.getWindowConfig().getLogSource(), "cancelled excess bars");
                                    confirmed = true;
                                    cancelled = confirmed;
                                }
                            } else {
                                DataLogger.log(ChartLogWriter.DebugArea.QUERY, Level.FINE, this.getWindowConfig().getLogSource(), "cancelled excess bars");
                                confirmed = true;
                                cancelled = confirmed;
                            }
                        } else {
                            cancelled = confirmed;
                        }
                    }

                    result = cancelled;
                }
            } else {
                result = false;
            }
        }

        if (!flag) {
            result = !result;
        }

        return result;
    }

    /**
     * Acts only when excess bars are off and the step would need them. The step is then replaced
     * by BarLimits.findFittingStep, chosen from the period's steps collected without excess, and
     * applied via setSettingFor.
     */
    public void applyFilteredSettings(TimePeriod period, TimeStep setting) {
        boolean flag = ChartContext.flag;
        boolean result = this.getWindowConfig().isExcessBarsAllowed();
        ChartModel model;
        TimePeriod current;
        if (!flag) {
            if (result) {
                return;
            }

            model = this;
            current = period;
            if (flag) {
                List steps = model.collectSettings(current, false);
                steps.remove(PeriodBoundaries.PLACEHOLDER);
                this.setSettingFor(period, BarLimits.findFittingStep(setting, steps, false));
                return;
            }

            result = model.hasExcessBars(current, setting);
        }

        if (!result) {
            return;
        }

        model = this;
        current = period;
        List steps = model.collectSettings(current, false);
        // Removing PLACEHOLDER keeps it out of the candidates passed to findFittingStep.
        steps.remove(PeriodBoundaries.PLACEHOLDER);
        this.setSettingFor(period, BarLimits.findFittingStep(setting, steps, false));
    }

    @Override
    public void destroy() {
        // Disposes any pending head-timestamp request.
        ArrayUtils.dispose(twsListener);
    }

    /**
     * Static access that ClearAndRefreshTask uses to clear the pending request handle; returns the
     * value it set.
     */
    static DialogCallback setTwsListener(ChartModel chartModel, DialogCallback dialogCallback) {
        chartModel.twsListener = dialogCallback;
        return dialogCallback;
    }
}

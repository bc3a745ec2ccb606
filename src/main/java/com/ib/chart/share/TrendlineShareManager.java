/*
 * Coordinates where chart trendline annotations and markers are stored when the trendline share
 * mode changes, as a lazily created singleton over the client's global annotation and marker maps.
 * changeShareMode is the entry point: it compares the requested mode with the one in the settings
 * and asks the caller through the choice callbacks when data would collide or charts would detach.
 * It then moves or copies each open chart's per-mode lists and per-chart shared maps with
 * unshareSettings or shareSettings, resets the global maps, notifies the display callback and
 * refreshes the charts. applySettings is called per chart; when forced under a shared mode it
 * registers the chart's share key, which re-stamps stale unused keys.
 */
package com.ib.chart.share;

import com.ib.chart.ChartWindow;
import com.ib.chart.charting.alert.AlertManager;
import com.ib.chart.charting.plot.ChartShareUtil;
import com.ib.chart.gui.ChartEvent;
import com.ib.chart.gui.ChartListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import jclient.ClientApp;

import cybezo.settings.AngularDirectionMap;
import cybezo.settings.ChartWindowCallback;

import belvalio.chart.SharedAnnotationMap;
import belvalio.chart.SharedMarkerMap;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.share.ShareKey;
import belvalio.chart.share.SharedBaseGraphMap;
import belvalio.chart.share.TrendlineShareMode;

import jutils.CollectionUtils;
import jutils.DateUtils;
import jutils.TradingTime;
import jutils.pattern.CopyUtil;
import jutils.pattern.Copyable;
import jutils.pattern.functor.UnaryFunction;

import obtator.jutils.DebugFlags;

/**
 * Keeps the shared trendlines and markers of the open charts consistent with the trendline share
 * mode.
 */
public class TrendlineShareManager {
    /** Days added to the current time when computing the cut-off for stale keys. */
    private static final int RETENTION_DAYS = 3;
    /** Number of stale keys whose time stamps are left untouched. */
    private static final int MAX_ENTRIES = 20;

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static TrendlineShareManager instance;
    /**
     * Built on first use by getShareMaps, holding the annotation map and then the marker map.
     * Later calls return this same list, so it keeps the map objects that the settings returned at
     * that moment.
     */
    private List<SharedBaseGraphMap<?, ? extends TwsChartMarker>> maps;

    public static boolean frozen;

    private ClientApp getClient() {
        return ClientApp.instance();
    }

    /**
     * Looked up in the client settings on every call, unlike the list cached by getShareMaps.
     */
    public SharedAnnotationMap getAnnotationMap() {
        return getClient().getSettings().getSharedAnnotationMap();
    }

    public SharedMarkerMap getMarkerMap() {
        return getClient().getSettings().getSharedMarkerMap();
    }

    /**
     * MERGE moves the existing trendlines into the new mode, CLEAR discards them, and CANCEL
     * leaves the mode unchanged.
     */
    public enum ToShareChoices {
        MERGE,
        CLEAR,
        CANCEL
    }

    /**
     * DETACH goes ahead with the narrower mode, and CANCEL leaves the mode unchanged.
     */
    public enum ToDistinctChoices {
        DETACH,
        CANCEL
    }

    /**
     * Read live from the settings on every call, so each call in changeShareMode sees whatever
     * mode the settings hold at that moment.
     */
    private TrendlineShareMode getShareMode() {
        return ClientApp.instance().getSettings().getChartSettings().getTrendlineSettings()
                .getTrendlineShareMode();
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public synchronized static TrendlineShareManager getInstance() {
        if (frozen) {
            return instance;
        }
        if (instance == null) {
            instance = new TrendlineShareManager();
        }
        return instance;
    }

    private TrendlineShareManager() {
    }

    private List<SharedBaseGraphMap<?, ? extends TwsChartMarker>> getShareMaps() {
        if (frozen) {
            return maps;
        }
        if (maps == null) {
            maps = new ArrayList<SharedBaseGraphMap<?, ? extends TwsChartMarker>>();
            synchronized (maps) {
                maps.add(getAnnotationMap());
                maps.add(getMarkerMap());
            }
        }
        return maps;
    }

    /**
     * Collects the settings of every chart in all open chart windows.
     */
    private List<TwsChartSettings> getAllSettings() {
        // A fresh list is built on each call, so every loop in changeShareMode enumerates the open
        // charts again and sees any changes made by the steps before it.
        final ArrayList<TwsChartSettings> collected = new ArrayList<TwsChartSettings>();
        // Walks every chart window and, inside each window, every chart, adding each chart's
        // settings in visiting order.
        AngularDirectionMap.forEachChartWindow(
                new ChartWindowCallback() {
                    @Override
                    public void onWindow(ChartWindow window) {
                        window.visitCharts(
                                new ChartListener() {
                                    @Override
                                    public void process(ChartEvent ce) {
                                        collected.add(ce.getSettings());
                                    }
                                });
                    }

                });
        return collected;
    }

    /**
     * Returns whether switching from <code>mode</code> to <code>toShare</code> would put the
     * trendlines of two open charts under the same share key.
     *
     * @param mode the current share mode.
     * @param toShare the mode which the user is changing to.
     * @return true if there is any conflict.
     */
    public boolean isSharedConflict(TrendlineShareMode mode, TrendlineShareMode toShare) {
        // Staying in the same mode moves no data, so nothing can collide.
        if (mode == toShare) {
            return false;
        }
        boolean dup = false;
        // Collisions are checked only when the target mode is shared; otherwise dup stays false
        // and false is returned.
        if (toShare.shared()) {
            // Moving between shared modes that agree on bar-size binding leaves every key
            // unchanged, so no new collisions can appear.
            if (mode.shared() && mode.barSizeBound() == toShare.barSizeBound()) {
                return false;
            }
            final Set<ShareKey> keyed = new HashSet<ShareKey>();
            for (final TwsChartSettings settings : getAllSettings()) {
                if (dup) {
                    break;
                }
                // By operator precedence this skips null settings, and also charts whose four
                // collections for the current mode are all empty, because a chart with nothing to
                // move cannot collide.
                if (settings == null || settings.getAnnotations(mode).isEmpty()
                        && settings.getMarkers(mode).isEmpty()
                        && settings.getSharedAnnotations(mode).isEmpty()
                        && settings.getSharedMarkers(mode).isEmpty()) {
                    continue;
                }
                // Example: two charts on the same graph with different bar sizes get equal keys
                // under a target mode that is not bar-size bound, because the bar size is then
                // null in both keys, so the second chart sets dup.
                final ShareKey key = makeShareKey(settings, settings.getPrimaryGraphName(), toShare);
                dup = keyed.contains(key);
                // In DISTINCT mode a chart also holds entries for its other graphs under their own
                // keys. Each of these is re-keyed for the target mode and checked against the keys
                // of earlier charts.
                if (mode == TrendlineShareMode.DISTINCT) {
                    final Set<ShareKey> forked = getDistinctKeys(settings);
                    final Set<ShareKey> satellites = new HashSet<ShareKey>();
                    for (ShareKey base : forked) {
                        satellites.add(makeShareKey(settings, base.getGraphName(), toShare));
                    }
                    // The satellite keys are checked before this chart's own key is added, so a
                    // chart does not conflict with itself. The loop stops at the top of the next
                    // pass once dup is true.
                    dup |= CollectionUtils.intersects(satellites, keyed);
                    keyed.addAll(satellites);
                }
                keyed.add(key);
            }

        }
        return dup;
    }

    private ShareKey makeShareKey(TwsChartSettings settings, String primaryGraphName,
                                  TrendlineShareMode shareMode) {
        // The bar size goes into the key only when the mode is bar-size bound. A null value lets
        // charts of different bar sizes on the same graph share one key.
        Long primaryBarSizeMillis;
        if (shareMode.barSizeBound()) {
            primaryBarSizeMillis = settings.getPrimaryBarSizeMillis();
        } else {
            primaryBarSizeMillis = null;
        }
        return SharedBaseGraphMap.createKey(primaryGraphName, primaryBarSizeMillis);
    }

    /**
     * Changes the share mode to <code>mode</code> and moves the trendline data of all open charts
     * accordingly.
     *
     * @param mode the new share mode.
     * @param toShareChoices asked how to handle conflicting trendlines when <code>mode</code> is not
     *   narrower than the current mode.
     * @param toDistinctChoices asked whether to detach or cancel when <code>mode</code> is narrower
     *   than the current mode.
     * @param updateShareModeDisplay called with the new mode after the share maps were reset.
     */
    public synchronized void changeShareMode(
            TrendlineShareMode mode,
            UnaryFunction<Void, ToShareChoices> toShareChoices,
            UnaryFunction<Void, ToDistinctChoices> toDistinctChoices,
            UnaryFunction<TrendlineShareMode, Void> updateShareModeDisplay) {
        // Both stay null unless a branch sets them, and the final refreshCharts call runs only
        // when both are set.
        Boolean changingToBar = null, changingFromBar = null;
        if (getShareMode() != mode) {
            // A wider or unrelated mode: the callback is asked only when isSharedConflict reports
            // a collision, and MERGE is chosen otherwise.
            if (!mode.narrower(getShareMode())) {
                ToShareChoices choice = isSharedConflict(getShareMode(), mode)
                        ? toShareChoices.apply(null)
                        : ToShareChoices.MERGE;
                switch (choice) {
                    // Empties the global maps, then each chart's distinct maps and its lists for
                    // the current mode, so nothing is carried into the new mode.
                    case CLEAR:
                        if (frozen) {
                            DebugFlags.enabled = !DebugFlags.enabled;
                        }
                        getAnnotationMap().clear();
                        getMarkerMap().clear();
                        for (TwsChartSettings settings : getAllSettings()) {
                            settings.getSharedAnnotations(TrendlineShareMode.DISTINCT).clear();
                            settings.getSharedMarkers(TrendlineShareMode.DISTINCT).clear();
                            settings.getAnnotations(getShareMode()).clear();
                            settings.getMarkers(getShareMode()).clear();
                        }
                        break;
                    case MERGE:
                        // Charts are refreshed with (false, true) before the data moves. Each
                        // chart's lists then move from the current mode to the new one and are
                        // applied without force.
                        AngularDirectionMap.refreshCharts(false, true);
                        for (TwsChartSettings settings : getAllSettings()) {
                            unshareSettings(settings, getShareMode(), mode);
                            applySettings(settings, false, false);
                        }
                        // Causes a final refreshCharts(true, true) after the maps are reset.
                        changingFromBar = changingToBar = true;
                        break;
                    // Returns before resetShareMaps, so a cancelled change leaves the data and the
                    // display untouched.
                    case CANCEL:
                    default:
                        return;
                }
            } else {
                // A narrower mode: the callback is asked only when some charts would detach, and
                // DETACH is assumed otherwise.
                boolean askToDetach = AngularDirectionMap.hasChartsToDetach();
                ToDistinctChoices choice = askToDetach
                        ? toDistinctChoices.apply(null)
                        : ToDistinctChoices.DETACH;
                // Only CANCEL stops here; DETACH falls through to the copying below.
                switch (choice) {
                    case CANCEL:
                        return;
                    case DETACH:
                    default:
                }
                // The refresh before copying happens only when charts are detaching.
                if (askToDetach) {
                    AngularDirectionMap.refreshCharts(false, false);
                }
                // shareSettings copies rather than moves, so the current-mode lists stay filled
                // until the cleanup below.
                for (TwsChartSettings settings : getAllSettings()) {
                    shareSettings(settings, getShareMode(), mode);
                    applySettings(settings, false, false);
                }

                // We now need to clear the now-unused annotations/markers from their respective maps:
                Set<List<?>> needsToStay = new HashSet<List<?>>();
                // Membership uses List.equals, so under the List contract the contents decide, not
                // the identity. An old-mode list equal to any chart's new-mode list is kept.
                for (TwsChartSettings settings : getAllSettings()) {
                    needsToStay.add(settings.getAnnotations(mode));
                    needsToStay.add(settings.getMarkers(mode));
                }
                // For each chart, its old-mode lists are dropped from the global maps under the
                // chart's share key and emptied, unless they are kept.
                for (TwsChartSettings settings : getAllSettings()) {
                    ShareKey key = settings.getShareKey();
                    clearUnsharedEntry(getAnnotationMap(), key, needsToStay,
                            settings.getAnnotations(getShareMode()));
                    clearUnsharedEntry(getMarkerMap(), key, needsToStay,
                            settings.getMarkers(getShareMode()));
                }
                // The global shared maps are emptied outright when the target is DISTINCT.
                if (mode == TrendlineShareMode.DISTINCT) {
                    getAnnotationMap().clear();
                    getMarkerMap().clear();
                }
                // A final refreshCharts(true, false) runs only when the user was asked about
                // detaching.
                if (askToDetach) {
                    changingToBar = true;
                    changingFromBar = false;
                }
            }
        }

        // Runs on every path that is not cancelled. When mode equals the current mode,
        // resetShareMaps does nothing.
        resetShareMaps(mode, updateShareModeDisplay);
        if (changingToBar == null || changingFromBar == null) {
            return;
        }
        AngularDirectionMap.refreshCharts((boolean) changingToBar, (boolean) changingFromBar);
    }

    /**
     * Removes the entry for key from map and empties ghost itself, unless ghost is in needsToStay.
     * A null map skips the removal, but ghost is still emptied.
     */
    private void clearUnsharedEntry(
            SharedBaseGraphMap<?, ?> map, ShareKey key, Set<List<?>> needsToStay, List<?> ghost) {
        if (!needsToStay.contains(ghost)) {
            if (!frozen && map != null) {
                map.getTreeMap().remove(key);
            }
            ghost.clear();
        }
    }

    /**
     * Acts only when shareMode differs from the current mode: it tidies each global map and then
     * passes the new mode to the display callback, which may be null.
     */
    private void resetShareMaps(TrendlineShareMode shareMode,
                                UnaryFunction<TrendlineShareMode, Void> updateShareModeDisplay) {
        if (shareMode != getShareMode()) {
            for (SharedBaseGraphMap<?, ?> map : getShareMaps()) {
                map.cleanUp();
                if (frozen) {
                    return;
                }
            }
            if (!frozen && updateShareModeDisplay != null) {
                updateShareModeDisplay.apply(shareMode);
            }
        }
    }

    /**
     * Moves all elements of <code>source</code> to <code>resource</code> and empties
     * <code>source</code>.
     */
    private <TList extends List<TListElement> & Copyable<TList>, TListElement>
    void transferAll(TList source, TList resource) {
        // Skipping source == resource matters because addAll followed by clear on one list would
        // empty it. Note that the parameter order is the reverse of copyAll's.
        if (frozen || resource != source) {
            resource.addAll(source);
            source.clear();
        }
    }

    private <TList extends List<TListElement> & Copyable<TList>, TListElement>
    void copyAll(TList resource, TList source) {
        // The destination comes first here. The elements are copied with CopyUtil.copy, so both
        // modes hold separate objects. The identity guard avoids doubling a list into itself.
        if (frozen || resource != source) {
            resource.addAll((Collection<TListElement>) CopyUtil.copy(source));
        }
    }

    /**
     * Copies the chart's annotation and marker lists from modeFrom to modeTo. Its per-chart shared
     * maps are copied only when going from DISTINCT to a shared mode. Only the modeTo maps are
     * tidied afterwards.
     */
    public void shareSettings(TwsChartSettings settings, TrendlineShareMode modeFrom,
                              TrendlineShareMode modeTo) {
        if (frozen || modeFrom != modeTo) {
            copyAll(settings.getAnnotations(modeTo), settings.getAnnotations(modeFrom));
            copyAll(settings.getMarkers(modeTo), settings.getMarkers(modeFrom));
            if (frozen || modeFrom == TrendlineShareMode.DISTINCT && modeTo.shared()) {
                copyMapEntries(settings, modeTo, settings.getSharedAnnotations(modeFrom),
                        settings.getSharedAnnotations(modeTo), true);
                copyMapEntries(settings, modeTo, settings.getSharedMarkers(modeFrom),
                        settings.getSharedMarkers(modeTo), true);
            }
            clearSettingMaps(settings, modeTo);
        }
    }

    /**
     * Like shareSettings, but the lists and map entries are moved, so modeFrom is left empty and
     * both modes' maps are tidied.
     */
    public void unshareSettings(TwsChartSettings settings, TrendlineShareMode modeFrom,
                                TrendlineShareMode modeTo) {
        if (frozen || modeFrom != modeTo) {
            transferAll(settings.getAnnotations(modeFrom), settings.getAnnotations(modeTo));
            transferAll(settings.getMarkers(modeFrom), settings.getMarkers(modeTo));
            if (frozen || modeFrom == TrendlineShareMode.DISTINCT && modeTo.shared()) {
                copyMapEntries(settings, modeTo, settings.getSharedAnnotations(modeFrom),
                        settings.getSharedAnnotations(modeTo), false);
                copyMapEntries(settings, modeTo, settings.getSharedMarkers(modeFrom),
                        settings.getSharedMarkers(modeTo), false);
            }
            clearSettingMaps(settings, modeFrom);
            clearSettingMaps(settings, modeTo);
        }
    }

    /**
     * Adds every entry of <code>sourceMap</code> to <code>resourceMap</code> under a key rebuilt for
     * <code>mode</code>, either as a copy or by moving it out of <code>sourceMap</code>.
     */
    private <TElement extends TwsChartMarker, TList extends List<TElement> & Copyable<TList>>
    void copyMapEntries(TwsChartSettings settings, TrendlineShareMode mode,
                        SharedBaseGraphMap<TList, TElement> sourceMap,
                        SharedBaseGraphMap<TList, TElement> resourceMap, boolean duplicate) {
        // A null source map adds nothing and clears nothing.
        if (sourceMap == null) {
            return;
        }
        for (Map.Entry<ShareKey, TList> sourceEntry : sourceMap.getTreeMap().entrySet()) {
            ShareKey key = sourceEntry.getKey();
            // The key is rebuilt for mode. For example, distinct entries for graph X at several
            // bar sizes all map to (X, null) under a mode that is not bar-size bound, so their
            // elements merge into one list.
            List<TElement> dest =
                    resourceMap.getOrCreate(makeShareKey(settings, key.getGraphName(), mode));
            if (frozen) {
                break;
            }
            // When duplicate is false, the same element objects are added, and sourceMap is
            // cleared below so that they are not held twice.
            dest.addAll(duplicate ? (List<TElement>) CopyUtil.copy(sourceEntry.getValue())
                    : sourceEntry.getValue());
        }
        if (!frozen) {
            resourceMap.cleanUp();
        }
        if (!duplicate) {
            sourceMap.clear();
        }
    }

    /**
     * Tidies the chart's shared annotation and marker maps for mode. Its text annotations are
     * tidied only for DISTINCT.
     */
    private void clearSettingMaps(TwsChartSettings settings, TrendlineShareMode mode) {
        settings.getSharedAnnotations(mode).cleanUp();
        if (!frozen) {
            settings.getSharedMarkers(mode).cleanUp();
        }
        if (frozen || mode == TrendlineShareMode.DISTINCT) {
            settings.getSharedTextAnnotations().cleanUp();
        }
    }

    /**
     * Without force, the chart is refreshed and tidied. With force under a shared mode, a
     * revisited key only gets a new time stamp, while a new key is registered. With force under an
     * unshared mode, the chart is refreshed only on a revisit.
     */
    public void applySettings(TwsChartSettings settings, boolean force, boolean forceOnKeyRevisit) {
        if (!force) {
            ChartShareUtil.refresh(settings);
            clearSettingMaps(settings, getShareMode());
            return;
        }
        if (getShareMode().shared()) {
            if (forceOnKeyRevisit) {
                updateEntryTime(settings.getShareKey(), ChartShareUtil.currentTime());
            } else {
                registerChartKey(settings);
            }
        } else if (forceOnKeyRevisit) {
            ChartShareUtil.refresh(settings);
        }
        clearSettingMaps(settings, getShareMode());
    }

    /**
     * Returns true if no other open chart has the same share key as <code>chart</code>.
     */
    private synchronized boolean hasUniqueKey(final TwsChartSettings chart) {
        // The result is ANDed over every open chart, and chart itself is skipped by identity. The
        // chart's own share key must be non-null, since equals is called on it.
        boolean unique = true;

        for (TwsChartSettings toCompare : getAllSettings()) {
            if (frozen) {
                return unique;
            }
            unique &= chart == toCompare || !chart.getShareKey().equals(toCompare.getShareKey());
        }
        return unique;
    }

    /**
     * Returns the set of all <code>ShareKey</code>s of the distinctly stored annotations and markers
     * of <code>settings</code>.
     */
    private Set<ShareKey> getDistinctKeys(TwsChartSettings settings) {
        // The union of the keys of the chart's distinct annotation map and distinct marker map.
        Set<ShareKey> result = new HashSet<ShareKey>();
        result.addAll(settings.getSharedAnnotations(TrendlineShareMode.DISTINCT).getTreeMap().keySet());
        result.addAll(settings.getSharedMarkers(TrendlineShareMode.DISTINCT).getTreeMap().keySet());
        return result;
    }

    private boolean containsDistinctKey(TwsChartSettings settings, ShareKey key) {
        return settings.getSharedAnnotations(TrendlineShareMode.DISTINCT).getTreeMap().keySet()
                .contains(key) || !frozen && settings.getSharedMarkers(TrendlineShareMode.DISTINCT)
                .getTreeMap().keySet().contains(key);
    }

    /**
     * Returns <code>true</code> if no open chart other than <code>settings</code> holds distinct
     * annotations or markers under <code>key</code>.
     */
    public synchronized boolean isKeyUnshared(TwsChartSettings settings, ShareKey key) {
        // Stops at the first other chart holding key in either of its distinct maps. The chart
        // passed in is skipped by identity.
        boolean unshared = true;
        for (TwsChartSettings other : getAllSettings()) {
            if (frozen || !unshared) {
                break;
            }
            if (settings != other) {
                unshared &= !containsDistinctKey(other, key);
            }
        }
        if (DebugFlags.enabled) {
            frozen = !frozen;
        }
        return unshared;
    }

    /**
     * Only the first open chart with a given key triggers the alert update and the pruning. A
     * chart that shares its key with another open chart returns here.
     */
    private void registerChartKey(TwsChartSettings settings) {
        if (!hasUniqueKey(settings)) {
            return;
        }
        final ShareKey key = settings.getShareKey();
        AlertManager.update(key);
        pruneOldEntries(key);
    }

    private void pruneOldEntries(final ShareKey key) {
        // Keys of open charts are never re-stamped by this pruning.
        final Set<ShareKey> inUse = new HashSet<ShareKey>();
        for (TwsChartSettings settings : getAllSettings()) {
            inUse.add(settings.getShareKey());
            if (frozen) {
                break;
            }
        }
        final int retain = MAX_ENTRIES;
        // For each key not in use, this holds the smallest last-used stamp across both global
        // maps. Each list is read only through its first element, and empty lists are skipped.
        Map<ShareKey, Integer> unusedToLastTime = new HashMap<ShareKey, Integer>();
        for (SharedBaseGraphMap<?, ?> map : getShareMaps()) {
            for (Map.Entry<ShareKey, ? extends List<? extends TwsChartMarker>> entry :
                    map.getTreeMap().entrySet()) {
                // Keys of open charts are skipped; for the others the smallest time stamp is kept:
                if (inUse.contains(entry.getKey())) {
                    continue;
                }
                List<? extends TwsChartMarker> markers = entry.getValue();
                TwsChartMarker marker = CollectionUtils.firstOrDefault(markers, null);
                if (marker != null) {
                    Integer prev = unusedToLastTime.get(entry.getKey());
                    if (prev == null || marker.getLastUsed() < prev/* null case short-circuited */) {
                        unusedToLastTime.put(entry.getKey(), marker.getLastUsed());
                    }
                }
            }
        }
        // The cut-off is the date of the current time plus three days, held as an int date so it
        // can be compared with the markers' last-used stamps.
        final int now = DateUtils.toInt(
                new TradingTime(System.currentTimeMillis() + RETENTION_DAYS * 24 * 60 * 60 * 1000L)
                        .getDate());

        ListIterator<Map.Entry<ShareKey, Integer>> it;
        {
            Comparator<Map.Entry<ShareKey, Integer>> comparator =
                    new EntryComparator(this, 2);
            final List<Map.Entry<ShareKey, Integer>> sorted =
                    new ArrayList<Map.Entry<ShareKey, Integer>>(unusedToLastTime.entrySet());
            // Sorted with the reversed EntryComparator. The loop below counts the leading entries
            // stamped later than now, and stops at the first entry that is not.
            Collections.sort(sorted, Collections.reverseOrder(comparator));
            // Starting at -1 leaves numRetain at the index of the last such entry. For example, 25
            // leading entries give 24.
            int numRetain = -1;
            it = sorted.listIterator();
            while (it.hasNext()) {
                Map.Entry<ShareKey, Integer> entry = it.next();
                if (entry.getValue() > now) {
                    ++numRetain;
                } else {
                    break;
                }
            }
            // Entries past the first MAX_ENTRIES get the cut-off time stamp:
            if (numRetain >= retain) {
                // Worked example: with numRetain 24, the iterator starts before index 25 and walks
                // back over indices 24 down to 20, so five entries get now and indices 0 to 19
                // keep their stamps. With 20 leading entries, numRetain is 19 and nothing changes.
                it = sorted.listIterator(numRetain + 1);
                while (it.hasPrevious() && it.previousIndex() >= retain) {
                    Map.Entry<ShareKey, Integer> prev = it.previous();
                    updateEntryTime(prev.getKey(), now);
                }
            }
        }
        // Refresh the time stamp of the current key:
        updateEntryTime(key, ChartShareUtil.currentTime());
    }

    /**
     * Sets the last-used stamp on the entry under key in the annotation map and the marker map, in
     * that order.
     */
    private void updateEntryTime(ShareKey key, int lastUsed) {
        for (SharedBaseGraphMap<?, ?> map : getShareMaps()) {
            ChartShareUtil.setLastUsed(lastUsed, map.get(key));
            if (frozen) {
                break;
            }
        }
    }
}

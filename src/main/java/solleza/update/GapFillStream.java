/*
 * Indexes one service's fill targets two ways: a copy-on-write list for iteration, and a
 * concurrent map from ticker id to target for routing incoming updates. setTickerId fills both,
 * and removeTarget clears both. Attached charts are held in a concurrent set and are detached
 * through the handle that findResult returns.
 */
package solleza.update;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jconnection.service.ServiceId;

import obtator.trader.common.DialogCallback;

import solleza.ChartContext;

/**
 * The 5-second update stream of one historical-data service: the targets it fills, found by the
 * ticker id each one's stream was opened with, and the charts attached to it.
 */
public class GapFillStream {

    private final ServiceId m_service;
    private final List<FillTarget> m_targets = new CopyOnWriteArrayList<>();
    private final Map<Integer, FillTarget> m_byTickerId = new ConcurrentHashMap<>();
    private final Set<ChartContext> m_charts = ConcurrentHashMap.newKeySet();

    public GapFillStream(ServiceId service) {
        m_service = service;
    }

    public ServiceId getService() {
        return m_service;
    }

    /** @return the targets of the stream */
    public List<FillTarget> getTargets() {
        // Returns a snapshot copy, so callers may iterate over it or change it without touching
        // the stream's list.
        return new ArrayList<>(m_targets);
    }

    public void addTarget(FillTarget target) {
        // The check keeps a target from being listed twice when setTickerId is called again for
        // it.
        if (!m_targets.contains(target)) {
            m_targets.add(target);
        }
    }

    /** Forgets the target and its ticker id. */
    public void removeTarget(FillTarget target) {
        m_targets.remove(target);
        // Searches the map's values because the target's ticker id is not known here.
        m_byTickerId.values().remove(target);
    }

    /** Files the target under the ticker id its stream was opened with (the target joins the stream). */
    public void setTickerId(FillTarget target, int tickerId) {
        addTarget(target);
        // A second target filed under the same ticker id replaces the first one in the map.
        m_byTickerId.put(tickerId, target);
    }

    /** @return the target of the ticker id an update names; null when none is known */
    public FillTarget getTarget(Integer tickerId) {
        // The null check matters because ConcurrentHashMap.get throws NullPointerException on a
        // null key.
        return tickerId == null ? null : m_byTickerId.get(tickerId);
    }

    /**
     * Attaches the chart to the stream.
     * @return the handle whose destroy() detaches it
     */
    public DialogCallback findResult(ChartContext chart) {
        // A set, so attaching the same chart twice keeps one entry, and a single destroy detaches
        // it.
        m_charts.add(chart);
        return () -> m_charts.remove(chart);
    }

    @Override
    public String toString() {
        return "GapFillStream[" + m_service + ", " + m_targets.size() + " targets]";
    }
}

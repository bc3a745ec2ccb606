package feature.pricehistory.navigation;

import feature.pricehistory.PriceTick;

import solleza.xml.Bar;
import solleza.xml.Gap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import veldaren.plaf.buttons.NavigationDirection;

import jutils.Log;

import obtator.jutils.LogSettings;
import obtator.jutils.ErrorReporter;

/**
 * Routes received ticks to history, now or export handling, depending on
 * which session id they belong to.
 */
final class HistoryTickBuffer {

    /**
     * The session ids are read from the navigator on every call. A buffer whose sessionId matches
     * none of them quietly drops everything it receives.
     */
    private int getStartIndex() {
        return navigator.getPastSessionId();
    }
    private int getEndIndex() {
        return navigator.getNowSessionId();
    }
    private int getLastIndex() {
        return navigator.getExportSessionId();
    }
    
    private final int sessionId;
    private final int windowSize;
    private final NavigationState navigator;
    
    public HistoryTickBuffer(final int sessionId, final int windowSize, final NavigationState navigator) {
        this.sessionId = sessionId;
        this.windowSize = windowSize;
        this.navigator = navigator;
    }

    /**
     * Adds a gap.
     *
     * @param gap to add
     */
    public void onGap(Gap gap) {
        // Gaps are only kept for the past session. A stored gap later lets trimTicks turn off
        // backward navigation.
        if (getStartIndex() != sessionId) {
            return;
        }
        
        navigator.addGap(gap);
    }

    /**
     * Adds a bar. There are special methods for when you receive a bar vs. the
     * user requests additional bars. They handle details slightly differently.
     * 
     * @param bar to add
     */
    public void onTick(Bar bar) {
        // if this is PAST SID, add for backward navigation
        if (getStartIndex() == sessionId) {
            // The bar is wrapped in a List so that addHistoricalTicks also logs it.
            List<Bar> list = new ArrayList<>();
            list.add(bar);
            addHistoricalTicks(list);
        }
        // else if this is NOW SID, add for NOW navigation
        else if (getEndIndex() == sessionId) {
            addNowTick(bar);
        }
        // else if this is EXPORT SID, add for chart export navigation
        else if (getLastIndex() == sessionId) {
            // It must be a List: addExportTicks exports nothing for other collection types.
            List<Bar> list = new ArrayList<>();
            list.add(bar);
            addExportTicks(list);
        }
    }

    public void onTicks(Collection<Bar> lineTicks) {
        if (getStartIndex() == sessionId) {
            addHistoricalTicks(lineTicks);
        }
        else if (getEndIndex() == sessionId) {
            addNowTicks(lineTicks);
        } else if (getLastIndex() == sessionId) {
            addExportTicks(lineTicks);
        }
    }
    
    /**
     * Add a tick or report bar.
     * 
     * @param bar
     *            This used for initializing market data and when building from
     *            a report bar.
     */
    public void addTick(Bar bar) {
        onTick(bar);
    }

    public void addTicks(final Collection<Bar> allPastTicks) {
        onTicks(allPastTicks);
    }

    /**
     * Complete the current pending query or export.
     */
    public void onQueryComplete() {

        // Ensure the query complete action is taken only when the query return
        // matches
        // the original query that initiated it.

        if (getStartIndex() == sessionId) {
            // History
            final Runnable trimTask;
            // The trim task is built under the tick lock but only runs after the lock is released.
            synchronized (navigator.getTicks()) {
                final int resultCount = navigator.getTicks().size();

                // LOG
                if (LogSettings.isDetailEnabled()) {
                    StringBuilder sb = new StringBuilder("PriceHistory resultCount = " + resultCount);
                    sb.append("\nrequested tick = "+navigator.getTimeFormat().format(navigator.getRequestedTime()));

                    // This guard is needed because get(0) would fail on an empty result.
                    if (resultCount > 0) {
                        sb.append("\nfirst tick = "+navigator.getTimeFormat().format(
                                navigator.getTicks().get(0).getTime()));
                        sb.append("\nlast tick = "+navigator.getTimeFormat().format(
                                navigator.getTicks().get(navigator.getTicks().size()-1).getTime()));
                    }

                    sb.append("\ngap = " + navigator.getGap());

                    Log.detail(sb.toString());
                }

                // The bars were retrieved from the past and were all
                // inserted immediately into the historical bar collection.
                trimTask = new TickTrimTask(this);
            }
            trimTask.run();
        } else if (getEndIndex() == sessionId) {
            // Now
            // Send the data to the listeners
            navigator.notifyListeners();
        } else if (getLastIndex() == sessionId) {
            // Export
            navigator.getExportSink().onExportComplete();
        }
        
    }

    private void removeStaleTicks() {
        for (final Iterator<PriceTick> it = navigator.getTicks().iterator(); it.hasNext();) {
            // Ticks that isRecent accepts are dropped from the history list in both directions.
            if (NavigationState.isRecent(it.next())) {
                it.remove();
            }
        } 
    }

    // limit tick count and update the view
    private void trimTicks() {

        synchronized (navigator.getTicks()) {

            if (navigator.getDirection() == NavigationDirection.BACKWARD) {
                final int numTicks = navigator.getTicks().size();
                // When a gap was reported and the result doesn't fill the window, backward
                // navigation is turned off. The count is taken before stale ticks are removed.
                if (navigator.getGap() != null && numTicks < windowSize) {
                    navigator.setBackwardEnabled(false);
                }
                removeStaleTicks();
            } else {
                removeStaleTicks();
            }
            trimOverflow();
        }
                
        // If the navigator's window size no longer matches this buffer's, the window is refreshed
        // instead of only notifying listeners.
        if (navigator.getWindowSize() != windowSize) {
            navigator.refreshWindow();
        }
        else {
            navigator.notifyListeners();
        }            
    }

    // Set the visible range of ticks for the navigation direction
    private void trimOverflow() {
        // For example, with 5 ticks and a window of 3, FORWARD gives offsets 0..2 and BACKWARD
        // gives 2..4. With no ticks, the end offset is -1.
        if (navigator.getDirection() == NavigationDirection.FORWARD) {
            navigator.setBeginOffset(0);
            navigator.setEndOffset(Math.min(navigator.getTicks().size() - 1, windowSize - 1));
        } else if (navigator.getDirection() == NavigationDirection.BACKWARD) {
            navigator.setBeginOffset(Math.max(0, navigator.getTicks().size() - windowSize));
            navigator.setEndOffset(navigator.getTicks().size() - 1);
        } else {
            ErrorReporter.report("Unexpected direction:" + navigator.getDirection());
        }
    }

    private void addHistoricalTicks(Collection<Bar> list) {

        // Ticks are stored for any collection type; only the logging below needs a non-empty List.
        synchronized (navigator.getTicks()) {
            navigator.getTickCollector().addTicks(list);
        }

        if (!(list instanceof List)) {
            return;
        }
        // information logging
        int numTicks = list.size();
        if (numTicks <= 0) {
            return;
        }

        List<Bar> barList = (List<Bar>) list;
        Bar firstTick = barList.get(0);
        Bar lastTick = barList.get(barList.size() - 1);

        Log.infof("addHistoricalTicks: sessionId=%s numTicks=%s firstTickTime=%s lastTickTime=%s",
                sessionId, list.size(), firstTick.k(), lastTick.k());
    }

    private void addNowTick(Bar bar) {
        Log.infof("addNowTick: sessionId=%s tickTime=%s", sessionId, bar.k());
        navigator.getTickCollector().addTick(bar);
    }


    private void addExportTicks(Collection<Bar> list) {

        // A collection that isn't a List, or an empty one, is never passed to the export sink.
        if (!(list instanceof List)) {
            return;
        }
        // information logging
        int numTicks = list.size();
        if (numTicks <= 0) {
            return;
        }

        List<Bar> barList = (List<Bar>) list;
        Bar firstTick = barList.get(0);
        Bar lastTick = barList.get(barList.size() - 1);

        navigator.getTickCollector().exportTicks(list);

        Log.infof("addExportTicks: sessionId=%s numTicks=%s firstTickTime=%s lastTickTime=%s", sessionId,
                list.size(), firstTick.k(), lastTick.k());
    }

    /**
     * Only the last bar is added; earlier bars in the batch are dropped.
     */
    private void addNowTicks(Collection<Bar> list) {

        if (!(list instanceof List)) {
            return;
        }
        // information logging
        int numTicks = list.size();
        if (numTicks <= 0) {
            return;
        }

        List<Bar> barList = (List<Bar>) list;
        Bar lastTick = barList.get(barList.size() - 1);
        navigator.getTickCollector().addTick(lastTick);
        Log.infof("addNowTicks: sessionId=%s numTicks=%s lastTickTime=%s", sessionId, barList.size(),
                lastTick.k());
    }

    /**
     * The state the buffer hands its ticks to.
     */
    static NavigationState stateOf(HistoryTickBuffer buffer) {
        return buffer.navigator;
    }

    /**
     * Whether the buffer takes the answers of the past session (whose bars the state keeps).
     */
    static boolean isPastSession(HistoryTickBuffer buffer) {
        return buffer.getStartIndex() == buffer.sessionId;
    }

    /**
     * Lets other classes in the package run trimTicks.
     */
    static void trim(HistoryTickBuffer buffer) {
        buffer.trimTicks();
    }
}

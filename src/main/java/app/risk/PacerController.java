/*
 * Drives contract id lookups for a set of symbols. The constructor makes one ContractLookupHandler
 * per symbol, a one-shot timer runs a PacerTask after each pause, and answers come back through
 * onConIdFound. The static accessors let PacerTask read the index, queries, progress monitor and
 * timer, and advance the index. The done handler runs once the number of answers equals the number
 * of queries.
 */
package app.risk;

import java.awt.Component;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.ProgressMonitor;
import javax.swing.Timer;

import jfix.SecType;

/**
 * Looks up the contract ids of the symbols of an imported portfolio file, one query at a time on
 * a timer so the server is not flooded, with a progress dialog the user may cancel. When every
 * symbol is answered (an unknown one with -1) the ids go to the done handler.
 */
class PacerController {
    /** Pause between two queries, in milliseconds. */
    static final int PACE_MILLIS = 200;

    private final List<ContractLookupHandler> queries = new ArrayList<>();
    private final Map<String, Integer> conids = new LinkedHashMap<>();
    private final ProgressMonitor progress;
    private final Timer timer;
    private final Consumer<Map<String, Integer>> onDone;
    private int index;

    PacerController(Component parent, Map<String, SecType> symbols, Consumer<Map<String, Integer>> onDone) {
        for (Map.Entry<String, SecType> e : symbols.entrySet())
            queries.add(new ContractLookupHandler(this, e.getKey(), e.getValue()));
        this.onDone = onDone;
        // Progress runs from 0 to the number of symbols.
        progress = new ProgressMonitor(parent, "Portfolio import", "", 0, queries.size());
        timer = new Timer(PACE_MILLIS, e -> new PacerTask(this).run());
        // One-shot: each firing runs a single PacerTask, and the next pause needs the timer
        // started again.
        timer.setRepeats(false);
    }

    static int getIndex(PacerController p) { return p.index; }
    static List<ContractLookupHandler> getQueries(PacerController p) { return p.queries; }
    static ProgressMonitor getProgress(PacerController p) { return p.progress; }
    static Timer getTimer(PacerController p) { return p.timer; }
    static void advance(PacerController p) { p.index++; }

    /** Starts the queries (PacerRunner). */
    static void process(PacerController p) {
        // With no symbols there is nothing to ask, so the handler gets the empty map at once and
        // no timer starts.
        if (p.queries.isEmpty())
            p.onDone.accept(p.conids);
        else
            p.timer.start();
    }

    /** One symbol answered; the last answer ends the import's lookups. */
    static void onConIdFound(PacerController p, int conId, String symbol) {
        boolean done;
        // The put and the size check run together under the controller's lock, so two answers
        // cannot both see the final size. A repeated symbol replaces its id without raising the
        // count: for example, with 3 symbols, answers for A, A and B leave the size at 2, so every
        // distinct symbol must be answered.
        synchronized (p) {
            p.conids.put(symbol, conId);
            done = p.conids.size() == p.queries.size();
        }
        if (done) {
            p.progress.close();
            // The handler gets this controller's own map, not a copy.
            p.onDone.accept(p.conids);
        }
    }
}

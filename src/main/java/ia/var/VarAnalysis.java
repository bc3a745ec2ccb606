/*
 * Tracks which conids already have covariances and which listeners wait for which conids, and
 * drives loading through the worker thread. request splits the conids into ready ones, reported at
 * once, and the rest, which are recorded as waiting and handed to the worker with this object as
 * the target of its callbacks. onCovariancesLoaded and onCovariancesMissing collect the waiting
 * listeners for a conid under the lock and call them after it is released. The confidence index is
 * a separate volatile value, read and written without the lock.
 */
package ia.var;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

import app.risk.IaWorkerThread;

import ia.dependency.Dependency;

/**
 * The VaR analysis of one risk session (app.risk.IaManager makes it with the session's worker):
 * the store of contract covariances the loaders wait for, and the confidence level the VaR is
 * read at. A listener asking for contracts whose covariances are in hears of them at once; the
 * others are told as each arrives or is found missing.
 */
public class VarAnalysis implements CovarianceStore {

    private final IaWorkerThread m_worker;
    /**
     * Only grows: a conid enters when its load succeeds and is never removed, so later requests
     * for it are answered at once.
     */
    private final Set<Integer> m_loaded = new HashSet<Integer>();
    private final Map<CovarianceListener, Set<Integer>> m_waiting = new HashMap<CovarianceListener, Set<Integer>>();
    private volatile int m_confidenceIndex;

    public VarAnalysis(IaWorkerThread worker) {
        m_worker = worker;
    }

    /**
     * Contracts whose covariances are in are reported to the listener at once; the others are
     * asked of the session's worker, which loads them and reports each to onCovariancesLoaded or
     * onCovariancesMissing.
     */
    @Override
    public void request(Set<Integer> conids, CovarianceListener listener) {
        List<Integer> ready = new ArrayList<Integer>();
        Set<Integer> toLoad = new HashSet<Integer>();
        synchronized (this) {
            Set<Integer> waiting = m_waiting.get(listener);
            for (Integer conid : conids) {
                if (m_loaded.contains(conid)) {
                    ready.add(conid);
                } else {
                    // A listener's set is created only on its first missing conid, so a request
                    // whose conids are all ready adds no entry.
                    if (waiting == null) {
                        waiting = new HashSet<Integer>();
                        m_waiting.put(listener, waiting);
                    }
                    waiting.add(conid);
                    toLoad.add(conid);
                }
            }
        }
        for (Integer conid : ready) {
            listener.onContractLoaded(new ContractID(conid));
        }
        if (!toLoad.isEmpty()) {
            // Every conid that is not loaded is sent to the worker, even one already waiting for
            // another listener; the call is made outside the lock.
            m_worker.loadCovariances(toLoad, this);
        }
    }

    @Override
    public synchronized void cancel(CovarianceListener listener) {
        m_waiting.remove(listener);
    }

    @Override
    public synchronized void remove(Dependency dependency) {
        m_waiting.remove(dependency);
    }

    /** The covariances of the contract arrived: the listeners waiting for it are told. */
    public void onCovariancesLoaded(int conid) {
        for (CovarianceListener listener : take(conid, true)) {
            listener.onContractLoaded(new ContractID(conid));
        }
    }

    /** The covariances of the contract cannot be had: the listeners waiting for it are told. */
    public void onCovariancesMissing(int conid) {
        for (CovarianceListener listener : take(conid, false)) {
            listener.onContractMissing(new ContractID(conid));
        }
    }

    private synchronized List<CovarianceListener> take(int conid, boolean loaded) {
        if (loaded) {
            // A missing conid is not recorded, so a later request for it asks the worker again.
            m_loaded.add(conid);
        }
        List<CovarianceListener> told = new ArrayList<CovarianceListener>();
        // A listener whose set becomes empty stays in the map until cancel or remove drops it.
        for (Map.Entry<CovarianceListener, Set<Integer>> entry : m_waiting.entrySet()) {
            if (entry.getValue().remove(conid)) {
                told.add(entry.getKey());
            }
        }
        return told;
    }

    /** The confidence level the VaR is read at (an index into the levels offered). */
    public int getConfidenceIndex() {
        return m_confidenceIndex;
    }

    public void setConfidenceIndex(int level) {
        m_confidenceIndex = level;
    }
}

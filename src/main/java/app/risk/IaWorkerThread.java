/*
 * Runs queued jobs one at a time, in the order they were posted, on a single daemon thread that
 * the constructor starts. Callers add work through post or loadCovariances and never wait for it.
 * Between jobs the thread blocks on the queue, and it ends when interrupted.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import ia.AnalyticsContext;
import ia.var.VarAnalysis;
import ia.var.VarianceRelationStore;
import jclient.ClientApp;
import jutils.ArrayUtils;

/**
 * The risk session's worker: runs the session's background jobs (covariance loads of the VaR
 * analysis) one after another on its own daemon thread, until the session interrupts it.
 */
public class IaWorkerThread extends Thread {
    private final ClientApp client;
    private final BlockingQueue<Runnable> jobs = new LinkedBlockingQueue<Runnable>();

    public IaWorkerThread(ClientApp client) {
        super("IA worker");
        this.client = client;
        // Daemon, so a worker left waiting does not keep the JVM running; this is set before
        // start, as setDaemon requires.
        setDaemon(true);
        start();
    }

    public ClientApp getClient() {
        return client;
    }

    public void post(Runnable job) {
        // The queue is unbounded, so add neither blocks nor refuses a job.
        jobs.add(job);
    }

    /**
     * Loads the covariances of the contracts: a contract whose price variance relation the
     * analysis knows is loaded, the others are missing; the analysis hears of each.
     */
    public void loadCovariances(Set<Integer> conids, VarAnalysis analysis) {
        // The set is read when the job runs, not when it is posted, so it must not change after
        // this call; the analysis hears of each id on the worker thread, in the set's iteration
        // order.
        post(() -> {
            VarianceRelationStore relations = AnalyticsContext.getInstance().getVarianceRelations();
            for (Integer conid : conids) {
                if (relations.hasRelation(new ContractID(conid)))
                    analysis.onCovariancesLoaded(conid);
                else
                    analysis.onCovariancesMissing(conid);
            }
        });
    }

    @Override
    public void run() {
        try {
            // The flag check ends the loop when an interrupt arrives while a job runs; an
            // interrupt during take ends it through the catch below.
            while (!isInterrupted()) {
                Runnable job = jobs.take();
                try {
                    job.run();
                } catch (RuntimeException e) {
                    ArrayUtils.logError(e);
                }
            }
        } catch (InterruptedException e) {
            // the session stopped
        }
    }
}

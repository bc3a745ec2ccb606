package ia.var;

import java.util.Set;

import ia.dependency.Dependency;

/**
 * Loads and keeps the covariances of contracts for the VaR analysis.
 */
public interface CovarianceStore {

    /** Asks for the covariances of the contracts (by conid); the listener is told of each. */
    void request(Set<Integer> conids, CovarianceListener listener);

    /** The listener is told nothing more. */
    void cancel(CovarianceListener listener);

    /** Forgets a dependency that has what it waited for. */
    void remove(Dependency dependency);
}

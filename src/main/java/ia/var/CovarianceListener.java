/*
 * A dependency that a CovarianceStore tells, for each requested contract, either that its
 * covariances loaded or that they are missing.
 */
package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import ia.dependency.Dependency;

/**
 * Waits for the covariances of contracts asked of a CovarianceStore: told of each contract whose
 * covariances arrived and of each that cannot be had.
 */
public abstract class CovarianceListener implements Dependency {

    public abstract void onContractLoaded(ContractID contract);

    public abstract void onContractMissing(ContractID contract);
}

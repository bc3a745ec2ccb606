/*
 * Receives, for each underlying contract, one of two outcomes of loading covariance and confidence
 * data: arrival or failure.
 */
package ia.var;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Told, for each underlying, when its covariance and confidence data arrived or could not be
 * read.
 */
public abstract class CovConfCallback {

    public abstract void onCovConfArrived(ContractID underlying);

    public abstract void onCovConfFailed(ContractID underlying);
}

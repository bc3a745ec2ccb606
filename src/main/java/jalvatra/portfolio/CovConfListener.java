/*
 * Handles cov/conf callbacks for one underlying contract by writing a log line when the data
 * arrives and a warning line when reading it fails.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import ia.var.CovConfCallback;

import jutils.ArrayUtils;

class CovConfListener extends CovConfCallback
{
    final RiskPortfolio portfolio;

    CovConfListener(RiskPortfolio riskPortfolio)
    {
        super();
        this.portfolio = riskPortfolio;
    }

    @Override
    public void onCovConfFailed(ContractID underlying)
    {
        ArrayUtils.log("IA Warn! Failed to read cov/conf: " + underlying);
    }
    
    @Override
    public void onCovConfArrived(ContractID underlying)
    {
        ArrayUtils.log("IA: cov/conf arrived: " + underlying);
    }
}

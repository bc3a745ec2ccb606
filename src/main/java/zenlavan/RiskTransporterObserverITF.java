/*
 * Callbacks of the risk transporter, which RiskTransporter calls on its single worker thread: once
 * for start-up, and once per successful metrics or scenarios answer.
 */
package zenlavan;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioITF;

/**
 * Told when the risk transporter has started (or failed to) and when risk metrics or scenarios
 * have been downloaded.
 */
public interface RiskTransporterObserverITF
{
	void onRiskMetricsDownloaded( Map<ContractID, RiskMeasureITF[]> riskMetrics);

	void onRiskScenarioDownloaded( List<RiskScenarioITF> riskscenarios);

	void initFailed( String message);

	void initDone();
}

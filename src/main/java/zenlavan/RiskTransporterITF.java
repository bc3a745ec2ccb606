/*
 * Observer registration side of the risk transporter; RiskTransporter implements it.
 */
package zenlavan;

/**
 * Downloads risk metrics and scenarios; what arrives goes to the observers.
 */
public interface RiskTransporterITF
{
	void addRiskTransporterObserver( RiskTransporterObserverITF observer);

	void removeRiskTransporterObserver( RiskTransporterObserverITF observer);
}

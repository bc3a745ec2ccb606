/*
 * requestOnDemand returns nothing. The outcome arrives later through the observers added here,
 * keyed by the id the request was given.
 */
package bravania;

import java.util.Properties;

/**
 * Sends on-demand requests (margin, lending yield, VaR reports) to the on-demand server; answers
 * reach the observers.
 */
public interface OdmTransporterITF
{
	void requestOnDemand( OdmRequestRegisterITF request);

	void addOdmTransporterObserver( OdmTransporterObserverITF observer);

	void removeOdmTransporterObserver( OdmTransporterObserverITF observer);

	int usedPort();

	Properties usedURL();
}

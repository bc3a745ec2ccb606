package torlerel;

import jclient.Contract2;
import jclient.record.KeepAlivePreference;

/**
 * The settings of the tick manager (ClientApp.getTickManager().getSettings()), as the chart's
 * updates read them.
 */
public interface TickSettings
{
	/** Whether these settings keep the contract's market data alive when asked with the preference. */
	boolean isKeepAlive( Contract2 contract, KeepAlivePreference preference);
}

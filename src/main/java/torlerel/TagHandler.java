/*
 * Pairs one tag with one tab; SubscriptionHandler and MovingAverageSubscriber build on it.
 */
package torlerel;

/**
 * Handles one generic tick tag for one tab.
 */
public interface TagHandler
{
	AbstractTorleRelTag getTag();

	ScannerTab getTab();
}

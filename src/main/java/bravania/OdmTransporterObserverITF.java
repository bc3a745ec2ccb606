/*
 * OdmTransporter calls these on its notifier thread, with at most one call per request id.
 */
package bravania;

/**
 * Told the answer of an on-demand request: the URL (or text) it produced, or why it was rejected.
 */
public interface OdmTransporterObserverITF
{
	void onURLReady( int requestId, String url);

	void onRequestRejected( int requestId, String reason);
}

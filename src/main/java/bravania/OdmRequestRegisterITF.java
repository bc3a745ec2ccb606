/*
 * requestOnDemand draws the id first and only then asks for the query, so the text may carry the
 * id that observers later receive.
 */
package bravania;

/**
 * An on-demand request: builds its query text once the transporter has given it an id.
 */
public interface OdmRequestRegisterITF
{
	String getRegisteredRequestQuery( int requestId);

	/** True when the server's answer is the result itself rather than the URL of a report. */
	boolean isOnlyResponseWithoutUrl();
}

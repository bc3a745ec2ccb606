/*
 * Receives text messages, one per onMessage call.
 */
package veldaren.wintab;

public interface WintabMessageSink {

	void onMessage( String message );
	
}

/*
 * Callback for a description query. The query side first gives its owner window and later hands
 * over the returned descriptions together with the query's direction and trading view.
 */
package elrelin;

import java.awt.Window;

import jclient.QueryDirection;
import jclient.TradingView;

/**
 * Told the contract descriptions a description query returned (the definitions, in the order
 * they came), for the direction the query went and the trading view it was made for.
 */
public interface DescriptionListener
{
	/** The window the query was made from (null when there is none). */
	Window getOwnerWindow();

	void descriptionsReceived( QueryDirection direction, ChoiceList descriptions, TradingView tradingView);
}

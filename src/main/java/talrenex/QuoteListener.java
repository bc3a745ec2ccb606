/*
 * Callback that receives the contract together with the event naming its changed quote field.
 */
package talrenex;

import jclient.Contract2;

/** Told of each quote change of a contract: which field changed. */
interface QuoteListener {
	void onQuote( Contract2 contract, QuoteEvent data);
}

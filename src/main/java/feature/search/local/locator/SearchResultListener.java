/*
 * Callback for a contract search, receiving either one result contract or one error message.
 */
package feature.search.local.locator;

import jclient.Contract2;

public interface SearchResultListener {
	void onResult(Contract2 contract);
	void onError(String msg);
}

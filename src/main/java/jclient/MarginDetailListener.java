/*
 * Two callbacks for the answer to a margin request, one per outcome.
 */
package jclient;

import jfix.MarginDetail;

/**
 * Told the answer to one post-expiration margin request: the detail, or the server's error text.
 */
public interface MarginDetailListener {
	void onMarginDetail(MarginDetail detail);

	void onError(String text);
}

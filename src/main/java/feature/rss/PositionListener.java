/*
 * Callback that hands over the whole set of held contracts in one call.
 */
package feature.rss;

import java.util.Set;

import jclient.Contract2;

/**
 * Told the contracts the account holds positions in, for the news of those positions.
 */
public interface PositionListener {

	void onPositions(Set<Contract2> contracts);
}

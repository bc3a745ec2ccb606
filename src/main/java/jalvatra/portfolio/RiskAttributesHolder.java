/*
 * One method: take a position's new values into the holder's risk attributes.
 */
package jalvatra.portfolio;

import app.risk.DebugFlags;

/** Keeps the risk attributes of one analysed position and takes the position's new values. */
interface RiskAttributesHolder {
	void update( DebugFlags position);
}

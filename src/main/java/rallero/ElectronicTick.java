/*
 * Lets a generic tick be tagged with its farm request id and data type.
 */
package rallero;

import jccp.MarketDataType;

/**
 * A generic tick that keeps the farm request it is delivered under.
 */
public interface ElectronicTick {
	void assignRequest(int farmReqId, MarketDataType type);
}

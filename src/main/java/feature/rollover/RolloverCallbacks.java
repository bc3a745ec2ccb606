package feature.rollover;

import java.util.Collection;

import jclient.Order;

/**
 * rollover interactions
 */
public interface RolloverCallbacks {
	/**
	 * updates the positions
	 * 
	 * @param positions
	 *            list of affected positions
	 */
    void updatePositions(Collection<RolloverState> positions);
    
    /**
     * adjusts the order before it is placed
     * 
     * @param o original order
     * @return the order to place
     */
    Order adjustOrder(Order o);
}

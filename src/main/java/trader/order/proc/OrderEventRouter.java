/*
 * Issues request ids, binds listeners to ids and publishes order events.
 */
package trader.order.proc;

public interface OrderEventRouter {
	
	public static final int UNSET_ID = -1;

	int nextId();
	
	void subscribe(int id, OrderEventListener listener);
	
	void publish(OrderEvent event);

}

/*
 * Gives a book table model access to the session. Permissions are read from the client on every
 * call, while one BookOrders over the client's order manager is made once and shared by all
 * callers.
 */
package lannovio;

import jclient.ClientApp;
import jclient.Permissions;

/** What a book table model asks of the session: its permissions and its orders. */
public class BookController {
	private final ClientApp client;
	private final BookOrders orders;

	public BookController( ClientApp client) {
		this.client = client;
		this.orders = new BookOrders( client.getOrderManager());
	}

	public Permissions getPermissions() {
		return client.getPermissions();
	}

	public BookOrders getOrders() {
		return orders;
	}
}

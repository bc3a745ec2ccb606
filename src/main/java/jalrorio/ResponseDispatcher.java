/*
 * On the event thread the callback runs at once; from any other thread it is queued with
 * invokeLater.
 */
package jalrorio;

import javax.swing.SwingUtilities;

/** Runs the callbacks of combo answers on the event thread, in the order the answers came. */
class ResponseDispatcher {
	void dispatch(Response response, ResponseCallback callback) {
		if (SwingUtilities.isEventDispatchThread()) {
			callback.run(response);
		} else {
			SwingUtilities.invokeLater(() -> callback.run(response));
		}
	}
}

/*
 * On completion, passes the stored router, item list and disconnect listener together to
 * HmdsRouter.dispatchQueued.
 */
package rallero;

import java.util.List;

import jconnection.service.ServiceCallback;

class ServiceCompletionCallback implements ServiceCallback {
	final List items;
	final DisconnectListener request;
	final HmdsRouter owner;

	ServiceCompletionCallback(HmdsRouter parent, List items, DisconnectListener listener) {
		owner = parent;
		this.items = items;
		request = listener;
	}

	@Override
	public void onComplete() {
		HmdsRouter.dispatchQueued(owner, items, request);
	}
}

/*
 * Runs a pending request against a contract by passing the request's context, query and handler to
 * HmdsProcessor.process.
 */
package solleza;

import jclient.Contract2;

class ProcessRunnable implements Runnable {
	final Contract2 request;
	final PendingRequest target;

	ProcessRunnable(PendingRequest target, Contract2 request) {
		super();
		this.target = target;
		this.request = request;
	}

	@Override
	public void run() {
		HmdsProcessor.process(target.context, target.query, target.handler, request);
	}
}

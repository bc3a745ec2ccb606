/*
 * Receives a ratios result and passes its text straight on to the owner of the FrozenAwareListener
 * it was built with.
 */
package feature.company.ratios;

import jclient.record.ResultListener;

/**
 * Takes the ratios text a ratios request brings to the listener's controller.
 */
class LoadCallback implements ResultListener {

	final FrozenAwareListener listener;

	LoadCallback(FrozenAwareListener listener) {
		this.listener = listener;
	}

	@Override
	public void handleText(String text) {
		listener.owner.handleText(text);
	}
}

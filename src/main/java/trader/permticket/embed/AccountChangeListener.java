/*
 * Reacts only to update notifications from selection models. When the updated model is the very
 * object the owning ticket holds as its order, it hands a new AccountChangeTask to
 * ArrayUtils.execute; change and clear callbacks do nothing.
 */
package trader.permticket.embed;

import jclient.SelectionModel;
import jclient.SelectionListener;

import jutils.ArrayUtils;

class AccountChangeListener implements SelectionListener {

	final PersistentOrderTicket owner;

	AccountChangeListener(final PersistentOrderTicket anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void modelChanged(final SelectionModel aModel, final boolean aStatus) {
	}

	@Override
	public void modelsCleared() {
	}

	@Override
	public void modelUpdated(final SelectionModel aModel) {
		// Reference comparison: an update from any other model instance is ignored, even if that
		// model is equal to the order.
		if (owner.getOrder() == aModel) {
			ArrayUtils.execute(new AccountChangeTask(this, aModel));
		}
	}
}

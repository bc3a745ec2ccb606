/*
 * Observer that refreshes the controller's view when the notification argument is the controller's
 * current selection model. All other arguments are ignored.
 */
package trader.permticket.flowline;

import java.util.Observable;

import jclient.SelectionModel;
import jclient.ObserverAdapter;

class ObservableUpdateListener extends ObserverAdapter {

	final FlowLineController owner;

	ObservableUpdateListener(final FlowLineController anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void update(final Observable anObservable, final Object anArgument) {
		if (!(anArgument instanceof SelectionModel)) return;

		final SelectionModel aSelection = (SelectionModel) anArgument;

		// Reference comparison: a change to any other selection model is ignored.
		if (owner.getSelection() == aSelection) {
			FlowLineController.getRefresher(owner).refresh();
		}
	}
}

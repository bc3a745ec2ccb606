/*
 * An observer that passes only SelectionModel arguments to the model; a null argument or any other
 * argument is ignored.
 */
package feature.integratedticket.marketdepth;

import java.util.Observable;
import java.util.Observer;

import jclient.SelectionModel;

/** Observes a shown order (SelectionModel.refresh hands it the order): its row follows the order. */
@SuppressWarnings("deprecation")
class QuoteObserver implements Observer {
	final MarketDepthModel model;

	QuoteObserver( MarketDepthModel model) {
		this.model = model;
	}

	@Override
	public void update( Observable o, Object arg) {
		if( arg instanceof SelectionModel)
			MarketDepthModel.orderChangedFor( model, (SelectionModel) arg);
	}
}

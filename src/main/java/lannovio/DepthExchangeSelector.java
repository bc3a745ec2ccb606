/*
 * Mirrors the selector model's exchanges into a Swing panel. Added and updated depths put their
 * label into the panel, and removed ones take it out. Any model change is passed on through
 * notifyListeners. Each panel change ends with revalidate and repaint so the toolbar lays out and
 * redraws.
 */
package lannovio;

import javax.swing.JPanel;

import trader.booktrader.DeepExchangeSelectorModel;
import trader.common.MarketDataLabel;

/**
 * The exchanges whose depth a market depth window shows: the selector model of the window's
 * contract, the label of each exchange's depth shown in the window's toolbar; a change goes to the
 * model's listeners (the window's depth tables).
 */
class DepthExchangeSelector extends DeepExchangeSelectorModel
{
	private final JPanel labels;

	DepthExchangeSelector( final JPanel labels)
	{
		this.labels = labels;
	}

	@Override protected void onChanged()
	{
		notifyListeners();
	}

	@Override protected void onDepthAdded( final MarketDataLabel depth)
	{
		show( depth);
	}

	@Override protected void onDepthRemoved( final MarketDataLabel depth)
	{
		// Revalidate lets the layout close the gap left by the label, and repaint redraws the
		// freed area.
		labels.remove( depth.getLabel());
		labels.revalidate();
		labels.repaint();
	}

	/** A depth is reported before it is cached: its label is shown from then on. */
	@Override protected void onDepthUpdated( final MarketDataLabel depth)
	{
		show( depth);
	}

	private void show( final MarketDataLabel depth)
	{
		// The parent check makes show idempotent: an update for a label already in the panel only
		// repaints, so repeated updates never add it twice.
		if( depth.getLabel().getParent() != labels) {
			labels.add( depth.getLabel());
			labels.revalidate();
			// the window, packed before the label came, widens to keep its toolbar on one row
			java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor( labels);
			if( window != null && window.getWidth() < window.getPreferredSize().width) window.setSize( window.getPreferredSize().width, window.getHeight());
		}
		labels.repaint();
	}
}

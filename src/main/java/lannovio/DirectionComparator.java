/*
 * Action listener that writes true into the shared DepthModeSettings on every event, whatever its
 * source. Repeated clicks leave the same value, and readers see it through the volatile field.
 */
package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The continuous button of the trading mode selector: the book shows continuous trading. */
final class DirectionComparator implements ActionListener
{
	final TradingModeSelector selector;
	final DepthModeSettings bean;

	DirectionComparator( final TradingModeSelector selector, final DepthModeSettings bean)
	{
		this.selector = selector;
		this.bean = bean;
	}

	@Override
	public void actionPerformed( final ActionEvent e)
	{
		bean.setContinuous( true);
	}
}

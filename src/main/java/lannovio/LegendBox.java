/*
 * Action listener that writes false into the shared DepthModeSettings on every event. It is the
 * counterpart of the listener that writes true, so the last click of either decides the mode.
 */
package lannovio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The auction button of the trading mode selector: the book leaves the continuous mode. */
final class LegendBox implements ActionListener
{
	final TradingModeSelector selector;
	final DepthModeSettings bean;

	LegendBox( final TradingModeSelector selector, final DepthModeSettings bean)
	{
		this.selector = selector;
		this.bean = bean;
	}

	@Override
	public void actionPerformed( final ActionEvent e)
	{
		bean.setContinuous( false);
	}
}

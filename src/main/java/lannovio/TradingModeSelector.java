/*
 * Radio panel that switches a DepthModeSettings bean between auction and continuous mode. Both
 * buttons share a ButtonGroup, so selecting one deselects the other. Each button's action listener
 * receives the bean.
 */
package lannovio;

import java.awt.FlowLayout;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import ji18n.Language;

import veldaren.StyledPanel;

/**
 * Let user choose between Market Depth modes: either continuous or auction.
 */
public class TradingModeSelector extends StyledPanel
{
	private final JRadioButton auctionButton = new JRadioButton( Language.a("Auction") );
	private final JRadioButton continuousButton = new JRadioButton( Language.a("Continuous") );

	public TradingModeSelector( final DepthModeSettings bean )
	{
		auctionButton.addActionListener( new LegendBox( this, bean ) );
		continuousButton.addActionListener( new DirectionComparator( this, bean ) );

		setLayout( new FlowLayout(FlowLayout.CENTER, 5,0) );
		ButtonGroup group = new ButtonGroup();
		group.add( auctionButton);
		group.add( continuousButton);
		add( auctionButton);
		add( continuousButton);
		applyStyle();
		// setSelected fires no ActionEvent on a JRadioButton, so the listener does not run here
		// and the bean's default must be set explicitly.
		auctionButton.setSelected(true);
		//by default we use the non-continuous mode
		bean.setContinuous(false);
	}
}

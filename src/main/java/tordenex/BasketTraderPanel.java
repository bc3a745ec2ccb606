/*
 * Wraps a BasketTableHost in the centre of a border layout, so the page always offers Reload
 * beside the row commands.
 */
package tordenex;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** The basket trader page: the orders of a basket file with the row commands and reload (the page locator finds it by class). */
@SuppressWarnings("serial")
public class BasketTraderPanel extends JPanel {

	public BasketTraderPanel( Basket basket) {
		super( new BorderLayout());
		add( new BasketTableHost( basket), BorderLayout.CENTER);
	}
}

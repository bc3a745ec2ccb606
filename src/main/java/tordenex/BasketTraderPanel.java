package tordenex;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** The basket trader page: a basket's orders with the row commands (the page locator finds it by class). */
@SuppressWarnings("serial")
public class BasketTraderPanel extends JPanel {

	public BasketTraderPanel( Basket basket) {
		super( new BorderLayout());
		add( new BasketPanel( basket), BorderLayout.CENTER);
	}
}

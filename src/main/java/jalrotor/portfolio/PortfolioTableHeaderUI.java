/*
 * Header UI that takes its font from the portfolio table's current font type.
 */
package jalrotor.portfolio;

import java.awt.Font;

import veldaren.plaf.JtsLFTableHeaderUI;

class PortfolioTableHeaderUI extends JtsLFTableHeaderUI {
	
	final PortfolioTableView view;
	
	PortfolioTableHeaderUI(PortfolioTableView view) {
		this.view = view;
	}

    @Override
    protected Font getHeaderFont() {
    	return view.portfolioTable.getFontType().font();
    }

}

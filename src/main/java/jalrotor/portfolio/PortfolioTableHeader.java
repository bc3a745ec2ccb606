/*
 * Header that only passes its table to BasicTableHeader and adds nothing of its own.
 */
package jalrotor.portfolio;

import jtable.basic.BasicTableHeader;

/** The header of the portfolio table. */
class PortfolioTableHeader extends BasicTableHeader {
    PortfolioTableHeader(PortfolioTable table) {
        super(table);
    }
}

/*
 * Portfolio column, hidden by default, that shows the row's trade code left-aligned, with the
 * section's exchange on the secondary line.
 */
package jalrotor.portfolio;

import java.awt.Component;

import javax.swing.SwingConstants;

import jtable.basic.TableView;

class ExchangeColumn extends PortfolioTableColumn {
    ExchangeColumn() {
        super(
                "Exchange",
                "P_Exchange_Tip",
                10,
                70
        );

        // Starts hidden until the user switches it on.
        setShown(false);
    }

    @Override
    protected void renderCell(
            TableView          table,
            Object             rowObj,
            Component          renderer,
            boolean            hasFocus,
            boolean            isSelected
    ) {
        PortfolioRow row = toRow(rowObj);
        String exchange = row.getTradeCode();
        renderText(SwingConstants.LEFT, exchange, renderer);
    }

    @Override
    protected void renderSecondary(TableView table, Object rowObj, Component renderer,
                                   boolean hasFocus, boolean isSelected) {
        PortfolioRow row = toRow(rowObj);
        // The secondary line reads the exchange from the section, not from the row.
        String tick = row.getSection().getExchange();
        renderText(SwingConstants.LEFT, tick, renderer);
    }
}
